/*
 * Converts between the public location types (LocationCoordinates, FloorId, LocationAvailability,
 * ApiKey) and the internal SLCoordinate3D, FloorNr and Availability types. Coordinate conversion
 * hands the floor part to the floor converters, which pass null through, so a coordinate without a
 * floor maps to one without a floor. parseApiKey turns an API key into a canonical UUID string, or
 * returns null when neither accepted key form can be read.
 */
package com.sellaren.stepinside.sdk.internal;

import android.util.Base64;

import com.sellaren.stepinside.sdk.ApiKey;
import com.sellaren.stepinside.sdk.FloorId;
import com.sellaren.stepinside.sdk.Location;
import com.sellaren.stepinside.sdk.LocationAvailability;
import com.sellaren.stepinside.sdk.LocationCoordinates;
import com.sellaren.stepinside.sdk.internal.obfuscated.Availability;
import com.sellaren.stepinside.sdk.internal.obfuscated.FloorNr;
import com.sellaren.stepinside.sdk.internal.obfuscated.SLCoordinate3D;

import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class CoordinateConverters {
    public static final SLCoordinate3D toInternalCoordinates(LocationCoordinates $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        return new SLCoordinate3D($receiver.getLatitude(), $receiver.getLongitude(), toInternalFloor($receiver.getFloorId()));
    }

    public static final SLCoordinate3D toInternalLocation(Location $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        return toInternalCoordinates($receiver.getCoordinates());
    }

    public static final LocationCoordinates toPublicCoordinates(SLCoordinate3D $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        return new LocationCoordinates($receiver.getLatitude(), $receiver.getLongitude(), CoordinateConverters.toFloorId($receiver.getFloorNr()));
    }

    public static final FloorId toFloorId(FloorNr $receiver) {
        // The floor number is written as its decimal string, e.g. floor -1 becomes FloorId "-1"; a
        // null FloorNr gives null.
        FloorId floorId = $receiver != null ? new FloorId(String.valueOf($receiver.getFloorNumberValue())) : null;
        return floorId;
    }

    public static final FloorNr toInternalFloor(FloorId $receiver) {
        // Inverse of toFloorId. A FloorId whose value is not a decimal integer, e.g. "B1", makes
        // Integer.parseInt throw NumberFormatException, which is not caught here, so it also
        // escapes toInternalCoordinates.
        FloorNr floorNr = $receiver != null ? new FloorNr(Integer.parseInt($receiver.getValue())) : null;
        return floorNr;
    }

    public static final LocationAvailability toAvailability(Availability $receiver) {
        LocationAvailability locationAvailability;
        if ($receiver != null) {
            // Case 1 (AVAILABLE) gives Available. Case 2 and any unmapped ordinal (table value 0)
            // fall out of the switch, so NOT_AVAILABLE, null and any other constant all end as
            // NotAvailable.
            switch (AvailabilityMappings.$EnumSwitchMapping$1[$receiver.ordinal()]) {
                case 1: {
                    locationAvailability = LocationAvailability.Available;
                    return locationAvailability;
                }
                case 2: {
                }
            }
        }
        locationAvailability = LocationAvailability.NotAvailable;
        return locationAvailability;
    }

    public static final String parseApiKey(ApiKey $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        try {
            // UUID.fromString followed by toString normalises the key, e.g. upper-case hex digits
            // come back lower-case. A string that is not a UUID throws and sends the key on to the
            // second form.
            return UUID.fromString($receiver.getValue()).toString();
        }
        catch (Exception ex) {
            // Keys that are not plain UUIDs are Base64 data XOR-ed with a fixed key.
            try {
                String CUSTOMER_ID_OBFUSCATION_KEY = "legacy-customer-id------------------";
                // Flag 0 is Base64.DEFAULT. xorBytes stops at the shorter array, so decoded bytes
                // beyond the key string's length are dropped. A Base64 error, a result that is not
                // a UUID, or any other exception yields null.
                byte[] encryptedCustomerID = Base64.decode($receiver.getValue(), 0);
                byte[] byArray = CUSTOMER_ID_OBFUSCATION_KEY.getBytes(Charsets.UTF_8);
                Intrinsics.checkExpressionValueIsNotNull(byArray, "(this as java.lang.String).getBytes(charset)");
                byte[] decompressedCustomerID = MathUtils.xorBytes(encryptedCustomerID, byArray);
                return UUID.fromString(new String(decompressedCustomerID, Charsets.US_ASCII)).toString();
            }
            catch (Exception exc) {
                return null;
            }
        }
    }
}
