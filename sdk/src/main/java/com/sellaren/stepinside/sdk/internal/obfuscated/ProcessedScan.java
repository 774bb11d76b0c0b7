package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

/**
 * A {@link Fingerprint} with the radios seen recently (its own and earlier ones) and the map
 * radios never seen.
 */
public class ProcessedScan extends Fingerprint {

    private final Set<RadioId> radios;
    private final Set<RadioId> unknownRadios;

    public ProcessedScan(@NonNull Fingerprint cause, @NonNull Set<RadioId> radios, @NonNull Set<RadioId> unknownRadios) {
        super(cause);
        this.radios = radios;
        this.unknownRadios = unknownRadios;
    }

    /**
     * A scan is informative when it kept at least one radio of its own.
     */
    public boolean isInformative() {
        return !hasNoRadios();
    }

    public boolean hasNoRadios() {
        return getMeasurements().isEmpty();
    }

    @NonNull
    public Set<RadioId> getRadios() {
        return radios;
    }

    public int getRadioCount() {
        return getMeasurements().size();
    }

    @NonNull
    public Collection<RadioId> getPreferredRadios() {
        return new ArrayList<>(radios);
    }

    @NonNull
    public Set<RadioId> getUnknownRadios() {
        return unknownRadios;
    }
}
