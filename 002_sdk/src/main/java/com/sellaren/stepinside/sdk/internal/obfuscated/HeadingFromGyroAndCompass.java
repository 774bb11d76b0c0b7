/*
 * Estimates heading with a one-dimensional Kalman-style filter. Gyroscope events add integrated
 * rotation to the estimate, and compass events add the headings they derive. Both kinds of event
 * share one clock, lastGyroTime, and a gap of 2 s or more resets the filter. Accelerometer events
 * feed an OrientationTracker, which turns gyro and compass vectors into a rotation rate about, and
 * a heading in, the horizontal plane. All filter state is changed under the object's lock, while
 * listeners are called outside it: onHeading goes through a rate and change gate, and
 * onHeadingUpdate carries the latest rotation rate.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class HeadingFromGyroAndCompass implements HeadingEstimator {
    /**
     * Holds the most negative time step seen between events. It is only ever written.
     */
    private double backwardTimeSec = 0.0D;
    private final HeadingSettings settings;
    /**
     * Declination in radians, added to every compass heading.
     */
    private double declination;
    /**
     * Holds the last gyro rotation rate, which compass events use to propagate the estimate. It is
     * null until a gyro event is processed and again after each reset.
     */
    private Double lastRotation = null;
    private ListenerRegistry<HeadingListener> listeners = new ListenerRegistry<>();
    private OrientationTracker orientation;
    private HeadingUpdateTimeUtility headingGate;
    private long lastGyroTime = 0L;
    private long lastCompassTime = 0L;
    /**
     * Starts at 1000 after each reset, so the first compass update takes almost all of the compass
     * heading (weight 1000/1000.1).
     */
    private double headingVariance;
    private double headingEstimate;
    private Double lastCompassHeading;

    public HeadingFromGyroAndCompass(double initialDeclination, HeadingSettings settings) {
        this(initialDeclination, new OrientationTracker(), new HeadingUpdateTimeUtility(settings), settings);
    }

    HeadingFromGyroAndCompass(double initialDeclination, OrientationTracker orientation, HeadingUpdateTimeUtility headingGate, HeadingSettings settings) {
        this.settings = settings;
        this.declination = initialDeclination;
        this.orientation = orientation;
        this.headingGate = headingGate;
        this.lastCompassHeading = null;
        this.headingEstimate = 0.0D;
        this.resetState();
    }

    @Override
    public void onMagneticField(MagneticField mf) {
        this.declination = declinationFrom(mf);
    }

    @Override
    public void addListener(HeadingListener l) {
        this.listeners.add(l);
    }

    @Override
    public void removeListener(HeadingListener l) {
        this.listeners.remove(l);
    }

    /**
     * Snaps the estimate to the last compass heading, if there is one, and makes its variance very
     * large, so the next compass reading dominates.
     */
    private synchronized void resetState() {
        this.orientation.reset();
        if (this.lastCompassHeading != null) {
            this.headingEstimate = this.lastCompassHeading;
        }

        this.headingVariance = 1000.0D;
        this.lastRotation = null;
    }

    private boolean isValid(double dtSeconds) {
        // Negative gaps never reach here because the time-delta methods clamp them to 0. Only gaps
        // of 2 s or more fail.
        return dtSeconds < 2.0D;
    }

    /**
     * Used by both compass and gyro events, so each measures time from whichever came last.
     * Example: lastGyroTime 1.0e9 ns and a new timestamp of 1.5e9 ns give 0.5 s. An older
     * timestamp gives 0 and does not move the clock. Because lastGyroTime starts at 0, the first
     * event with a timestamp of 2e9 ns or more produces an invalid gap.
     */
    private double timeDelta(long timeNanos) {
        double dt = 1.0E-9D * (double)(timeNanos - this.lastGyroTime);
        if (dt < 0.0D) {
            if (dt < this.backwardTimeSec) {
                this.backwardTimeSec = dt;
            }

            dt = 0.0D;
        } else {
            this.lastGyroTime = timeNanos;
        }

        return dt;
    }

    /**
     * Called only from onGyroscope with gyro timestamps. It therefore measures the gap between
     * consecutive gyro events on its own clock, and that gap is passed to listeners as dt.
     */
    private double compassTimeDelta(long timeNanos) {
        double dt = 1.0E-9D * (double)(timeNanos - this.lastCompassTime);
        if (dt < 0.0D) {
            dt = 0.0D;
        } else {
            this.lastCompassTime = timeNanos;
        }

        return dt;
    }

    private Double headingFromCompass(CompassMeasurement compass) {
        Vector3 headingVector;
        // Once the tracker has a gravity estimate, the compass vector is crossed with it and
        // rotated through applyAttitude before its x and y are read. Before that, the raw x and y
        // are used.
        if (this.orientation.isInitialized()) {
            Vector3 gx = this.orientation.projectMotion(compass);
            headingVector = this.orientation.applyAttitude(gx);
            return this.headingFromComponents(headingVector.getX(), headingVector.getY());
        } else {
            return this.headingFromComponents(compass.getVector().getX(), compass.getVector().getY());
        }
    }

    private double headingFromComponents(double east, double north) {
        // The result is not wrapped here. Example: east 1, north 0 gives -π/2 plus the
        // declination.
        return -Math.atan2(east, north) + this.declination;
    }

    /**
     * Rotation is integrated into the heading, and the variance grows with dt squared. Example: dt
     * 0.02 s with increase 0.001 adds 4e-7, while the prediction rate of 4.0 adds 0.0016.
     */
    private void updateFilter(double dtSeconds, double rotation, double varIncrease) {
        this.headingEstimate += dtSeconds * rotation;
        this.headingEstimate = this.wrapAngle(this.headingEstimate);
        this.headingVariance += dtSeconds * dtSeconds * varIncrease;
    }

    private void updateGyro(double dtSeconds, double rotation) {
        this.updateFilter(dtSeconds, rotation, 0.001D);
    }

    /**
     * Used when no rotation rate is known. The heading is left unchanged and its uncertainty grows
     * much faster than with a measured rate.
     */
    private void predictGyro(double dtSeconds) {
        this.updateFilter(dtSeconds, 0.0D, 4.0D);
    }

    // Scalar Kalman update of the heading estimate with the compass heading
    private void updateWithCompass(CompassMeasurement compassMeasurement) {
        // With the compass disabled the noise is 0, so any positive variance gives weight 1 and
        // the compass heading replaces the estimate outright.
        double compassNoise = this.settings.isCompassEnabled() ? 0.1D : 0.0D;
        Double currentHeading = this.headingFromCompass(compassMeasurement);
        if (currentHeading == null) {
            this.resetState();
        } else {
            // Wrapping the difference makes the correction take the short way around the circle.
            double difference = this.wrapAngle(currentHeading - this.headingEstimate);
            double combinedVariance = this.headingVariance + compassNoise;
            // Example: variance 0.1 and noise 0.1 give weight 0.5. The estimate moves halfway to
            // the compass heading and the variance drops to 0.05.
            double newWeight = this.headingVariance / combinedVariance;
            this.headingEstimate += newWeight * difference;
            this.headingEstimate = this.wrapAngle(this.headingEstimate);
            this.headingVariance = (1.0D - newWeight) * this.headingVariance;
            this.lastCompassHeading = currentHeading;
        }
    }

    @Override
    public void onCompass(CompassMeasurement compass) {
        // While the tracker's motion counter is above zero, compass events reset the filter and
        // publish nothing.
        if (this.orientation.hasSamples()) {
            this.resetState();
        } else {
            synchronized(this) {
                double dt = 0.0D;
                dt = this.timeDelta(compass.getTimestampNanos());
                if (!this.isValid(dt)) {
                    this.resetState();
                    return;
                }

                // The estimate is first propagated to the compass timestamp, using the last gyro
                // rate if there is one, and only then corrected by the compass.
                if (this.lastRotation == null) {
                    this.predictGyro(dt);
                } else {
                    this.updateGyro(dt, this.lastRotation.doubleValue());
                }

                this.updateWithCompass(compass);
            }

            // Notification happens after the lock is released, so listeners never run while the
            // filter is locked.
            this.notifyHeadingChange(compass.getTimestampNanos());
        }
    }

    @Override
    public void onAccelerometer(AccelerometerMeasurement acc) {
        synchronized(this) {
            this.orientation.update(acc);
        }
    }

    @Override
    public void onGyroscope(GyroscopeMeasurement gyro) {
        // Gyro events are ignored entirely unless both the gyro and the compass are enabled.
        if (this.settings.isGyroEnabled() && this.settings.isCompassEnabled()) {
            double compassTimeDelta = 0.0D;
            synchronized(this) {
                double dt = this.timeDelta(gyro.getTimestampNanos());
                compassTimeDelta = this.compassTimeDelta(gyro.getTimestampNanos());
                if (!this.isValid(dt)) {
                    this.resetState();
                    return;
                }

                // The rate is null until the tracker has seen an accelerometer sample. In that
                // case the heading is only predicted, and lastRotation is set to 0 so that later
                // compass events integrate no rotation.
                Double rotation = this.orientation.gyroRate(gyro);
                if (rotation != null) {
                    this.updateGyro(dt, rotation);
                    this.lastRotation = rotation;
                } else {
                    this.predictGyro(dt);
                    this.lastRotation = 0.0D;
                }
            }

            this.notifyRotation(gyro.getTimestampNanos(), compassTimeDelta);
            this.notifyHeadingChange(gyro.getTimestampNanos());
        }
    }

    @Override
    public void reset() {
        synchronized(this) {
            this.resetState();
        }
    }

    private double wrapAngle(double headingRadians) {
        return MathUtils.wrapAngle(headingRadians);
    }

    private void notifyRotation(final long timeNanos, final double dt) {
        final Double rotation;
        // lastRotation is read under the lock, so listeners get a consistent value even though
        // they are called outside it.
        synchronized(this) {
            rotation = this.lastRotation;
        }
        // dt here is the gap between gyro events from compassTimeDelta. Listeners are skipped when
        // it is 2 s or more, or when no rate has been recorded.
        if (this.isValid(dt) && rotation != null) {
            this.listeners.forEach(new Function1<HeadingListener, Unit>() {
                @Override
                public Unit invoke(HeadingListener it) {
                    it.onHeadingUpdate(timeNanos, rotation.doubleValue(), dt);
                    return null;
                }
            });
        }

    }

    private void notifyHeadingChange(final long timeNanos) {
        // The remainder by 2π keeps the value strictly between -2π and 2π. A NaN estimate resets
        // the filter instead of being published.
        final double heading = this.headingEstimate % 6.283185307179586D;
        if (Double.isNaN(heading)) {
            this.resetState();
            return;
        }

        // The gate passes a heading only after enough time or a large enough turn since the last
        // heading it passed.
        if (this.headingGate.shouldReport(heading, timeNanos)) {
            this.listeners.forEach(new Function1<HeadingListener, Unit>() {
                @Override
                public Unit invoke(HeadingListener it) {
                    it.onHeading(heading);
                    return null;
                }
            });
        }

    }

    private static double declinationFrom(MagneticField mf) {
        // A new model is built on each call, and the fixed constant arguments are passed alongside
        // latitude and longitude. The result, in degrees, is converted to radians.
        DeclinationModel wm = new DeclinationModel();
        double dec = wm.computeDeclination(mf.getLatitude(), mf.getLongitude(), 2016.0D, 0.0D);
        return dec / 180.0D * 3.141592653589793D;
    }

    @Override
    public String toString() {
        return "HeadingFromGyroAndCompass{lastTimeInNanos=" + this.lastGyroTime + ", headingEst=" + this.headingEstimate + ", headingP=" + this.headingVariance + ", lastRotation=" + this.lastRotation + ", declination=" + this.declination + '}';
    }
}
