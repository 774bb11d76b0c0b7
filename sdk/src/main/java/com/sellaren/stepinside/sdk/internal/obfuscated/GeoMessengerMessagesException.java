package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * GeoMessengerZones are downloaded in two steps. First, the zone list is
 * downloaded with the geofences and other configuration of the individual Zones.
 * Then, for each Zone, the Messages associated with that Zone are downloaded.
 * This class signals an error downloading the Messages of a Zone.
 */
public class GeoMessengerMessagesException extends Exception {
	/**
	 * Constructor.
	 */
	public GeoMessengerMessagesException() {
		// Takes no arguments, so the message is always this fixed text.
		super("Error downloading GeoMessengerMessages");
	}
}
