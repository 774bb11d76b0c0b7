package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the measurements of a radio scan that the radio update uses: valid ones at or above a
 * minimum level.
 */
public class MotionModel {

    private final double minRssi;

    public MotionModel(double minRssi) {
        this.minRssi = minRssi;
    }

    @NonNull
    public List<Measurement2> filter(@NonNull List<? extends Measurement2> measurements) {
        List<Measurement2> kept = new ArrayList<>();
        for (Measurement2 m : measurements) {
            if (m.isValid() && m.getRssi() >= minRssi) {
                kept.add(m);
            }
        }
        return kept;
    }

    @Override
    public String toString() {
        return "MotionModel{minRssi=" + minRssi + "}";
    }
}
