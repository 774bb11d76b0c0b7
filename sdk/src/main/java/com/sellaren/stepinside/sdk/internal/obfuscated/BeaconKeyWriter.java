/*
 * One-method sink for a hex-encoded key per integer id, which BeaconKeyStore implements.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface BeaconKeyWriter {
    void setKey(int i, String str);
}
