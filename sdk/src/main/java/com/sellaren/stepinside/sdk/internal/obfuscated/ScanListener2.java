/*
 * Adds nothing to ServiceListener; scan listeners such as BuildingMapScanListener implement it.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface ScanListener2 extends ServiceListener {
}
