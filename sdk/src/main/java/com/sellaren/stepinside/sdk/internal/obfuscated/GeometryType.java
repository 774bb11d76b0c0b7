/*
 * Shape tag that GeoMessengerUtils.buildRegionMap switches on to choose the region class.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public enum GeometryType {
	CIRCLE,
	RECTANGLE
	;

}
