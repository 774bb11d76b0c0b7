/*
 * Holds four separate individual recursive relative residual bias models, one per radio kind,
 * returns them through the collection getters and resets all four together.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * RadioBiasModelCollectionIndividualRecursiveRelative
 *
 *
 * Responsibility:
 * Keeps all models for all antenna types for the individual recursive approach.
 */
public class RadioBiasModelCollectionIndividualRecursiveRelative implements RadioBiasModelCollection {

    public RadioBiasModel radioBiasModel24Ghz = new RadioBiasModelIndividualRecursiveRelativeResidual();
    public RadioBiasModel radioBiasModel5Ghz = new RadioBiasModelIndividualRecursiveRelativeResidual();
    public RadioBiasModel radioBiasModelGenericBle = new RadioBiasModelIndividualRecursiveRelativeResidual();
    public RadioBiasModel radioBiasModelIbeaconBle = new RadioBiasModelIndividualRecursiveRelativeResidual();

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
        return "RadioBiasModelCollectionIndividualRecursiveRelative{" +
                "radioBiasModel24Ghz=" + radioBiasModel24Ghz +
                ", radioBiasModel5Ghz=" + radioBiasModel5Ghz +
                ", radioBiasModelGenericBle=" + radioBiasModelGenericBle +
                ", radioBiasModelIbeaconBle=" + radioBiasModelIbeaconBle +
                '}';
    }
}
