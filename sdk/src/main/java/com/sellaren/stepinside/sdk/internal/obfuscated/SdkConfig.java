/*
 * Holds static SDK settings: the service endpoints, each of which a JVM system property can
 * override, the SDK version and type, and how a DeviceInfo record is built from the stored device
 * id and the android.os.Build fields.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.Context;
import android.os.Build;

public class SdkConfig {

    private static String uasUrl = "https://uas.service.example";
    private static String sldbServerUrl = "https://dbserver.service.example";
    private static String mdsUrl = "https://mds.service.example";
    private static String gelfUrl = "https://graylog.example:12205/gelf";

    public static Version version = new Version("4.13.3");

    private static SdkType sdkType = SdkType.ANDROID_SDK;

    /**
     * The system property is read on every call, so a property set later takes effect the next
     * time this is called; when it is unset, the built-in default is returned.
     */
    public static String getSldbServerUrl() {
        return System.getProperty("stepinside.sldbServerUrl", sldbServerUrl);
    }

    public static String getUasUrl() {
        return System.getProperty("stepinside.uasUrl", uasUrl);
    }

    public static String getMdsUrl() {
        return System.getProperty("stepinside.mdsUrl", mdsUrl);
    }

    public static String getGelfUrl() {
        return System.getProperty("stepinside.gelfUrl", gelfUrl);
    }



    /**
     * Returns the device id kept in the shared preferences.
     */
    public static String getSlnrVersionId(Context context) {
        return SharedPrefsDeviceStore.getInstance(context).getDeviceId();
    }

    /**
     * Combines the stored device id, the SDK version, the manufacturer, model, product and
     * fingerprint from android.os.Build, the SDK type and the Android OS marker into one record.
     */
    public static DeviceInfo createDeviceInfo(Context context) {
        return new DeviceInfo(
                getSlnrVersionId(context),
                version,
                Build.MANUFACTURER,
                Build.MODEL,
                Build.PRODUCT,
                Build.FINGERPRINT,
                sdkType,
                DeviceOs.ANDROID
        );
    }

    public static String getVersionString() {
        return version.toString();
    }
}
