package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

import java.util.Collection;

/**
 * Radio ids of a {@link MapGrid}.
 */
public final class RadioMapUtils {

    private RadioMapUtils() {
    }

    /**
     * @return the scanned radios the grid found in its map so far
     */
    @NonNull
    public static Collection<RadioId> radioIds(@NonNull MapGrid grid) {
        return grid.getKnownRadioIds();
    }
}
