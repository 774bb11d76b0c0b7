/*
 * Provides small helpers for pairing neighbouring list items, measuring the distance between two
 * public coordinates via GeometryMath, and XOR-ing two byte arrays. pairConsecutive builds path
 * segments in ShortestPathWayfinding, and xorBytes decodes the Base64 form of API keys in
 * CoordinateConverters.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.LocationCoordinates;
import com.sellaren.stepinside.sdk.internal.obfuscated.GeometryMath;

import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MathUtils {
    public static final <T> List<Pair<T, T>> pairConsecutive(List<? extends T> $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        List out = new ArrayList();
        // Fewer than two items give no pairs. Otherwise n items give n-1 pairs, e.g. [a, b, c]
        // gives (a, b) and (b, c).
        if ($receiver.size() == 0 || $receiver.size() == 1) {
            return out;
        }

        T previous = $receiver.get(0);
        int n = 1;
        int last = $receiver.size() - 1;
        if (n <= last) {
            while (true) {
                Pair<T, T> pair = TuplesKt.to(previous, $receiver.get(n));
                out.add(pair);
                previous = $receiver.get(n);
                if (n == last) break;
                n++;
            }
        }
        return out;
    }

    public static final double distanceBetween(LocationCoordinates loc1, LocationCoordinates loc2) {
        Intrinsics.checkParameterIsNotNull(loc1, "loc1");
        Intrinsics.checkParameterIsNotNull(loc2, "loc2");
        // Both points go through toInternalCoordinates, so a floor value that is not an integer
        // string throws there before any distance is computed.
        return GeometryMath.distance(CoordinateConverters.toInternalCoordinates(loc1), CoordinateConverters.toInternalCoordinates(loc2));
    }

    public static final byte[] xorBytes(byte[] $receiver, byte[] other) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(other, "other");
        List out = new ArrayList(Math.min($receiver.length, other.length));
        int n = 0;
        // Only the first min(length) bytes are combined, e.g. arrays of 5 and 3 bytes give a
        // 3-byte result. If either array is empty, last is -1 and an empty array is returned.
        int last = Math.min($receiver.length, other.length) - 1;
        if (n <= last) {
            while (true) {
                byte xorByte = (byte)($receiver[n] ^ other[n]);
                out.add(xorByte);
                if (n == last) break;
                n++;
            }
        }
        return CollectionsKt.toByteArray(out);
    }
}
