package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Takes GELF messages to send. Adding never blocks on the network.
 */
public interface GelfSink {
    void add(GelfMessage message);
}
