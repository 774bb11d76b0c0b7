/*
 * Holds four separate RadioBiasModelRecursiveRelative instances, one per band. Each instance keeps
 * its own statistics and running average, and all read the same settings. The constructor stores
 * the new collection in the static instance field, so the most recently built collection is
 * reachable globally and each later construction replaces it. resetAll clears the running average
 * of every band.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class RadioBiasModelCollectionRecursiveRelative
        implements RadioBiasModelCollection {

    public RadioBiasModelRecursiveRelative model24Ghz;
    public RadioBiasModelRecursiveRelative model5Ghz;
    public RadioBiasModelRecursiveRelative modelGenericBle;
    public RadioBiasModelRecursiveRelative modelIbeaconBle;

    public static RadioBiasModelCollectionRecursiveRelative instance;

    public RadioBiasModelCollectionRecursiveRelative(RadioBiasSettings settings) {

        model24Ghz = new RadioBiasModelRecursiveRelative(settings);
        model5Ghz = new RadioBiasModelRecursiveRelative(settings);
        modelGenericBle = new RadioBiasModelRecursiveRelative(settings);
        modelIbeaconBle = new RadioBiasModelRecursiveRelative(settings);
        // Overwritten on each construction, so code that reads instance sees only the latest
        // collection.
        instance = this;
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
        // Sets each band's average state to null, so each band's next finish starts a fresh
        // average from its measured mean.
        model24Ghz.reset();
        model5Ghz.reset();
        modelGenericBle.reset();
        modelIbeaconBle.reset();
    }

    @Override
    public String toString() {
        return "RadioBiasModelCollectionRecursiveRelative{" +
                "radioBiasModel24Ghz=" + model24Ghz +
                ", radioBiasModel5Ghz=" + model5Ghz +
                ", radioBiasModelGenericBle=" + modelGenericBle +
                ", radioBiasModelIbeaconBle=" + modelIbeaconBle +
                '}';
    }
}
