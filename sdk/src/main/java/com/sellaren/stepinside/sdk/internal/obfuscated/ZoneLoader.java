/*
 * Downloads the zone list and then each zone's messages with conditional requests. It reuses etags
 * from the last successful load so the server can answer 304 for unchanged data. Both steps go
 * through one shared client whose If-None-Match header is reset before each request. Any failed
 * download throws before the cache is replaced, which leaves the old etags in place.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.sellaren.stepinside.sdk.internal.lib.slutilities.dto.GeoMessengerMessageDto;
import com.sellaren.stepinside.sdk.internal.lib.slutilities.dto.GeoMessengerZoneDto;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import flexjson.JSONDeserializer;
import java.io.InputStreamReader;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;

/**
 * Downloads the GeoMessenger {@link GeoMessengerZone2}s and their {@link GeoMessengerMessage2}s
 * from the server and returns them together with the state of the cache.
 */
public class ZoneLoader implements Callable {

	private String mapId;

	private ConditionalHttpClient client;

	/**
	 * Etags from the last successful load; at the start it holds no zone etags, so on the first
	 * call getZoneEtag returns null for every zone.
	 */
	private CacheState cache;

	public ZoneLoader(String mapId, ConditionalHttpClient client) {
		this.mapId = mapId;
		this.client = client;
		this.cache = new CacheState("",  new HashMap<String, String>());
	}

	public ZoneLoadResult loadZones() throws GeoMessengerZonesException, GeoMessengerMessagesException {

		List<GeoMessengerZone2> zones = new ArrayList<GeoMessengerZone2>();

		//************************** 1 GeoMessengerZone fetching  **************************//

		ZonesResponse zonesResponse = loadZoneList();
		// On a 304 the zone list is rebuilt from the zone ids of the cached message etags, so
		// those zones are still requested even though the server sent no list.
		List<GeoMessengerZoneDto> fetchedZoneList = resolveZones(zonesResponse);

		//************************** 2 Messages fetching **************************//

		Map<String,String> messagesEtags = new HashMap<String,String>();

		boolean messagesChanged = false;

		for(GeoMessengerZoneDto geoMessengerZoneDto : fetchedZoneList)
		{
			GeoMessengerZone2 geoMessengerZone;

			MessagesResponse messagesResponse = loadZoneMessages(messagesEtags, geoMessengerZoneDto.id);

			// A zone whose messages are unchanged gets an empty list, so the caller has to keep
			// the earlier messages itself.
			if(messagesResponse.modified){
				messagesChanged = true;
				geoMessengerZone = geoMessengerZoneDto.createGeoMessengerZoneFromDTO(messagesResponse.messages);
			} else {
				geoMessengerZone = geoMessengerZoneDto.createGeoMessengerZoneFromDTO(new ArrayList<GeoMessengerMessageDto>());
			}

			zones.add(geoMessengerZone);
		}

		// Reached only when no download threw, so after a failure the next attempt sends the
		// previous etags.
		cache = new CacheState(zonesResponse.etag, messagesEtags, zonesResponse.modified, messagesChanged);
		return new ZoneLoadResult(zones, cache);
	}

	/**
	 * Downloads the messages of a zone, sending the cached etag in the If-None-Match header,
	 * and stores the returned etag.
	 */
	private MessagesResponse loadZoneMessages(Map<String,String> messagesEtags, String zoneId)
			throws GeoMessengerMessagesException {
		try{
			// The header must be set before fetching, because the shared client still carries the
			// etag from the zone list or from the previous zone.
			client.setIfNoneMatch(cache.getZoneEtag(zoneId));
			MessagesResponse messagesResponse = fetchMessages(client, zoneId, mapId);
			messagesEtags.put(zoneId, messagesResponse.etag);
			return messagesResponse;
		} catch(Exception e) {
			// Any failure, including unreadable JSON, surfaces as this one exception type.
			throw new GeoMessengerMessagesException();
		}
	}

	/**
	 * Downloads the zone list, sending the cached etag in the If-None-Match header.
	 */
	private ZonesResponse loadZoneList() throws GeoMessengerZonesException{
		try {
			client.setIfNoneMatch(cache.getEtag());
			return fetchZones(client, mapId);
		} catch(Exception e){
			throw new GeoMessengerZonesException();
		}
	}

