/*
 * Holds one constant relative residual bias model per radio kind, returns them through the
 * collection getters and resets all four together. The constructor also stores the newest instance
 * in a public static field.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * RadioBiasModelCollectionConstantRelative
 *
 *
 * Responsibility:
 * Keeps all models for all antenna types for the constant relative bias approach.
 */
public class RadioBiasModelCollectionConstantRelative implements RadioBiasModelCollection {

    public RadioBiasModel radioBiasModel24Ghz = new RadioBiasModelConstantRelativeResidual();
    public RadioBiasModel radioBiasModel5Ghz = new RadioBiasModelConstantRelativeResidual();
    public RadioBiasModel radioBiasModelGenericBle = new RadioBiasModelConstantRelativeResidual();
    public RadioBiasModel radioBiasModelIbeaconBle = new RadioBiasModelConstantRelativeResidual();

    /**
     * Overwritten by each constructor call, so it points at the most recently created collection,
     * or is null before any.
     */
    public static RadioBiasModelCollectionConstantRelative instance;

    public RadioBiasModelCollectionConstantRelative() {
        instance = this;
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
        return "RadioBiasModelCollectionConstantRelative{" +
                "radioBiasModel24Ghz=" + radioBiasModel24Ghz +
                ", radioBiasModel5Ghz=" + radioBiasModel5Ghz +
                ", radioBiasModelGenericBle=" + radioBiasModelGenericBle +
                ", radioBiasModelIbeaconBle=" + radioBiasModelIbeaconBle +
                '}';
    }
}
