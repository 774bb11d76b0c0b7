/*
 * Turns navigation callbacks into timestamped records written to a LogWriter, reading a time from
 * the supplied provider on each recorded callback. Location, heading-estimate, motion-type,
 * motion-heading and heading-switcher updates become records; rotation samples are dropped, and
 * the settings, value and stop callbacks go to the NavigationSettingsListener defaults.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LogRecordingListener implements NavigationSettingsListener {
    private final LogWriter log;
    private final Function0<LogRecordTime> logRecordTimeProvider;

    @Override
    public void onLocationUpdate(
            SLCoordinate3D location,
            double accuracy,
            LocationStatus status,
            MeasurementSource navFilterStatus,
            Availability locationAvailability,
            double headingRadians,
            MotionType motionType,
            SerializableMarker locationSource) {

        // Any null argument makes these checks throw before anything is written.
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(navFilterStatus, "navFilterStatus");
        Intrinsics.checkNotNullParameter(locationAvailability, "locationAvailability");
        Intrinsics.checkNotNullParameter(motionType, "motionType");
        Intrinsics.checkNotNullParameter(locationSource, "locationSource");
        // The record takes heading before status and filter status and puts availability last,
        // unlike the callback; keep the argument order in step with the NavLocationRecord
        // constructor.
        log.write(new NavLocationRecord(
                this.logRecordTimeProvider.invoke(),
                location,
                accuracy,
                headingRadians,
                status,
                navFilterStatus,
                motionType,
                locationAvailability));
    }

    @Override
    public void onHeadingEstimateUpdate(final HeadingEstimate navFilterHeadingEstimate) {
        Intrinsics.checkNotNullParameter(navFilterHeadingEstimate, "navFilterHeadingEstimate");
        log.write(new AndroidNavFilterHeadingRecord(this.logRecordTimeProvider.invoke(), navFilterHeadingEstimate));
    }

    @Override
    public void onMotionTypeUpdate(final MotionType motionType) {
        Intrinsics.checkNotNullParameter(motionType, "motionType");
        log.write(new MotionStateRecord(this.logRecordTimeProvider.invoke(), motionType));
    }

    @Override
    public void onHeading(double heading) {
        log.write(new AndroidMotionHeadingRecord(this.logRecordTimeProvider.invoke(), heading));
    }

    /**
     * Rotation samples are not recorded.
     */
    @Override
    public void onRotation(long time, double rotX, double rotY) {

    }

    @Override
    public void onHeadingUpdate(HeadingSwitcherEstimate headingEstimate) {
        Intrinsics.checkNotNullParameter(headingEstimate, "headingEstimate");
        // The time is read once and shared by both records, so the switcher record and its heading
        // record carry the same timestamp.
        LogRecordTime timeMicros = this.logRecordTimeProvider.invoke();
        log.write(new AndroidHeadingSwitcherRecord(timeMicros, headingEstimate));
        // The second record stores the switcher heading in NED radians, marked CONFIRMED.
        log.write(new AndroidHeadingRecord(
                timeMicros,
                headingEstimate.getHeadingNedInRad(), EstimateState.CONFIRMED));
    }

    public LogRecordingListener(
            LogWriter log,
            Function0<? extends LogRecordTime> logRecordTimeProvider) {
        Intrinsics.checkNotNullParameter(log, "log");
        Intrinsics.checkNotNullParameter(logRecordTimeProvider, "logRecordTimeProvider");
        this.log = log;
        // The unchecked cast holds for reading, since a provider of any subtype only returns
        // LogRecordTime values.
        this.logRecordTimeProvider = (Function0<LogRecordTime>) logRecordTimeProvider;
    }

    @Override
    public void onSettingsUpdate(ConfigType settings) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        NavigationSettingsListener.DefaultImpls.onSettingsUpdate(this, settings);
    }

    @Override
    public void onValueUpdate(double value) {
        NavigationSettingsListener.DefaultImpls.onValueUpdate(this, value);
    }

    @Override
    public void onStop() {
        NavigationSettingsListener.DefaultImpls.onStop(this);
    }
}
