/*
 * Gives every location weight 1, which leaves relative particle weights unchanged.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class RadioModelBasic implements RadioModel {

    public RadioModelBasic() {
        super();
    }

    @Override
    public double weight(ParticleSet floor, MapLocation p) {
        return 1;
    }

}
