package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Map;

/**
 * Stores the etags of the downloaded zones and their messages, and whether they changed.
 *
 * @see CacheState#etag
 * @see CacheState#zoneEtags
 * @see CacheState#zonesModified
 * @see CacheState#messagesModified
 */
public class CacheState {

	/**
	 * Etag of the zone list, sent in the If-None-Match header of the next zone list download.
	 */
	private String etag;
	/**
	 * Etags of the message lists, keyed by zone id, sent in the If-None-Match header of the next
	 * message download of each zone.
	 */
	private Map<String, String> zoneEtags;
	/**
	 * True if the zone list was downloaded anew.
	 */
	private boolean zonesModified;
	/**
	 * True if the messages of at least one zone were downloaded anew.
	 */
	private boolean messagesModified;

	/**
	 * CacheState constructor that needs the 4 main parameters.
	 *
	 * @param etag              etag of the zone list
	 * @param zoneEtags         etags of the message lists, keyed by zone id
	 * @param zonesModified     true if the zone list was downloaded anew
	 * @param messagesModified  true if the messages of at least one zone were downloaded anew
	 *
	 * @see CacheState#etag
	 * @see CacheState#zoneEtags
	 * @see CacheState#zonesModified
	 * @see CacheState#messagesModified
	 */
	public CacheState(String etag, Map<String, String> zoneEtags, boolean zonesModified,
					  boolean messagesModified) {
		super();
		this.etag = etag;
		// The map is stored as given, not copied. ZoneLoader passes a fresh map on each load.
		this.zoneEtags = zoneEtags;
		this.zonesModified = zonesModified;
		this.messagesModified = messagesModified;
	}

	/**
	 * Leaves both modified flags false; used as the initial state.
	 */
	public CacheState(String etag, Map<String, String> zoneEtags) {
		this.etag = etag;
		this.zoneEtags = zoneEtags;
	}

	public String getEtag() {
		return etag;
	}

	public Map<String, String> getZoneEtags() {
		return zoneEtags;
	}

	public String getZoneEtag(String zoneId) {
		// Returns null for a zone without an etag, and ZoneLoader sends that null as
		// If-None-Match.
		return zoneEtags.get(zoneId);
	}

	public boolean isZonesModified() {
		return zonesModified;
	}

	public boolean isMessagesModified() {
		return messagesModified;
	}

}
