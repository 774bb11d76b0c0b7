/*
 * Callback that receives each flushed batch of raw beacon records.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.List;

public interface ScanListener {
    void onScanResults(List<RawBeaconScan> scanResults);
}
