/*
 * Pairs consecutive list items, measures the distance between two coordinates and XORs byte
 * arrays. pairConsecutive builds the path segments in ShortestPathWayfinding, and xorBytes undoes
 * the legacy API-key encoding in LocationConvertersKt.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.LocationCoordinates;
import com.sellaren.stepinside.sdk.internal.obfuscated.GeoCoordinate;
import com.sellaren.stepinside.sdk.internal.obfuscated.GeoDistance;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MiscUtilsKt {

    /** Pairs every element with its successor: [a, b, c] gives [(a, b), (b, c)]. */
    public static final <T> List<Pair<T, T>> pairConsecutive(List<? extends T> $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        List result = new ArrayList<>();
        List<? extends T> list = $receiver;
        // Empty and single-element lists return an empty list, since no element has a successor to
        // pair with.
        if (list.size() != 0 && 1 != list.size()) {
            T previous = list.get(0);
            int i = 1;
            int lastIndex = list.size() - 1;
            // The loop visits i from 1 to lastIndex inclusive: for [a, b, c] lastIndex is 2,
            // giving (a, b) at i=1 and (b, c) at i=2 before the break.
            if (i <= lastIndex) {
                do {
                    result.add(TuplesKt.to(previous, list.get(i)));
                    previous = list.get(i);
                    if (i == lastIndex) {
                        break;
                    }
                    ++i;
                } while (true);
            }
        }
        return result;
    }

    public static final double distanceMeters(LocationCoordinates loc1, LocationCoordinates loc2) {
        Intrinsics.checkParameterIsNotNull(loc1, "loc1");
        Intrinsics.checkParameterIsNotNull(loc2, "loc2");
        // Both ends go through toGeoPoint first, so a non-numeric floor id fails in that
        // conversion before GeoDistance is reached.
        return GeoDistance.distance((GeoCoordinate) LocationConvertersKt.toGeoPoint(loc1), (GeoCoordinate) LocationConvertersKt.toGeoPoint(loc2));
    }

    /** XORs the two arrays element-wise, up to the length of the shorter one. */
    public static final byte[] xorBytes(byte[] $receiver, byte[] other) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(other, "other");
        byte[] bytes = $receiver;
        // Extra bytes of the longer array are dropped: a 5-byte and a 3-byte array give 3 bytes.
        int length = Math.min(bytes.length, other.length);
        ArrayList<Byte> result = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            result.add((byte) (bytes[i] ^ other[i]));
        }
        return CollectionsKt.toByteArray((Collection) result);
    }
}
