/*
 * Supplies the default BiasWeightFunction, building a new MotionConfidenceWeight on every call.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class BiasWeightFactory {

    public static BiasWeightFunction createDefault() {
        return new MotionConfidenceWeight();
    }
}
