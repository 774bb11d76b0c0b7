/*
 * Turns measurements, or a collection of radio ids, into new lists of ids that callers may change.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Radio id lists of measurements.
 */
public final class RadioListUtils {

    private RadioListUtils() {
    }

    /**
     * @return the ids in measurement order
     */
    @NonNull
    public static List<RadioId> toRadioIds(@NonNull List<? extends Measurement2> measurements) {
        // Holds one id per measurement with duplicates kept, so an empty input gives an empty
        // list.
        List<RadioId> ids = new ArrayList<>();
        for (Measurement2 m : measurements) {
            ids.add(m.getId());
        }
        return ids;
    }

    @NonNull
    public static List<RadioId> collectRadioIds(@NonNull Collection<RadioId> radios) {
        // Copies the ids into a new list in the collection's iteration order.
        return new ArrayList<>(radios);
    }
}
