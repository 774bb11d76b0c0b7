/*
 * Converts between public SDK values and internal geometry and availability types, and derives a
 * customer id from an API key. Floors travel publicly as a string FloorId and internally as an
 * integer FloorIndex, with null mapping to null in both directions. The coordinate converters pass
 * latitude and longitude through unchanged and convert only the floor. The API-key converter tries
 * a plain UUID first, then a Base64 and XOR encoding, and returns null when neither parses.
 */
package com.sellaren.stepinside.sdk.internal;

import android.util.Base64;

import com.sellaren.stepinside.sdk.ApiKey;
import com.sellaren.stepinside.sdk.FloorId;
import com.sellaren.stepinside.sdk.Location;
import com.sellaren.stepinside.sdk.LocationAvailability;
import com.sellaren.stepinside.sdk.LocationCoordinates;
import com.sellaren.stepinside.sdk.internal.obfuscated.AvailabilityState;
import com.sellaren.stepinside.sdk.internal.obfuscated.FloorIndex;
import com.sellaren.stepinside.sdk.internal.obfuscated.GeoPoint3;

import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

/** Conversion methods between public API types and their local equivalents. */
public final class LocationConvertersKt {

    public static final FloorId floorIndexToFloorId(FloorIndex $receiver) {
        if ($receiver != null) {
            int floor = $receiver.getIndex();
            // Index 3 becomes FloorId "3", and a negative index keeps its minus sign.
            return new FloorId(String.valueOf(floor));
        }
        return null;
    }

    public static final FloorIndex floorIdToIndex(FloorId $receiver) {
        if ($receiver != null) {
            // Inverse of floorIndexToFloorId for decimal strings; a non-numeric value such as "B1"
            // makes Integer.parseInt throw NumberFormatException.
            return new FloorIndex(Integer.parseInt($receiver.getValue()));
        }
        return null;
    }

    public static final GeoPoint3 locationToGeoPoint(Location $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        LocationCoordinates coords = $receiver.getCoordinates();
        Intrinsics.checkExpressionValueIsNotNull(coords, "coordinates");
        return toGeoPoint(coords);
    }

    public static final LocationCoordinates geoPointToCoordinates(GeoPoint3 $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        GeoPoint3 it = $receiver;
        return new LocationCoordinates(it.getLatitude(), it.getLongitude(), floorIndexToFloorId(it.getFloorIndex()));
    }

    public static final GeoPoint3 toGeoPoint(LocationCoordinates $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        LocationCoordinates it = $receiver;
        return new GeoPoint3(it.getLatitude(), it.getLongitude(), floorIdToIndex(it.getFloorId()));
    }

    public static final LocationAvailability availabilityStateToAvailability(AvailabilityState $receiver) {
        if ($receiver != null) {
            // Each of the two known states maps directly; null falls through to NotAvailable.
            switch ($receiver) {
                case AVAILABLE:
                    return LocationAvailability.Available;
                case NOT_AVAILABLE:
                    return LocationAvailability.NotAvailable;
            }
        }
        return LocationAvailability.NotAvailable;
    }

    public static final String apiKeyToCustomerId(ApiKey $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        try {
            // Parsing and reprinting normalizes the text, so an upper-case hex key comes back in
            // lower case.
            return UUID.fromString($receiver.getValue()).toString();
        } catch (Exception ignored) {
            // not a plain UUID, fall back to the legacy encoding below
        }

        try {
            byte[] keyBytes = "legacy-customer-id------------------".getBytes(Charsets.UTF_8);

            // Flag 0 is Base64.DEFAULT. The XOR that follows stops at the shorter array, so only
            // as many decoded bytes as the key holds are kept.
            byte[] apiKeyBytes = Base64.decode($receiver.getValue(), 0);
            byte[] decipheredBytes = MiscUtilsKt.xorBytes(apiKeyBytes, keyBytes);

            // The XOR result must read as an ASCII UUID; any Base64 or parse failure lands in the
            // catch and yields null.
            return UUID.fromString(new String(decipheredBytes, Charsets.US_ASCII)).toString();
        } catch (Exception ignored) {
            return null;
        }
    }
}
