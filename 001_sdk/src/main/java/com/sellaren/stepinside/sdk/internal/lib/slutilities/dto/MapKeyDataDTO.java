package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.JsonField;
import com.sellaren.stepinside.sdk.internal.obfuscated.SellarenBeaconKeyData;

import java.util.List;

/**
 * Key data for a map. iBeacon entries stay untyped Objects, while SellarenBeacon entries bind to
 * SellarenBeaconKeyData.
 */
public class MapKeyDataDTO {
    @JsonField(name = "beaconData")
    public BeaconDataDTO beaconData;

    public static class BeaconDataDTO {
        @JsonField(name = "ibeaconMessageEncryptionKeyData")
        public List<Object> ibeaconMessageEncryptionKeyData;
        @JsonField(name = "sellarenBeaconMessageEncryptionKeyData")
        public List<SellarenBeaconKeyData> sellarenBeaconMessageEncryptionKeyData;
    }
}
