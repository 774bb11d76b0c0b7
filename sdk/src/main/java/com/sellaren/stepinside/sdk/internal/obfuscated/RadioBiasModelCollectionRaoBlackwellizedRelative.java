/*
 * Holds four separate RadioBiasModelRaoBlackwellizedRelativeResidual instances, one each for 2.4
 * GHz, 5 GHz, generic BLE and iBeacon BLE, all built from the same parameters. Each getter returns
 * its band's model, and resetAll resets all four. The fields are public, so other code can replace
 * a band's model after construction.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class RadioBiasModelCollectionRaoBlackwellizedRelative
        implements RadioBiasModelCollection {

    public RadioBiasModel model24Ghz;
    public RadioBiasModel model5Ghz;
    public RadioBiasModel modelGenericBle;
    public RadioBiasModel modelIbeaconBle;

    public RadioBiasModelCollectionRaoBlackwellizedRelative(RadioBiasParams parameters) {
        // Each band gets its own model object, but all four hold a reference to the same
        // parameters object.
        model24Ghz = new RadioBiasModelRaoBlackwellizedRelativeResidual(parameters);
        model5Ghz = new RadioBiasModelRaoBlackwellizedRelativeResidual(parameters);
        modelGenericBle = new RadioBiasModelRaoBlackwellizedRelativeResidual(parameters);
        modelIbeaconBle = new RadioBiasModelRaoBlackwellizedRelativeResidual(parameters);
    }

    @Override
    public RadioBiasModel get24GhzModel() {
        return model24Ghz;
    }

    @Override
    public RadioBiasModel get5GhzModel() {
        return model5Ghz;
    }

    @Override
    public RadioBiasModel getIbeaconBleModel() {
        return modelIbeaconBle;
    }

    @Override
    public RadioBiasModel getGenericBleModel() {
        return modelGenericBle;
    }

    @Override
    public void resetAll() {
        // The model's reset body is empty, so these calls leave the models unchanged; bias
        // estimates live on the particles anyway.
        model24Ghz.reset();
        model5Ghz.reset();
        modelGenericBle.reset();
        modelIbeaconBle.reset();
    }

    @Override
    public String toString() {
        return "RadioBiasModelCollectionRaoBlackwellizedRelative{" +
                "radioBiasModel24Ghz=" + model24Ghz +
                ", radioBiasModel5Ghz=" + model5Ghz +
                ", radioBiasModelGenericBle=" + modelGenericBle +
                ", radioBiasModelIbeaconBle=" + modelIbeaconBle +
                '}';
    }
}
