/*
 * Serves one RadioBiasModelStandard for every band; that model keeps no fields, so sharing it and
 * resetting it once covers all four getters.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class RadioBiasModelCollectionStandard
        implements RadioBiasModelCollection {

    private RadioBiasModel model;

    public RadioBiasModelCollectionStandard() {
        model = new RadioBiasModelStandard();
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
        return "RadioBiasModelCollectionStandard{" +
                "radioBiasModelStandard=" + model +
                '}';
    }
}
