/*
 * Declares the contract for Wi-Fi access: starting scans whose results reach registered
 * WifiScanListeners as WifiScan objects, and opening scan sessions per radio id. It also covers
 * enabling, disabling and reconnecting configured networks, and reading the adapter state and the
 * connected SSID.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public interface WifiController {
    WifiController.WifiSession openSession(int radioId, String scanTypeDetail);

    boolean startScan();

    List<WifiController.WifiNetwork> getConfiguredNetworks();

    boolean disableNetwork(int networkId);

    boolean setNetworkEnabled(int networkId, boolean enable);

    boolean reconnect();

    boolean isWifiEnabled();

    String getConnectedSsid();

    boolean hasWakeLockPermission();

    void addListener(WifiController.WifiScanListener listener);

    void removeListener(WifiController.WifiScanListener listener);

    public interface WifiScanListener {
        void onScanResult(WifiScan scan);
    }

    public interface WifiSession {
        void open();

        void close();

        boolean isActive();
    }

    /**
     * Describes one configured network. The SSID must be non-null while the BSSID may be null, and
     * only the signal level has a getter.
     */
    public static final class WifiNetwork {
        private final int signalLevel;
        private final String bssid;
        private final String ssid;

        public final int getSignalLevel() {
            return this.signalLevel;
        }

        public WifiNetwork(int signalLevel, String bssid, String ssid) {
            Intrinsics.checkParameterIsNotNull(ssid, "SSID");
            this.signalLevel = signalLevel;
            this.bssid = bssid;
            this.ssid = ssid;
        }
    }
}
