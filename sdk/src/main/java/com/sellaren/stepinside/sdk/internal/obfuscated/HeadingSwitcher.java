/*
 * Decides on each update whether the motion sensor or the nav filter drives one shared
 * HeadingSwitcherEstimate, and blends out the jump between the two sources over a window taken
 * from the settings. Motion sensor headings are applied only while that source is active. Nav
 * filter estimates are applied only while availability is AVAILABLE, and their standard deviation
 * decides when to switch in either direction. Losing availability forces the motion sensor source.
 * Each applied update wraps the angle, stores the standard deviation and hands the same estimate
 * object to every registered listener.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.Unit;

/**
 * Switches between two different heading sources. One is supplied by the nav filter, and the
 * other is supplied by the motion sensor. The result is a filtered heading estimate.
 */
public final class HeadingSwitcher implements HeadingProvider {

    /**
     * Shared, mutable state that every update changes in place and that listeners receive
     * directly.
     */
    private HeadingSwitcherEstimate estimate;
    private final ListenerRegistry<MotionSensorHeadingListener> listeners;
    private Availability availability;
    private final HeadingSettings settings;
    // Heading standard deviation used for motion sensor headings
    private static final double MOTION_SENSOR_HEADING_STD_DEV_IN_RAD = Math.PI;
    public static final Companion Companion = new Companion();

    @Override
    public void addListener(MotionSensorHeadingListener motionSensorHeadingListener) {
        this.listeners.addListener(motionSensorHeadingListener);
    }

    @Override
    public void removeListener(MotionSensorHeadingListener motionSensorHeadingListener) {
        this.listeners.removeListener(motionSensorHeadingListener);
    }

    @Override
    public void updateMotionSensorHeading(double heading) {
        // While the nav filter is active, motion sensor headings are dropped rather than queued.
        if (this.estimate.getHeadingSource() == HeadingSource.MOTION_SENSOR) {
            this.applyHeadingUpdate(heading, MOTION_SENSOR_HEADING_STD_DEV_IN_RAD);
        }
    }

    @Override
    public void updateNavFilterEstimate(HeadingEstimate navFilterHeadingEstimate) {
        // Availability starts as NOT_AVAILABLE, so nav filter estimates are ignored until
        // updateAvailability reports AVAILABLE.
        if (this.availability != Availability.AVAILABLE) {
            return;
        }

        // Switching to the nav filter needs its standard deviation below getStepFrequencyLimit();
        // switching back needs it above getStepLengthLimit(). A value between the two limits keeps
        // the current source.
        if (this.estimate.getHeadingSource() == HeadingSource.MOTION_SENSOR && navFilterHeadingEstimate.getHeadingStdDevInRad() < this.settings.getStepFrequencyLimit()) {
            this.switchToNavFilter(navFilterHeadingEstimate.getHeadingStdDevInRad() == 0.0);
        } else if (this.estimate.getHeadingSource() == HeadingSource.NAVFILTER && navFilterHeadingEstimate.getHeadingStdDevInRad() > this.settings.getStepLengthLimit()) {
            this.switchToMotionSensor(false);
        }

        // This is checked after a possible switch, so the estimate that triggered a switch to the
        // nav filter is applied at once.
        if (this.estimate.getHeadingSource() == HeadingSource.NAVFILTER) {
            this.applyHeadingUpdate(navFilterHeadingEstimate.getHeadingNedInRad(), navFilterHeadingEstimate.getHeadingStdDevInRad());
        }
    }

    @Override
    public void updateAvailability(Availability availability) {
        this.availability = availability;
        // When the nav filter becomes unavailable, the heading falls back to the motion sensor
        // right away; the next motion sensor heading is then blended.
        if (this.estimate.getHeadingSource() == HeadingSource.NAVFILTER && availability != Availability.AVAILABLE) {
            this.switchToMotionSensor(false);
        }
    }

    private void switchToNavFilter(boolean useSmoothWindow) {
        this.estimate.setHeadingSource(HeadingSource.NAVFILTER);
        // A counter of 0 makes the next update recompute the offset and blend it out. A counter
        // equal to the window length makes the next update take the new heading with no
        // correction.
        this.estimate.setTransitionCounter(useSmoothWindow ? this.settings.getSmoothingWindow() : 0);
        GuiDebugLogger.FACTORY.getInstance().log("NavFilter heading");
    }

    private void switchToMotionSensor(boolean useSmoothWindow) {
        this.estimate.setHeadingSource(HeadingSource.MOTION_SENSOR);
        this.estimate.setTransitionCounter(useSmoothWindow ? this.settings.getSmoothingWindow() : 0);
        GuiDebugLogger.FACTORY.getInstance().log("Motion sensor heading");
    }

    private void applyHeadingUpdate(double newHeadingNedInRad, double stdDevInRad) {
        // The offset is the wrapped difference between the last output and the first heading from
        // the new source, so the first blended output starts close to the old heading.
        if (this.estimate.getTransitionCounter() == 0) {
            this.estimate.setTransitionDiff(MathUtils.wrapAngle(this.estimate.getHeadingNedInRad() - newHeadingNedInRad));
        }

        // Blend out the heading difference over the smoothing window after a switch
        double correction = 0.0;
        if (this.estimate.getTransitionCounter() < this.settings.getSmoothingWindow()) {
            // Example with a window of 4 and an offset of 0.4 rad: the corrections are 0.3, 0.2,
            // 0.1 and then 0, after which none is applied. A window of 0 or less skips blending,
            // so this never divides by zero.
            correction = (1.0 - (1.0 + this.estimate.getTransitionCounter()) / this.settings.getSmoothingWindow()) * this.estimate.getTransitionDiff();
            this.estimate.setTransitionCounter(this.estimate.getTransitionCounter() + 1);
        }

        this.estimate.setHeadingNedInRad(MathUtils.wrapAngle(newHeadingNedInRad + correction));
        this.estimate.setHeadingStdDevInRad(stdDevInRad);
        listeners.forEachListener(listener -> {
            ((MotionSensorHeadingListener) listener).onHeadingUpdate(this.estimate);
            return Unit.INSTANCE;
        });
    }

    public HeadingSwitcher(HeadingSettings settings) {
        this.settings = settings;
        // The counter starts at the window length, so the first motion sensor heading is taken as
        // is instead of being blended from the placeholder 0.0.
        this.estimate = new HeadingSwitcherEstimate(0.0, MOTION_SENSOR_HEADING_STD_DEV_IN_RAD, HeadingSource.MOTION_SENSOR, this.settings.getSmoothingWindow(), 0.0);
        this.listeners = new ListenerRegistry<>();
        this.availability = Availability.NOT_AVAILABLE;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
