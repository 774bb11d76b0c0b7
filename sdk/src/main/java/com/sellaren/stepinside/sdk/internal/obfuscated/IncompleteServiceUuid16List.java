/*
 * Splits a field with type byte 2 into consecutive two-byte service UUIDs, accepting only fields
 * whose payload length is even.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IncompleteServiceUuid16List implements AdvertisingData {
    private final List<ServiceUuid16Bit> uuids;

    public IncompleteServiceUuid16List(List<ServiceUuid16Bit> uuids) {
        this.uuids = uuids;
    }

    public static boolean isValidUuidList(byte[] data) {
        // An empty payload passes: a field holding only the type byte gives (1-1)%2 == 0 and
        // yields an empty list.
        return data.length > 0 && data[0] == 2 && (data.length - 1) % 2 == 0;
    }

    public static IncompleteServiceUuid16List fromBytes(byte[] data) {
        if (!isValidUuidList(data)) {
            return null;
        }
        List<ServiceUuid16Bit> list = new ArrayList<>();
        int fromIndex = 1;
        // Example: a 5-byte field gives UUIDs from indexes 1-2 and 3-4, then 5+2 > 5 stops the
        // loop.
        while (fromIndex + 2 <= data.length) {
            byte[] uuid = Arrays.copyOfRange(data, fromIndex, fromIndex + 2);
            list.add(new ServiceUuid16Bit(uuid));
            fromIndex += 2;
        }
        return new IncompleteServiceUuid16List(list);
    }

    public String toString() {
        return "IncompleteListServiceUuids16Bit{uuidList=" + this.uuids + '}';
    }
}
