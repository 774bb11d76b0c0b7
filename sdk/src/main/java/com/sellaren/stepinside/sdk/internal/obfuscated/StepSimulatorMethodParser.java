/*
 * Turns a stored string into a SimulationMode with fromLabel, reading what
 * StepSimulatorMethodSerializer writes; PositioningSettings uses it for stepSimulatorMethod.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StepSimulatorMethodParser extends Lambda<SimulationMode> implements Function1<String, SimulationMode> {
    public static final StepSimulatorMethodParser INSTANCE = new StepSimulatorMethodParser();

    StepSimulatorMethodParser() {
        super(1);
    }

    @Override
    public final SimulationMode invoke(String str) {
        Intrinsics.checkNotNullParameter(str, "");
        SimulationMode fromLabel = SimulationMode.fromLabel(str);
        // If fromLabel returns null this check throws, so invoke never returns null.
        Intrinsics.checkNotNullExpressionValue(fromLabel, "StepSimulatorMethod.parse(it)");
        return fromLabel;
    }
}
