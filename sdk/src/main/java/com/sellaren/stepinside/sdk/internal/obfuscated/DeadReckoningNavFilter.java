/*
 * Tracks position by dead reckoning alone: each detected step moves a map position by the
 * environment's step length along the latest heading, and the position covariance grows with every
 * step. Accelerometer samples feed the step counter and the heading estimator, gyro and
 * magnetometer samples feed only the heading estimator, and pressure feeds a Kalman speed tracker
 * that serves only motion classification. updateTimed resets position and covariance, while radio
 * scans, power mode, heading offsets and predict are ignored.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class DeadReckoningNavFilter implements NavFilter
{
    private final StepCounter sensorHub;
    private final HeadingEstimator stepSensor;
    private MapPos position;
    /**
     * Holds the last value from the heading listener and is used as the heading of new steps; it
     * is 0.0 until the heading estimator reports.
     */
    private double speed = 0.0;

    private NetworkMap mapStateHolder;
    private NavFilterListener listener = null;
    private StepEvent lastStep;
    private SpeedTracker estimator;

    /**
     * Position covariance in map x and y; accumulateVariance grows it, updateTimed resets it, and
     * getPosStdDev derives the accuracy from it.
     */
    private double varX = 0.0;
    private double covXY = 0.0;
    private double varY = 0.0;
    private NavEnvironment environment;

    private final StepListener stepListener = new StepListener()
    {
        @Override
        public void onStepDetected(long time)
        {

            final Step step = new Step(environment.getStepLength2(), speed);

            // Make a position estimate
            final double heading = mapStateHolder.adjustHeading(step.heading, position.getFloor());
            // Map headings are measured clockwise from the map's y axis (NetworkMap), so x advances
            // by the length times the sine of the heading and y by the cosine. For example, 0.7 at
            // heading 0 adds 0.7 to y only.
            final double xNew = position.getX() + step.length * Math.sin(heading);
            final double yNew = position.getY() + step.length * Math.cos(heading);

            // Height, floor and the stored heading carry over unchanged, so steps never change the
            // floor.
            position = new MapPos(xNew, yNew, position.getZ(), position.getFloor(), position.getHeading());

            // The covariance grows with the same floor-adjusted heading before the listener is
            // told, so the reported accuracy already includes this step.
            accumulateVariance(step, position.getFloor());
            notifyUpdate();
            lastStep = new StepEvent(step, 0);
        }

        @Override
        public void onStateChanged(WalkingStateDetector.WalkingState stepState, double heading)
        {
            if (listener != null)
            {
                listener.onActivityChanged(getMotionType());
                listener.onHeadingChanged(heading);
            }
        }
    };

    private final HeadingListener headingListener = new HeadingListener()
    {
        @Override
        public void onHeading(final double value)
        {
            // Stores the heading and forwards it as a filter event; rotation callbacks are
            // ignored.
            speed = value;

            if (listener != null)
            {
                listener.onFilterEvent(new HeadingEstimate(value));
            }
        }

        @Override
        public void onRotation(long time, double x, double y)
        {
        }
    };

    /**
     * Only speed changes have an effect, re-reporting the motion type; the measurement and reset
     * callbacks do nothing.
     */
    private final SpeedListener speedListener = new SpeedListener()
    {
        @Override
        public void onStateChanged(Measurement state)
        {

        }

        @Override
        public void onReset()
        {

        }

        @Override
        public void onSpeedChanged(SpeedState state)
        {
            if (listener == null)
            {
                return;
            }

            listener.onActivityChanged(getMotionType());
        }
    };

    public DeadReckoningNavFilter(final NetworkMap mapStateHolder, final NavEnvironment environment)
    {
        this.mapStateHolder = mapStateHolder;
        this.environment = environment;

        sensorHub = new StepCounter(environment);
        sensorHub.setListener(stepListener);

        // Starts at the map's reference point on the first floor returned by getFloorNrs, with
        // heading 0.0.
        final SLCoordinate3D slCoordinate = new SLCoordinate3D(mapStateHolder.getReferencePoint(), mapStateHolder.getFloorNrs().get(0));
        position = new MapPos(mapStateHolder.toMapCoordinate(slCoordinate), 0.0);
        lastStep = new StepEvent(new Step(0.0, 0.0), 0);

        // The heading estimator starts from the initial coordinate and reports through
        // headingListener.
        stepSensor = HeadingEstimatorFactory.createWithLocation(environment, slCoordinate.toCoordinate2D(), headingListener);
        speed = 0.0;

        // Tuning for the pressure-based speed tracker, whose speed state getMotionType combines
        // with the walking state.
        KalmanSettings settings = new KalmanSettings();
        settings.initialP11 = 1.0;
        settings.initialP22 = 0.02;
        settings.measurementNoise = 0.1;
        settings.initialQ = 0.0;
        settings.boostQ = 1e-6;
        settings.noiseGrowth = 9.0;

        settings.transientNoiseLimit = 0.001;
        settings.changeThreshold = 0.012;
        settings.stableThreshold = 0.005;
        settings.escalatorSpeedThreshold = 0.05;
        estimator = new KalmanSpeedTracker(settings);
        estimator.setListener(speedListener);
    }

    /**
     * Every update is reported as CONFIRMED with source STEP, including those from updateTimed,
     * and is followed by a motion-type callback.
     */
    private void notifyUpdate()
    {
        if (listener == null)
        {
            return;
        }
        double posStdDev = getPosStdDev();

        listener.onUpdate(mapStateHolder.toLocation(position.getPosition()), posStdDev, LocationStatus.CONFIRMED, MeasurementSource.STEP);

        listener.onActivityChanged(getMotionType());
    }

    @Override
    public ParticleSet getSampleSet()
    {
        // No particle set is kept: this returns null and setSampleSet ignores its argument.
        return null;
    }

    @Override
    public void setSampleSet(ParticleSet floor)
    {
        // Noop
    }

    @Override
    public void setListener(NavFilterListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void reset()
    {
        this.listener = null;
    }

    /**
     * Jumps to the given coordinate and restarts the covariance from dt: the x variance is dt
     * squared, the y variance a fiftieth of that, and the covariance is zero. For dt = 2 this
     * gives 4, 0.08 and 0, so getPosStdDev returns 2.
     */
    @Override
    public void updateTimed(final SLCoordinate3D spaceLibCoordinate, final double dt)
    {
        position = new MapPos(mapStateHolder.toMapCoordinate(spaceLibCoordinate), 0.0);
        varX = dt * dt;
        covXY = 0.0;
        varY = varX / 50.0;
        notifyUpdate();
    }

    @Override
    public SLCoordinate3D getPosition()
    {
        return new SLCoordinate3D(mapStateHolder.toLocation(position.getPosition()));
    }

    @Override
    public void update(SLCoordinate3D location) throws InvalidDataException
    {
        mapStateHolder.setLocation(location);
    }

    /**
     * Carries the step-length and heading variances through the derivatives of the x and y
     * increments. For heading 0 and length 0.7, x gains 0.49 times the heading variance, y gains
     * 0.09 and the covariance is unchanged.
     */
    private void accumulateVariance(final Step step, final FloorNr floorNr)
    {

        final double heading = mapStateHolder.adjustHeading(step.heading, floorNr);

        final double gx = Math.sin(heading);
        final double hx = step.length * Math.cos(heading);
        final double gy = Math.cos(heading);
        final double hy = -step.length * Math.sin(heading);

        // Variances of the step length and of the heading
        final double lengthVar = 0.09;
        final double headingVar = 0.0039478417604357436;

        varX += gx * gx * lengthVar + hx * hx * headingVar;
        covXY += gx * lengthVar * gy + hx * hy * headingVar;
        varY += gy * gy * lengthVar + hy * hy * headingVar;
    }

    /**
     * For varX 1, varY 0.02 and no covariance this is 0.51 + sqrt(0.2601 - 0.02) = 1.0, the larger
     * of the two variances.
     */
    private double computeVariance()
    {
        // Largest eigenvalue of the position covariance
        double max = (varX + varY) / 2.0 + Math.sqrt((varX + varY) * (varX + varY) / 4.0 - varX * varY + covXY * covXY);
        return max;
    }

    public MotionType getMotionType()
    {
        return MotionStateMapper.classifyMotion(sensorHub.getWalkingState(), estimator.getSpeedState());
    }

    @Override
    public double getPosStdDev()
    {
        // Taking the largest eigenvalue reports the accuracy along the least certain direction.
        return Math.sqrt(computeVariance());
    }

    @Override
    public Boolean getValidity()
    {
        return false;
    }

    @Override
    public boolean isReliable()
    {
        return false;
    }

    @Override
    public void addWifiScan(WifiScan sample)
    {
        // Noop
    }

    @Override
    public void addBeaconScan(BeaconScan sample)
    {
        // Noop
    }

    @Override
    public void addAccelerometer(final AccelerometerMeasurement sample)
    {
        // Each accelerometer sample goes to both the step counter and the heading estimator.
        sensorHub.onSensorSample(sample);
        stepSensor.onAcceleration(sample);
    }

    @Override
    public void addGyro(final GyroMeasurement sample)
    {
        stepSensor.onGyro(sample);
    }

    @Override
    public void addMagnetometer(final MagnetometerMeasurement sample)
    {
        stepSensor.onMagnetometer(sample);
    }

    @Override
    public void addPressure(final PressureMeasurement sample)
    {
        estimator.update(sample);
    }

    @Override
    public void addPowerMode(final Pressure mode)
    {
        // Noop
    }

    @Override
    public void reinit()
    {
        // Resets only the heading estimator; position and covariance stay as they are.
        stepSensor.reset();
    }

    @Override
    public void setHeading(double offset)
    {
        //Noop
    }

    @Override
    public void predict(long time, double speed, double dir)
    {
        //Noop
    }
}