	private List<GeoMessengerZoneDto> resolveZones(ZonesResponse zonesResponse) {
		List<GeoMessengerZoneDto> fetchedZoneList;
		if(zonesResponse.modified){
			fetchedZoneList = zonesResponse.zones;
		} else {
			fetchedZoneList = buildZonesFromCache();
		}
		return fetchedZoneList;
	}

	private List<GeoMessengerZoneDto> buildZonesFromCache() {
		List<GeoMessengerZoneDto> fetchedZoneList = new ArrayList<GeoMessengerZoneDto>();
		// Only the ids come from the cache; the name is empty and the third argument is null.
		for(String zoneId : cache.getZoneEtags().keySet()){
			fetchedZoneList.add(new GeoMessengerZoneDto(zoneId, "", null));
		}
		return fetchedZoneList;
	}

	private MessagesResponse fetchMessages(ConditionalHttpClient client, String zoneId, String mapId) throws Exception {
		HttpURLConnection connection = client
				.openConnection(String.format("/internal/api/geomessenger/v1/maps/%s/zones/%s/messages", mapId, zoneId));
		try {
			// The ETag header is read before the status check, so a 304 still yields an etag to
			// store.
			String responseEtag = connection.getHeaderField("ETag");

			if (304 == connection.getResponseCode()) {
				return new MessagesResponse(new ArrayList<GeoMessengerMessageDto>(), responseEtag,  false);
			}
			// The whole body is read as UTF-8 text, and the parser maps each entry under values to
			// a GeoMessengerMessageDto.
			String jsonStr = TextStreamsKt.readText(new InputStreamReader(connection.getInputStream(), Charsets.UTF_8));

			JSONDeserializer<List<GeoMessengerMessageDto>> parser = new JSONDeserializer<List<GeoMessengerMessageDto>>()
					.use("values", GeoMessengerMessageDto.class);
			List<GeoMessengerMessageDto> geoMessengerMessageList = parser.deserialize(jsonStr);

			return new MessagesResponse(geoMessengerMessageList, responseEtag, true);
		} finally {
			// Runs on both return paths and on exceptions, so every connection opened here gets
			// closed.
			client.closeConnection(connection);
		}
	}

	private ZonesResponse fetchZones(ConditionalHttpClient client, String mapId) throws Exception {
        HttpURLConnection connection = client.openConnection(String.format("/internal/api/geomessenger/v1/maps/%s/zones", mapId));
        try {
            String responseEtag = connection.getHeaderField("ETag");

            if (304 == connection.getResponseCode()) {
                return new ZonesResponse(new ArrayList<GeoMessengerZoneDto>(), responseEtag, false);
            }
            else {
                String jsonStr = TextStreamsKt.readText(new InputStreamReader(connection.getInputStream(), Charsets.UTF_8));

                GeoMessengerZoneDto.Converter converter = new GeoMessengerZoneDto.Converter();
                List<GeoMessengerZoneDto> geoMessengerZonesList = converter.deserializeList(jsonStr);

                return new ZonesResponse(geoMessengerZonesList, responseEtag, true);
            }
        } finally {
            client.closeConnection(connection);
        }
	}


	/**
	 * Lets the same load run as a Callable; it returns the ZoneLoadResult typed as Object.
	 */
	@Override
	public Object call() throws Exception {
		return loadZones();
	}

	/**
	 * Outcome of one zone-list request; modified is false for a 304, and then zones is empty.
	 */
	private class ZonesResponse {
		List<GeoMessengerZoneDto> zones;
		String etag;
		boolean modified;

		public ZonesResponse(List<GeoMessengerZoneDto> zones, String etag, boolean modified) {
			this.zones = zones;
			this.etag = etag;
			this.modified = modified;
		}
	}

	/**
	 * Outcome of one message request; modified is false for a 304, and then messages is empty.
	 */
	private class MessagesResponse{
		List<GeoMessengerMessageDto> messages;
		String etag;
		boolean modified;

		public MessagesResponse(List<GeoMessengerMessageDto> messages, String etag, boolean modified) {
			this.messages = messages;
			this.etag = etag;
			this.modified = modified;
		}
	}
}
