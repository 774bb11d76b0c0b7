/*
 * Identifies a BLE device by its name alone. The type is always the generic BLE address kind and
 * the id string is the name. Two instances are equal exactly when their classes and names match.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

/**
 * A BLE device known by its advertised local name.
 */
public class BeaconName extends BleId {
    private final String name;

    public BeaconName(@NonNull String name) {
        this.name = name;
    }

    @NonNull
    @Override
    public Address getType() {
        return Address.BLE_GENERIC;
    }

    @NonNull
    @Override
    public String getIdString() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o != null && getClass() == o.getClass() && name.equals(((BeaconName) o).name));
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
