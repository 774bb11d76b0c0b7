package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Nav filter settings to be used by location updater
 */
public interface LocationUpdaterSettings {

	/**
	 * When true, LocationUpdater asks the distance model to clamp spread samples onto the map.
	 */
	boolean isClampToMap();

}
