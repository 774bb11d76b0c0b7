/*
 * GELF message preset with this SDK's facility name for log entries.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public final class SdkGelfMessage extends GelfMessage {
    public SdkGelfMessage() {
        facility = "stepinside-android-sdk";
    }
}
