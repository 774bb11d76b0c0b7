package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import flexjson.JSON;
import com.sellaren.stepinside.sdk.internal.obfuscated.SellarenBeaconKeyData;

import java.util.List;

/**
 * Key data for a map. iBeacon entries stay untyped Objects, while SellarenBeacon entries bind to
 * SellarenBeaconKeyData.
 */
public class MapKeyDataDTO {
    @JSON(name = "beaconData")
    public BeaconDataDTO beaconData;

    public static class BeaconDataDTO {
        @JSON(name = "ibeaconMessageEncryptionKeyData")
        public List<Object> ibeaconMessageEncryptionKeyData;
        @JSON(name = "sellarenBeaconMessageEncryptionKeyData")
        public List<SellarenBeaconKeyData> sellarenBeaconMessageEncryptionKeyData;
    }
}
