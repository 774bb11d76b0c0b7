/*
 * Event handler for SdkEvent that also logs an SdkEventException.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface EventLogger extends EventHandler<SdkEvent> {
    void logException(SdkEventException e);
}
