/*
 * Serves one stateless RadioBiasModelHelper for every band, so all four getters return the same
 * object and resetAll resets it once.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class RadioBiasModelCollectionRelative
        implements RadioBiasModelCollection {

    private RadioBiasModel model;

    public RadioBiasModelCollectionRelative() {
        // The helper has no fields, so sharing one instance across bands carries no per-band
        // state.
        model = new RadioBiasModelHelper();
    }

    @Override
    public RadioBiasModel get24GhzModel() {
        return model;
    }

    @Override
    public RadioBiasModel get5GhzModel() {
        return model;
    }

    @Override
    public RadioBiasModel getIbeaconBleModel() {
        return model;
    }

    @Override
    public RadioBiasModel getGenericBleModel() {
        return model;
    }

    @Override
    public void resetAll() {
        model.reset();
    }

    @Override
    public String toString() {
        return "RadioBiasModelCollectionRelative{" +
                "radioBiasModel=" + model +
                '}';
    }
}
