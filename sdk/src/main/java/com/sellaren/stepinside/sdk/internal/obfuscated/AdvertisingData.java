/*
 * Marker interface with no members, implemented by the parsed advertisement field classes.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface AdvertisingData {
}
