/*
 * Connects a BleScanScheduler to the SDK's recording and publishing. On API 18 and above, the
 * constructor builds a scheduler and sets its scan period from the settings. startScanning and
 * stopScanning start or stop that scheduler and attach or detach one listener. Each result list is
 * handed to a background executor, built into a BeaconScanBatch with a fresh LogRecordTime,
 * recorded and then published. Below API 18 the scheduler stays null, so start, stop and period
 * updates do nothing.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.Context;
import android.os.Build;

import java.util.List;
import java.util.Map;

public class BleScanner {

    private final SensorRecorder recorder;
    private BleScanScheduler scheduler = null;
    /**
     * Results are processed on the background executor rather than on the thread that delivers
     * them. This keeps the scheduler's flush short.
     */
    private BeaconScanListener scanListener = new BeaconScanListener() {

        @Override
        public void onResults(final List<BeaconData> beacons) {
            BackgroundExecutors.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    processScanResults(beacons);
                }
            });
        }
    };

    public BleScanner(Context context, final ScanSettings scanSettings, final Map<Integer, SensorAdapter> adapters) {
        recorder = SensorRecorder.getInstance();

        // Below API 18 the constructor returns early, leaving scheduler null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return;
        }

        BleScanScheduler scheduler = new BleScanScheduler(context, adapters);
        initScheduler(scheduler, scanSettings);

    }

    private void initScheduler(BleScanScheduler scheduler, final ScanSettings scanSettings) {
        this.scheduler = scheduler;
        this.scheduler.updateScanPeriod(scanSettings.getScanPeriod(), 0);
    }

    public void startScanning() {
        if (scheduler != null) {
            scheduler.startScan(0);
            scheduler.addListener(scanListener);
        }
    }

    public void stopScanning() {
        if (scheduler != null) {
            scheduler.stopScan();
            scheduler.removeListener(scanListener);
        }
    }

    /**
     * On API 18 and above the constructor has always created the scheduler, so it is non-null
     * here.
     */
    public boolean isBleAvailable() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return scheduler.isBleAvailable();
        } else {
            return false;
        }
    }

    public boolean isBleEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return scheduler.isBleEnabled();
        } else {
            return false;
        }
    }

    public void updateScanPeriod(long period, int factor) {
        if (scheduler != null) {
            scheduler.updateScanPeriod(period, factor);
        }
    }

    private void processScanResults(List<BeaconData> beacons) {
        final BeaconScanBatch beaconScanBatch = BeaconScanGrouper.buildScanBatch(beacons, new LogRecordTime());
        // The batch is recorded first and published second, both on the executor thread.
        recorder.recordBatch(beaconScanBatch);
        BeaconBatchPublisher.publish(beaconScanBatch);
    }

}
