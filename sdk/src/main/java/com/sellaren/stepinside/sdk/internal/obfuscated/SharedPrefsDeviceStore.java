/*
 * Stores the device id, the SDK version and the beacon key JSON in one private SharedPreferences
 * file, behind a process-wide instance tied to the application context. Each setter writes with
 * commit, so the value is on disk before the setter returns.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class SharedPrefsDeviceStore implements DeviceStore {
    /**
     * Compared on each getInstance call to decide whether the instance must be rebuilt.
     */
    private static Context appContext = null;
    private static DeviceStore instance = null;
    private SharedPreferences prefs = null;

    // Recreated whenever a different application context is passed in
    public static synchronized DeviceStore getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (instance == null || !applicationContext.equals(appContext)) {
            appContext = applicationContext;
            instance = new SharedPrefsDeviceStore(applicationContext);
        }
        return instance;
    }

    private SharedPrefsDeviceStore(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        this.prefs = context.getSharedPreferences("SLIndoorLocationSDK_shared_prefs", 0);
    }

    @Override
    public String getDeviceId() {
        // The first call creates a random UUID and saves it, so later calls return the same id
        // until the preference is cleared.
        if (this.prefs.contains("deviceId")) {
            return this.prefs.getString("deviceId", (String) null);
        }
        String uuid = UUID.randomUUID().toString();
        saveDeviceId(uuid);
        return uuid;
    }

    public void saveDeviceId(String id) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString("deviceId", id);
        edit.commit();
    }

    @Override
    public Version getSdkVersion() {
        String string;
        // Returns null when the key is missing or holds null; otherwise parses the string into a
        // Version.
        if (!this.prefs.contains("SLSdkVersion") || (string = this.prefs.getString("SLSdkVersion", (String) null)) == null) {
            return null;
        }
        return new Version(string);
    }

    @Override
    public void setSdkVersion(Version version) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString("SLSdkVersion", version.toString());
        edit.commit();
    }

    @Override
    public String getBeaconKeyStoreJson() {
        // Defaults to an empty JSON object, so on a first run BeaconKeyStore loads an empty map.
        return this.prefs.getString("sellarenBeaconMessageEncryptionKeyStoreJson", "{}");
    }

    @Override
    public void setBeaconKeyStoreJson(String json) {
        this.prefs.edit().putString("sellarenBeaconMessageEncryptionKeyStoreJson", json).commit();
    }
}
