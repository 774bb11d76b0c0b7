/*
 * Callback that receives each list of beacon readings a scan flush delivers.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.List;

public interface BeaconScanListener {
    void onResults(List<BeaconData> beacons);
}
