/*
 * Holds two lookup tables, indexed by enum ordinal, that turn a LocationAvailability or
 * Availability constant into a small case number that a switch can branch on.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.LocationAvailability;
import com.sellaren.stepinside.sdk.internal.obfuscated.Availability;

// Ordinal-to-case tables used by switches over the availability enums.
public final class AvailabilityMappings {
    /**
     * Sized by the enum's constant count; any constant not assigned below keeps 0, which matches
     * no case.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[LocationAvailability.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[LocationAvailability.Available.ordinal()] = 1;
        $EnumSwitchMapping$0[LocationAvailability.NotAvailable.ordinal()] = 2;
        // AVAILABLE maps to 1 and NOT_AVAILABLE to 2; toAvailability in CoordinateConverters
        // switches on these numbers.
        $EnumSwitchMapping$1 = new int[Availability.values().length];
        $EnumSwitchMapping$1[Availability.AVAILABLE.ordinal()] = 1;
        $EnumSwitchMapping$1[Availability.NOT_AVAILABLE.ordinal()] = 2;
    }
}
