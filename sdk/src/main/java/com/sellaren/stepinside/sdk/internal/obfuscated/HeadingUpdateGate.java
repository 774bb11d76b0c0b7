package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Class that controls when heading updates should be sent to listeners.
 */
public class HeadingUpdateGate {

    private final HeadingSettings config;
    /**
     * The subtraction on the first call wraps around, and its absolute value is still about 9.2e9
     * s, so the first heading is always reported.
     */
    private long lastReportTimeInNanos = -9223372036854775807L;
    private double lastReportHeading = 0;

    public HeadingUpdateGate(HeadingSettings config){
        this.config = config;
    }

    /**
     * Returns true if the given heading should be reported for the given time.
     */
    public boolean shouldReport(double heading, long timeInNanos){
        // abs lets a backwards clock also count as elapsed time.
        double elapseTimeSec = Math.abs( timeInNanos - lastReportTimeInNanos ) * 1e-9;
        double headingDiff = Math.abs( MathUtils.wrapAngle( heading - lastReportHeading ) );
        // Reports when enough time has passed or the heading has moved far enough. Only a report
        // moves the reference time and heading.
        boolean report = elapseTimeSec >= config.getMaxTimeDiffSec() || headingDiff >= config.getMaxHeadingDiff();
        if( report ) {
            lastReportTimeInNanos = timeInNanos;
            lastReportHeading = heading;
        }
        return report;
    }

    @Override
    public String toString() {
        return "HeadingUpdateTimeUtility{" +
                ", lastReportTime=" + lastReportTimeInNanos +
                ", lastReportHeading=" + lastReportHeading +
                '}';
    }
}
