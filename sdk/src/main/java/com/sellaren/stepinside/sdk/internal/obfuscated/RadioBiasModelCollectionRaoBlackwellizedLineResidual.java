/*
 * Holds four separate line residual bias models, one per radio kind, returns them through the
 * collection getters and resets all four together.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * RadioBiasModelCollectionRaoBlackwellizedLineResidual
 *
 *
 * Responsibility:
 * Keeps all models for all antenna types for the rao-blackwellized approach.
 */
public class RadioBiasModelCollectionRaoBlackwellizedLineResidual implements RadioBiasModelCollection {

    public RadioBiasModel radioBiasModel24Ghz;
    public RadioBiasModel radioBiasModel5Ghz;
    public RadioBiasModel radioBiasModelGenericBle;
    public RadioBiasModel radioBiasModelIbeaconBle;

    /**
     * All four models are built from the same params object passed in.
     */
    public RadioBiasModelCollectionRaoBlackwellizedLineResidual(RadioBiasParams params) {
        radioBiasModel24Ghz = new LineResidualBiasModel(params);
        radioBiasModel5Ghz = new LineResidualBiasModel(params);
        radioBiasModelGenericBle = new LineResidualBiasModel(params);
        radioBiasModelIbeaconBle  = new LineResidualBiasModel(params);
    }

    @Override
    public RadioBiasModel get24GhzModel() {
        return radioBiasModel24Ghz;
    }

    @Override
    public RadioBiasModel get5GhzModel() {
        return radioBiasModel5Ghz;
    }

    @Override
    public RadioBiasModel getIbeaconBleModel() {
        return radioBiasModelIbeaconBle;
    }

    @Override
    public RadioBiasModel getGenericBleModel() {
        return radioBiasModelGenericBle;
    }

    /**
     * Resets all four models, whatever radio kinds the last scan held.
     */
    @Override
    public void resetAll() {
        radioBiasModel24Ghz.reset();
        radioBiasModel5Ghz.reset();
        radioBiasModelGenericBle.reset();
        radioBiasModelIbeaconBle.reset();
    }

    @Override
    public String toString() {
        return "RadioBiasModelCollectionRaoBlackwellizedLineResidual{" +
                "radioBiasModel24Ghz=" + radioBiasModel24Ghz +
                ", radioBiasModel5Ghz=" + radioBiasModel5Ghz +
                ", radioBiasModelGenericBle=" + radioBiasModelGenericBle +
                ", radioBiasModelIbeaconBle=" + radioBiasModelIbeaconBle +
                '}';
    }
}
