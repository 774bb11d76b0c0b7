/*
 * Works like the default factory except that indoor maps get a DeferredLocationUpdater instead of
 * a BaseLocationUpdater as the radio updater; every other hook is inherited unchanged.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class VariantNavComponentsFactory extends DefaultNavComponentsFactory {

    public VariantNavComponentsFactory(NetworkMap networkMap, NavFilterSettings navFilterSettings, DeviceConfiguration deviceConfiguration) {
        super(networkMap, navFilterSettings, deviceConfiguration);
    }

    @Override
    protected RadioUpdater createRadioUpdater(NetworkMap networkMap, ParticleSet particleSet, ParticleSetBuilder particleSetBuilder, NavFilterSettings navFilterSettings, DeviceOs deviceOs) {
        Intrinsics.checkParameterIsNotNull(networkMap, "networkMap");
        Intrinsics.checkParameterIsNotNull(particleSetBuilder, "particleSetBuilder");
        Intrinsics.checkParameterIsNotNull(navFilterSettings, "navFilterSettings");
        Intrinsics.checkParameterIsNotNull(deviceOs, "deviceOs");
        RadioUpdater res;
        // The grid, the radio model and the two motion models are built exactly as in
        // DefaultNavComponentsFactory, so only the updater class differs. Non-indoor maps still
        // get a NoOpLocationUpdater.
        if (networkMap instanceof IndoorNetworkMap) {
            MotionModel nav = NavSettingsFactory.create(navFilterSettings);
            MotionModel advanced = NavSettingsFactory.create(navFilterSettings);
            MapGrid navGrid = MapGridFactory.create((IndoorNetworkMap) networkMap, deviceOs, navFilterSettings.getGridSettings());
            RadioModelBasic radioModelBasic = new RadioModelBasic();
            res = new DeferredLocationUpdater(particleSet, particleSetBuilder, navGrid, radioModelBasic, nav, advanced, navFilterSettings);
        } else {
            res = new NoOpLocationUpdater();
        }
        return res;
    }
}
