/*
 * Decides when a heading is worth publishing: at least the minimum interval since the last report,
 * or at least the minimum change from the last reported heading. Only reports that pass update the
 * stored time and heading.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class HeadingUpdateTimeUtility {
    private long lastReportNanos;
    private double lastReportHeading;
    private final HeadingSettings settings;

    public HeadingUpdateTimeUtility(HeadingSettings settings) {
        this.lastReportNanos = -9223372036854775807L;
        this.lastReportHeading = 0.0D;
        this.settings = settings;
    }

    public boolean shouldReport(double heading, long timeNanos) {
        double dt = Math.abs(timeNanos - this.lastReportNanos) * 1.0E-9D;
        double dHeading = Math.abs(MathUtils.wrapAngle(heading - this.lastReportHeading));
        // Because the stored values move only when a report passes, small changes add up against
        // the last reported heading until they cross the change threshold.
        boolean shouldNotify = dt >= this.settings.getMinIntervalSec() || dHeading >= this.settings.getMinHeadingChange();
        if (shouldNotify) {
            this.lastReportNanos = timeNanos;
            this.lastReportHeading = heading;
        }

        return shouldNotify;
    }

    @Override
    public String toString() {
        return "HeadingUpdateTimeUtility{, lastReportTime=" + this.lastReportNanos + ", lastReportHeading=" + this.lastReportHeading + '}';
    }
}
