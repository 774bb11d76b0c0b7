/*
 * Writes a SimulationMode as its label, the string StepSimulatorMethodParser reads back through
 * fromLabel.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StepSimulatorMethodSerializer extends Lambda<String> implements Function1<SimulationMode, String> {
    public static final StepSimulatorMethodSerializer INSTANCE = new StepSimulatorMethodSerializer();

    StepSimulatorMethodSerializer() {
        super(1);
    }

    @Override
    public final String invoke(SimulationMode simulationMode) {
        // A null mode is rejected before its label is read.
        Intrinsics.checkNotNullParameter(simulationMode, "");
        String label = simulationMode.getLabel();
        // A null label is rejected too, so the stored string is never null.
        Intrinsics.checkNotNullExpressionValue(label, "it.parsingName()");
        return label;
    }
}
