/*
 * Forwards each BLE scan to a keyed building-map source, which updates itself from it; the
 * listener keeps no other state.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class BuildingMapScanListener implements ScanListener2 {
    private final KeyedBuildingMapSource<String> buildingMapSelector;

    @Override
    public void onBleScan(BeaconScan bleScan) {
        // A null scan fails here, before it reaches the source.
        Intrinsics.checkNotNullParameter(bleScan, "bleScan");
        buildingMapSelector.update(bleScan);
    }

    public BuildingMapScanListener(KeyedBuildingMapSource<String> buildingMapSelector) {
        Intrinsics.checkNotNullParameter(buildingMapSelector, "buildingMapSelector");
        this.buildingMapSelector = buildingMapSelector;
    }
}
