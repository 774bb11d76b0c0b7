package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface HeadingComputer {
    void setHeadingListener(HeadingComputerListener listener);

    void setHeadingSource(MeanLinkHeadingProvider source);

    void applyOffset(double heading);

    /**
     * In the implementations shown, heading advances by rate * dt, and timestamp is only used to
     * gate reports.
     */
    void predict(long timestamp, double rate, double dt);
}
