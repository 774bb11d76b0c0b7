package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * RadioBiasModelCollection
 * <p/>
 * <p/>
 * Responsibility:
 * Keeps all bias model instances for all radio types in a single place.
 */
public interface RadioBiasModelCollection {

    RadioBiasModel get24GhzModel();

    RadioBiasModel get5GhzModel();

    RadioBiasModel getIbeaconBleModel();

    RadioBiasModel getGenericBleModel();

    /**
     * Resets the models of all four radio types together.
     */
    void resetAll();

}
