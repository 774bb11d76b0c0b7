/*
 * Base of the sensor-fusion filters: raw samples go to a step counter, a heading computer and a
 * speed tracker taken from NavComponents, and their callbacks drive the filter. Steps, radio scans
 * and timed updates become NavFilterEvents that end in applyEvent, which smooths the point
 * estimate, converts it to a location and reports location, status and motion type to the single
 * listener. Pressure measurements instead go to the subclass through onSensorEvent. The field
 * navFilterHeadingEstimate is shared state: the heading callback and applyFloorOffset replace it,
 * while step creation and the point estimator read it. Subclasses supply onSensorEvent,
 * createEstimate and onStop.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public abstract class AbstractNavFilter implements NavFilter
{
    protected final NavFilterSettings settings;
    private final RadioUpdater radioUpdater;
    private final NetworkMap mapStateHolder;
    private final StepCounter stepCounter;
    private final HeadingComputer headingProcessor;
    private final SpeedTracker speedTracker;
    private final SmoothingFilter smoother;
    private final LocationUpdater sampleSpreader;
    private final Estimator pointEstimator;
    private final Tag hypothesesEstimator;
    /**
     * Power mode from addPowerMode, starting as FOREGROUND; through isMoving, isForeground and
     * isBackground it decides whether steps and accelerations reach the particle set.
     */
    private Pressure mode = Pressure.FOREGROUND;
    /**
     * Every use reads this field afresh, so a set replaced by setSampleSet takes effect on the
     * next event.
     */
    protected ParticleSet floor;

    /**
     * Null until setListener; while null, events still update lastLocation and the heading state
     * but nothing is reported.
     */
    private NavFilterListener listener;
    private NavFilterEvent lastEvent;
    private Step lastStep;
    /**
     * Replaced as a whole by the heading callback and by applyFloorOffset; its reference heading
     * becomes the direction of each new step.
     */
    private HeadingEstimate navFilterHeadingEstimate;
    private SLCoordinate3D lastLocation;
    private LocationStatus locationStatus;
    /**
     * Chosen once in the constructor from the map type and never replaced.
     */
    private final NavStateHolder stateHolder;

    @Override
    public String toString()
    {
        return "NavFilter [, state=" + stateHolder.getState() + ", mapId="
                + mapStateHolder.getMapInfo().getMapId() + ", mapVersionId="
                + mapStateHolder.getMapInfo().getMapVersionId()
                + ", subMapType=" + mapStateHolder.getSubMapInfo().getSubMapType()
                + ", subMapId=" + mapStateHolder.getSubMapInfo().getSubMapId()
                + ", lastLocation=" + lastLocation + ", lastNavFilterEvent="
                + lastEvent
                + ", navFilterHeadingEstimate=" + navFilterHeadingEstimate + "]";
    }

    protected boolean isStateReliable()
    {
        return stateHolder.isReliable();
    }

    abstract void onSensorEvent(final Measurement measurement);

    abstract NavFilterEvent createEstimate(Step step, double timeInNanos);

    /**
     * The anonymous listener fields declared below are instance initializers, which Java runs
     * before this constructor body, so they are already set when they are registered here.
     */
    public AbstractNavFilter(NavComponents components)
    {
        settings = components.getNavFilterSettings();
        mapStateHolder = components.getNetworkMap();
        floor = components.getParticleSet();
        pointEstimator = components.getPointEstimator();
        hypothesesEstimator = components.getHypothesesEstimator();
        radioUpdater = components.getRadioUpdater();

        stepCounter = components.registerStepListener(stepListener);
        headingProcessor = components.registerHeadingListeners(headingListener, headingSource);
        speedTracker = components.registerPressureListener(speedListener);
        smoother = components.getPositionSmoother();
        sampleSpreader = components.getLocationUpdater();

        // Both start non-null, so toString and computeHeadingEstimate work before any event
        // arrives.
        lastEvent = new InitialEvent();
        navFilterHeadingEstimate = new HeadingEstimate();

        // A simple map gets a state context built from the settings alone; any other map gets a
        // holder that also uses the radio updater and the point estimator.
        if (mapStateHolder.isSimple())
        {
            stateHolder = new NavStateContext(settings);
        }
        else
        {
            stateHolder = new NavStateHolderImpl(settings, radioUpdater, pointEstimator);
        }
    }

    /**
     * A null event is ignored with no state change. Otherwise the event becomes lastEvent, the raw
     * point estimate is smoothed with the current motion type, and the result is stored in
     * lastLocation before the listener check, so the stored values stay current even without a
     * listener.
     */
    protected void applyEvent(final NavFilterEvent event)
    {
        if (event == null)
        {
            return;
        }

        lastEvent = event;
        // Simple maps skip map-model filtering with FilterType.NONE; other maps use the model from
        // the settings.
        FilterType type = mapStateHolder.isSimple() ? FilterType.NONE : settings.getMapModel();
        MapPosEst filtered = smoother.filter(getEstimate(), buildState(), type);
        lastLocation = mapStateHolder.toLocation(filtered.getPosition());
        locationStatus = stateHolder.getStatus();

        if (!Double.isNaN(lastLocation.getLatitude()) && Double.isNaN(lastLocation.getLongitude()))
        {
        }

        if (listener == null)
        {
            return;
        }

        // The listener receives the smoothed position and the smoother's std dev, not the raw
        // estimate's.
        listener.onUpdate(lastLocation, filtered.getPosStdDev(), stateHolder.getStatus(), event.getSource());

        // The motion type is classified again after onUpdate and reported as a separate activity
        // callback.
        MotionType motionType = buildState();
        listener.onActivityChanged(motionType);
    }

    /**
     * Reads the step counter's walking state and the speed tracker's speed state at call time and
     * combines them through MotionStateMapper.
     */
    public MotionType buildState()
    {
        return MotionStateMapper.classifyMotion(stepCounter.getWalkingState(), speedTracker.getSpeedState());
    }

    @Override
    public void setListener(NavFilterListener listener)
    {
        this.listener = listener;
    }

    /**
     * Only detaches the listener; the heading, the particles and the navigation state are kept.
     */
    @Override
    public void reset()
    {
        this.listener = null;
    }

    /**
     * Raw, unsmoothed estimate computed afresh on each call from the current heading state.
     */
    public MapPosEst getEstimate()
    {
        return pointEstimator.estimate(navFilterHeadingEstimate);
    }

    public Measurement getFloorSample()
    {
        return speedTracker.getState();
    }

    protected boolean hasFloorSample()
    {
        return speedTracker.isReady();
    }

    /**
     * Unlike the location given to the listener, this converts the raw estimate without smoothing.
     */
    @Override
    public SLCoordinate3D getPosition()
    {
        return mapStateHolder.toLocation(getEstimate().getPosition());
    }

    @Override
    public double getPosStdDev()
    {
        // Computes its own fresh raw estimate, separate from the one behind getPosition.
        return getEstimate().getPosStdDev();
    }

    /**
     * This method and setSampleSet lock this instance, the same monitor as the two scan methods;
     * the listener callbacks marked synchronized lock their own anonymous objects instead.
     */
    @Override
    public synchronized ParticleSet getSampleSet()
    {
        return floor;
    }

    @Override
    public synchronized void setSampleSet(final ParticleSet sampleSet)
    {
        floor = sampleSet;
    }

    @Override
    public boolean isReliable()
    {
        return radioUpdater.isInformative();
    }

    /**
     * Only moves the map's location; no event is produced and the listener is not called.
     */
    @Override
    public void update(SLCoordinate3D location) throws InvalidDataException
    {
        mapStateHolder.setLocation(location);
    }

    /**
     * Spreads the samples by the given motion first, then publishes a time event so that the
     * listener sees the result.
     */
    @Override
    public void updateTimed(final SLCoordinate3D location, final double dt) throws InvalidDataException
    {
        sampleSpreader.applyMotion(location, dt);
        updateHeadingFromMotion();
    }

    protected void updateHeadingFromMotion()
    {
        processEvent(new TimeEvent(0));
    }

    /**
     * The steps run in a fixed order: state reset, heading refresh from the particle displacement,
     * publishing, and only after the smoother has filtered this event, the smoother reset.
     */
    protected void processEvent(final NavFilterEvent stepEvent)
    {
        stateHolder.reset();
        applyFloorOffset();
        applyEvent(stepEvent);
        smoother.reset();
    }

    /**
     * For each new heading, the heading estimate is rebuilt and the listener, if one is set,
     * receives it as a filter event.
     */
    private final HeadingComputerListener headingListener = new HeadingComputerListener()
    {
        @Override
        public void onHeadingChanged(double headingInRad)
        {
            navFilterHeadingEstimate = computeHeadingEstimate(headingInRad);

            if (listener != null)
            {
                listener.onFilterEvent(navFilterHeadingEstimate);
            }
        }
    };

    /**
     * Keeps the stored error and std dev and shifts only the heading: with a raw heading of 1.0
     * rad and a stored error of 0.1, the first argument is 1.1, the second is the old std dev and
     * the third is the raw 1.0.
     */
    private HeadingEstimate computeHeadingEstimate(double heading)
    {
        return new HeadingEstimate(heading + navFilterHeadingEstimate.getHeadingErrorInRad(), navFilterHeadingEstimate.getHeadingStdDevInRad(), heading);
    }

    /**
     * Supplies the heading computer with the map deviation for the channel key of whichever
     * particle set is current at call time.
     */
    private final MeanLinkHeadingProvider headingSource = new MeanLinkHeadingProvider()
    {
        @Override
        public double getHeading()
        {
            ChannelKey channelKey = floor.getChannelKey();
            return mapStateHolder.getDeviation(channelKey);
        }
    };

    /**
     * A new measurement goes to the subclass and then refreshes the heading state, a reset maps to
     * the subclass's onStop, and a speed change only re-reports the motion type.
     */
    public final SpeedListener speedListener = new SpeedListener()
    {
        @Override
        public synchronized void onStateChanged(Measurement state)
        {
            onSensorEvent(state);
            applyFloorOffset();
        }

        @Override
        public void onReset()
        {
            onStop();
        }

        @Override
        public void onSpeedChanged(SpeedState state)
        {
            if (listener == null)
            {
                return;
            }
            listener.onActivityChanged(buildState());
        }
    };


    private final StepListener stepListener = new StepListener()
    {

        @Override
        public void onStateChanged(WalkingStateDetector.WalkingState stepState, double heading)
        {
            if (listener == null)
            {
                return;
            }

            listener.onActivityChanged(buildState());
            listener.onHeadingChanged(heading);
        }

        @Override
        public synchronized void onStepDetected(long time)
        {
            // Runs for every detected step, before the reliability and walking checks that may
            // drop the step.
            stateHolder.onEnter();

            if (!isStateReliable())
            {
                return;
            }

            if (!settings.isWalkingStateEnabled())
            {
                return;
            }

            // The particle set is reset before the subclass builds its estimate from the step.
            floor.reset();

            // The length comes from getSpeed and the direction from the current reference heading,
            // so a heading callback between steps changes the direction of the next step.
            final Step step = new Step(getSpeed(), navFilterHeadingEstimate.getReferenceHeadingNedInRad());
            final NavFilterEvent stepEvent = createEstimate(step, time);

            // If the subclass returns null, the heading is still refreshed and applyEvent then
            // drops the event.
            applyFloorOffset();
            applyEvent(stepEvent);
        }
    };


    /**
     * A bare step is applied only in FOREGROUND mode with the stationary setting on; otherwise
     * nothing happens.
     */
    protected void applyStep(final Step step)
    {
        if (isForeground())
        {
            floor.applyStep(step);
        }
    }


    /**
     * Applies an estimate of a subclass to the particles: a step (also a StepEstimate) through
     * applyStepEvent, pressure and displacement events through their apply methods. Other events
     * and null change nothing.
     */
    protected void addEstimate(final NavFilterEvent estimate)
    {
        if (estimate instanceof StepEvent)
        {
            applyStepEvent((StepEvent) estimate);
        }
        else if (estimate instanceof PressureEvent)
        {
            applyPressureEvent((PressureEvent) estimate);
        }
        else if (estimate instanceof AccelerationEvent)
        {
            applyAccelerationEvent((AccelerationEvent) estimate);
        }
    }

    /**
     * Publishes the current estimate for the given event.
     */
    protected void setEstimate(final NavFilterEvent estimate)
    {
        applyEvent(estimate);
    }

    protected void setLastStep(final Step step)
    {
        lastStep = step;
    }

    protected boolean isReady()
    {
        return isStateReliable();
    }

    public NavState getCurrentMap()
    {
        return stateHolder.getState();
    }

    /**
     * Rebuilds the heading estimate from the particle displacement while keeping the reference
     * heading: with reference 0.5 and displacement (0.2, 0.3) the new estimate gets 0.7, 0.3 and
     * 0.5. Because the reference is reused, repeated calls do not accumulate the displacement.
     */
    private void applyFloorOffset()
    {
        Displacement floorOffset = floor.getDisplacement();
        double dx = navFilterHeadingEstimate.getReferenceHeadingNedInRad() + floorOffset.dx;
        double dy = floorOffset.dy;
        double heading = navFilterHeadingEstimate.getReferenceHeadingNedInRad();

        navFilterHeadingEstimate = new HeadingEstimate(dx, dy, heading);
    }

    @Override
    public void setHeading(final double offset)
    {
        // This method and predict do nothing when no heading computer was registered.
        if (headingProcessor != null)
        {
            headingProcessor.applyOffset(offset);
        }
    }

    @Override
    public void predict(final long nowInNanos, final double speed, final double delta)
    {
        if (headingProcessor != null)
        {
            headingProcessor.predict(nowInNanos, speed, delta);
        }
    }

    @Override
    public void addAccelerometer(final AccelerometerMeasurement sample)
    {
        // Accelerometer samples go only to the step counter; detected steps then come back through
        // stepListener.
        stepCounter.onSensorSample(sample);
    }

    @Override
    public void addGyro(final GyroMeasurement sample)
    {
        // Possible noop
    }

    @Override
    public void addMagnetometer(final MagnetometerMeasurement sample)
    {
        // Possible noop
    }

    abstract void onStop();

    @Override
    public void addPressure(final PressureMeasurement sample)
    {
        speedTracker.update(sample);
    }

    @Override
    public void addPowerMode(final Pressure mode)
    {
        // Takes effect on the next step or acceleration event; a null mode makes the enum switches
        // below throw NullPointerException.
        this.mode = mode;
    }

    @Override
    public void reinit()
    {
        // Possibly noop
    }

    /**
     * The scan is dropped while the map is inactive or when the sensor model does not use beacons.
     * Otherwise it updates the state, a beacon event is published and the radio updater may be
     * told.
     */
    @Override
    public synchronized void addBeaconScan(final BeaconScan sample)
    {
        if (!mapStateHolder.isActive())
        {
            return;
        }

        if (!settings.getSensorModel().usesBeacons())
        {
            return;
        }

        applySample((RadioScan) sample);

        final NavFilterEvent filterEvent = new BeaconEvent(0);
        applyEvent(filterEvent);
        notifyListener();
    }

    /**
     * Mirrors addBeaconScan, but the gate is Wi-Fi use and the event published is a WifiEvent.
     */
    @Override
    public synchronized void addWifiScan(final WifiScan sample)
    {
        if (!mapStateHolder.isActive())
        {
            return;
        }

        if (!settings.getSensorModel().usesWifi())
        {
            return;
        }

        applySample((RadioScan) sample);

        final NavFilterEvent filterEvent = new WifiEvent(0);
        applyEvent(filterEvent);
        notifyListener();
    }

    private void applySample(final RadioScan sample)
    {
        // State processing comes first, and then the heading is refreshed from the particle
        // displacement.
        stateHolder.process(sample);

        applyFloorOffset();
    }

    /**
     * The radio updater hears of a finished update only while the state is reliable.
     */
    protected void notifyListener()
    {
        if (isStateReliable())
        {
            radioUpdater.onUpdateComplete(getCurrentMap());
        }
    }

    @Override
    public Boolean getValidity()
    {
        return false;
    }

    /**
     * On a non-simple map with dead reckoning, the step length scales with the step frequency,
     * which is capped at 1.5: for a length of 0.7, a frequency of 2.0 gives 1.5/1.5*0.9*0.7 = 0.63
     * and a frequency of 1.0 gives 0.42. Otherwise the configured length is returned unchanged.
     */
    private double getSpeed()
    {
        double length = settings.getStepLength();

        if (!mapStateHolder.isSimple() && settings.isDeadReckoning())
        {
            double fUpper = 1.5;

            return Math.min(fUpper, stepCounter.getStepFrequency()) / fUpper * 0.9 * length;
        }

        return length;
    }

    /**
     * Steps are applied only while moving, and the background flag is passed on with them.
     */
    protected void applyStepEvent(final StepEvent stepEvent)
    {
        if (isMoving())
        {
            floor.applyStep(stepEvent.getStep(), stepEvent.getTimeInNanos(), isBackground());
        }
    }

    protected void applyPressureEvent(final PressureEvent pressureEvent)
    {
        // Pressure events are applied in every mode.
        floor.applyPressure(pressureEvent.getPressure(), pressureEvent.getTimeInNanos());
    }

    protected void applyAccelerationEvent(final AccelerationEvent accelerationEvent)
    {
        if (isMoving())
        {
            floor.applyAcceleration(accelerationEvent.getX(), accelerationEvent.getY(), accelerationEvent.getTimeInNanos(), isBackground());
        }
    }

    private boolean isMoving()
    {
        // True in FOREGROUND or BACKGROUND_HIGH mode with the walking state enabled.
        return isActiveState(mode) && settings.isWalkingStateEnabled();
    }

    private boolean isBackground()
    {
        // Exact complement of isForeground: true unless the mode is FOREGROUND and the stationary
        // setting is on.
        return !isForegroundState(mode) || !settings.isStationary();
    }

    private boolean isForeground()
    {
        return isForegroundState(mode) && settings.isStationary();
    }

    private static boolean isForegroundState(final Pressure navMode)
    {
        // Only FOREGROUND counts; BACKGROUND_HIGH and every other mode return false.
        switch (navMode)
        {
            case FOREGROUND:
                return true;
            case BACKGROUND_HIGH:
            default:
                return false;
        }
    }

    private static boolean isActiveState(final Pressure navMode)
    {
        // FOREGROUND and BACKGROUND_HIGH count as active; every other mode does not.
        switch (navMode)
        {
            case FOREGROUND:
            case BACKGROUND_HIGH:
                return true;
            default:
                return false;
        }
    }


}
