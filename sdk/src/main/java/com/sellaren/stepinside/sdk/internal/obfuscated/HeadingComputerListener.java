package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface HeadingComputerListener {
    /**
     * Called when a HeadingUpdateGate lets a value through, or directly from
     * NullHeadingComputer.applyOffset.
     */
    void onHeadingChanged(double heading);
}
