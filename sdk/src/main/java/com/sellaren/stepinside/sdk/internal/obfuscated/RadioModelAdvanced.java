/*
 * Weighs a location by one minus the particle set's elevator probability there, so a probability
 * of 0.3 gives 0.7.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class RadioModelAdvanced implements RadioModel {

    public RadioModelAdvanced() {
        super();
    }

    @Override
    public double weight(ParticleSet floor, MapLocation p) {
        return 1 - floor.probabilityOf(LinkType.ELEVATOR, p);
    }

}
