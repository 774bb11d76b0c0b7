package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Interface of the GeoMessengerListener observer object.<p>
 * Implementations of these methods will be called by the GeoMessenger to handle events.
 */
public interface GeoMessengerListener {
	/**
	 * Method called by the GeoMessenger when it has successfully started and is ready to begin detecting
	 * GeoMessengerZones.
	 * <p>This starting process involves downloading the GeoMessengerZone data from the
	 * server. Thus, the internet connection of the device must be active in order for
	 * the GeoMessenger to be successfully started.
	 */
	public void onStarted();

	/**
	 * Method called from the GeoMessenger when the device has entered a zone.
	 *
	 * @param zone {@code GeoMessengerZone} that the user has entered.
	 */
	public void onZoneEntered(GeoMessengerZone2 zone);

	/**
	 * Method called from the GeoMessenger when the device has left a zone.
	 *
	 * @param zone {@code GeoMessengerZone} that the user has exited.
	 */
	public void onZoneExited(GeoMessengerZone2 zone);

	/**
	 * Method called from the GeoMessenger when a certain {@link GeoMessengerError} has occurred.
	 * To get the {@code GeoMessengerError} code, call the {@link GeoMessengerError#name()} or
	 * {@link GeoMessengerError#ordinal()} method. The enum has a custom toString() with the code
	 * and a description.
	 *
	 * @param error the {@code GeoMessengerError} error code that signals what kind of error
	 *              occurred.
	 */
	public void onError(GeoMessengerError error);
}
