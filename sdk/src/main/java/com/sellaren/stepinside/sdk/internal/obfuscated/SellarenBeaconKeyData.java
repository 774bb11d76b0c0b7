package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * One Sellaren beacon message encryption key from the map key pointer info: its id and its value
 * as hex.
 */
public class SellarenBeaconKeyData {
    public int keyId;
    public String keyValue;
}
