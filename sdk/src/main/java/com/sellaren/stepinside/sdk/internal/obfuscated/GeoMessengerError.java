package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Errors that can occur in the GeoMessenger.
 */
public enum GeoMessengerError {
	/** error during communication with the server (get GeoMessengerZones/GeoMessengerMessages). */
	FAILED_SERVER_COMMUNICATION(0, "GeoMessengerError: could not download any GeoMessengerZones from server."),
	/** no internet connection available. */
	MISSING_INTERNET_CONNECTION(1, "GeoMessengerError: no internet connection, check your device settings."),
	/** the GeoMessenger was started without a map id. */
	LOCATION_MANAGER_NOT_LOADED(2, "GeoMessengerError: tried to called GeoMessenger before the LocationManager was loaded correctly."),
	/** some unknown error or exception occurred. */
	UNKNOWN(3, "GeoMessengerError: an unknown error occurred.");


	/**
	 * toString prints code and description, e.g. "1: GeoMessengerError: no internet connection,
	 * ...". The codes match declaration order, 0 to 3.
	 */
	private final int code;
	private final String description;

	private GeoMessengerError(int code, String description) {
		this.code = code;
		this.description = description;
	}

	@Override
	public String toString() {
		return code + ": " + description;
	}
}
