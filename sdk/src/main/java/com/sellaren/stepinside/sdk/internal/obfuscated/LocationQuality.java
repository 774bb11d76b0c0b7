package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * How good a reported position is: its accuracy radius in metres, the heading estimate in
 * radians and the location status.
 */
public final class LocationQuality {
    private final double accuracy;
    private final double headingRadians;
    private final LocationStatus status;

    public LocationQuality(double accuracy, double headingRadians, LocationStatus status) {
        this.accuracy = accuracy;
        this.headingRadians = headingRadians;
        this.status = status;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public double getHeadingRadians() {
        return headingRadians;
    }

    public LocationStatus getStatus() {
        return status;
    }
}
