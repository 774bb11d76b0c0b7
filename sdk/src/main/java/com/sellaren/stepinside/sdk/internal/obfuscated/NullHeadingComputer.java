/*
 * A HeadingComputer that computes nothing: predict and setHeadingSource do nothing, and
 * applyOffset passes the given heading straight to the listener, if one is set.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class NullHeadingComputer implements HeadingComputer {

    private HeadingComputerListener listener;

    @Override
    public void setHeadingListener(HeadingComputerListener listener) {
        this.listener = listener;
    }

    @Override
    public void setHeadingSource(MeanLinkHeadingProvider source) {

    }

    @Override
    public void applyOffset(double heading) {
        if (listener != null) {
            listener.onHeadingChanged(heading);
        }
    }

    @Override
    public void predict(long timestamp, double rate, double dt) {

    }
}
