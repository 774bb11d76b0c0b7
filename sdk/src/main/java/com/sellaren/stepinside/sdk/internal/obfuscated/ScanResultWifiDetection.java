/*
 * Builds a WifiDetection from an Android ScanResult, copying its BSSID, SSID, capabilities,
 * frequency and level, with a timestamp that depends on the platform version.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.annotation.SuppressLint;
import android.net.wifi.ScanResult;
import android.os.Build;

/**
 * Wrapper for the {@link ScanResult}
 */
public class ScanResultWifiDetection extends WifiDetection {
	
	public ScanResultWifiDetection(LogRecordTime logRecordTime, ScanResult scanResult) throws InvalidDataException {
		super(logRecordTime, scanResult.BSSID, scanResult.SSID, scanResult.capabilities, scanResult.frequency, scanResult.level, getTimestamp(scanResult));
	}
	
	@SuppressLint("NewApi")
	public static long getTimestamp(ScanResult scanResult) {
		// ScanResult.timestamp is read only on API 17 or later; older platforms get -1.
		if (Build.VERSION.SDK_INT >= 17) {
			return scanResult.timestamp;
		}
		return -1;
	}

}
