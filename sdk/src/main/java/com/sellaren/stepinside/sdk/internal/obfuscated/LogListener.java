package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Receives each message passed to GuiDebugLogger.log while a listener is set.
 */
public interface LogListener {

    /**
     * Callback for messages
     *
     * @param msg Log message
     */
    void onMessage(String msg);

}
