package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Pressure filter that estimates the pressure as well as the speed at which the pressure is changing.
 * A Kalman filter models the state of the system as
 *
 * pressure_estimate
 * pressure_velocity_estimate
 *
 * Two CUSUM detectors watch the corrected state: the fast one boosts the process noise when enabled
 * in the settings, the slow one notifies the listener of a reset.
 *
 * @see PressureFilterSettings2
 * @see PressureAltitude
 */
public class AdvancedPressureFilter implements SpeedTracker {
    private final String tag = "PressureFilterWithCusum";

    KalmanState state;
    private double processNoise, measurementNoise;

    private Double lastTime, startTime;
    private boolean initialized;
    private PressureFilterSettings2 settings;
    private PressureMeasurement measurement;

    // Speed state state machine
    private SpeedState speedState;
    private SpeedListener listener;

    //CUSUM parameters

    //Sensitive detectors
    public static double CUSUM_DRIFT = 0.5;
    /**
     * These static tunables are shared by every instance, and the detectors read them only when an
     * instance is created.
     */
    public static double CUSUM_THRESHOLD_FAST = 1.5;
    /**
     * When the fast detector alarms, the process noise is multiplied by this for one step, so the
     * estimate can follow a sudden pressure change.
     */
    public static double QBOOST_FACTOR = 1000;

    //Slow detectors
    public static double CUSUM_THRESHOLD_SLOW = 20;

    //Detectors;
    private CusumDetector cusumFast = new CusumDetector(CUSUM_DRIFT, CUSUM_THRESHOLD_FAST);
    private CusumDetector cusumSlow = new CusumDetector(CUSUM_DRIFT, CUSUM_THRESHOLD_SLOW);

    //For message emission (i.e. do not display results till we are moving)
    private boolean awaitingStart = true;
    public static boolean GATE_EMISSION = true;
    /**
     * About 0.06 hPa: the pressure drop for a 0.5 m rise at sea-level pressure, made positive.
     */
    public static double SLOW_VELOCITY_LIMIT = Math.abs(PressureAltitude.pressureChange(0.5));
    public static double MAX_ELAPSED = 5;
    public static double MIN_ELAPSED = 0.5;

    public AdvancedPressureFilter(PressureFilterSettings2 settings) {
        this.settings = settings;
        this.initialized = false;

        state = new KalmanState();

        state.p11 = settings.initialP11;
        state.p12 = settings.initialP12;
        state.p22 = settings.initialP22;

        // Pressure stays NaN until the first measurement seeds it.
        state.pressure = Double.NaN;
        state.velocity = 0.0f;

        this.measurementNoise = settings.measurementNoise;
        this.processNoise = settings.initialQ;
        this.lastTime = null;

        speedState = SpeedState.NONE;
        measurement = null;
    }

    // Manage user messages when state has been calculated
    private void notifyListener() {
        if (listener != null) {
            Measurement state = getState();

            // Display measurement only when start is confirmed
            if (GATE_EMISSION) {
                if (shouldEmit(state)) {
                    listener.onStateChanged(state);
                }
            }
            else {
                listener.onStateChanged(state);
            }
        }
    }

    /**
     * Until it first passes, this emits only after more than 5 s, or after 0.5 s once the velocity
     * is below SLOW_VELOCITY_LIMIT. Example: at 1 s, 0.02 hPa/s emits and 0.2 hPa/s does not. Once
     * passed, it never gates again.
     */
    private boolean shouldEmit(Measurement state) {
        double elapsed = state.getTimeInSec() - startTime;

        if (awaitingStart) {
            boolean shouldEmit = (elapsed > MAX_ELAPSED) ||
                    ((elapsed > MIN_ELAPSED) && (Math.abs(state.getPressureVelocity()) < SLOW_VELOCITY_LIMIT))
                    ;

            awaitingStart = !shouldEmit;
            return shouldEmit;
        }
        return true;
    }

    @Override
    public Measurement getState () {
        // Null until the first measurement; after that, lastTime and measurement are both set.
        if (lastTime == null) {
            return null;
        }
        return new Measurement(lastTime, state.pressure, state.velocity, measurement.getPressure());
    }

    //
    // Kalman filter math
    //
    private static KalmanState predict(KalmanState prevState, double deltaTime, double currentProcessNoise) {
        // Constant-velocity prediction: P = F P Fᵀ + Q, with Q = q·[dt⁴/4, dt³/2; dt³/2, dt²].
        KalmanState predictedState = new KalmanState();

        predictedState.pressure = prevState.pressure + deltaTime * prevState.velocity;
        predictedState.velocity = prevState.velocity;

        predictedState.p11 =  prevState.p11 + 2.0 * deltaTime * prevState.p12 + deltaTime * deltaTime * prevState.p22
                + Math.pow(deltaTime, 4) / 4f * currentProcessNoise;
        predictedState.p12 = prevState.p12 + deltaTime * prevState.p22 + Math.pow(deltaTime, 3) / 2f * currentProcessNoise;
        predictedState.p22 = prevState.p22 + deltaTime * deltaTime * currentProcessNoise;

        return predictedState;
    }
    /**
     * Only pressure is observed: S = p11 + R and the gain is K = [p11/S, p12/S].
     */
    private static KalmanState correct(KalmanState prevState, double measurement, double currentMeasurementNoise) {
        KalmanState correctedState = new KalmanState();

        correctedState.innovation = measurement - prevState.pressure;

        double s = prevState.p11 + currentMeasurementNoise;
        double k11 = prevState.p11 / s;
        double k21 = prevState.p12 / s;

        correctedState.pressure = prevState.pressure + k11 * correctedState.innovation;
        correctedState.velocity = prevState.velocity + k21 * correctedState.innovation;
        correctedState.p11 =  (1 - k11) * prevState.p11;
        correctedState.p12 = (1 - k11) * prevState.p12;
        correctedState.p22 = - (k21 * prevState.p12) + prevState.p22;

        return correctedState;
    }
    private void process(PressureMeasurement measurement) {
        this.initialized = true;
        this.measurement = measurement;

        Double prevTime = lastTime;

        lastTime = measurement.getTimeInSeconds();

        // first measurement - do not try to compute base, just initialize state
        if (prevTime == null) {
            // The first sample only seeds the pressure and the start time; no prediction runs and
            // the listener is not notified.
            state.pressure = measurement.getPressure();
            startTime = measurement.getTimeInSeconds();
            return;
        }

        // A deltaTime of 0 leaves the prediction equal to the previous state.
        double deltaTime = lastTime - prevTime;

        double currentMeasurementNoise = measurementNoise;

        KalmanState predictedState = predict(state, deltaTime, processNoise);
        KalmanState correctedState = correct(predictedState, measurement.getPressure(), currentMeasurementNoise);

        // Both detectors see the unboosted correction, so the reset and the boost are decided on
        // the same state.
        Innovation innovation = new Innovation(correctedState.innovation, predictedState.p11 + currentMeasurementNoise);
        cusumFast.update(innovation);
        cusumSlow.update(innovation);

        if (cusumSlow.isAlarmed() && listener != null) {
            listener.onReset();
        }

        if (settings.useQboosting) {
            if (cusumFast.isAlarmed()) {
                // This re-predicts from the previous state, which is why state is replaced only
                // afterwards.
                predictedState = predict(state, deltaTime, processNoise * QBOOST_FACTOR);
                correctedState = correct(predictedState, measurement.getPressure(), currentMeasurementNoise);
            }
        }

        state = correctedState;
        // The speed state is reclassified from the new state before the listener receives it.
        updateSpeedState();
        notifyListener();
    }

    //
    // Interface methods
    //
    @Override
    public boolean isReady() {
        // True after the first measurement, even though no filtering step has run yet.
        return initialized;
    }

    @Override
    public SpeedState getSpeedState() {
        return speedState;
    }

    //
    // Process PressureMeasurement object
    //
    @Override
    public void update (PressureMeasurement measurement) {
        process(measurement);
    }

    @Override
    public void setListener (SpeedListener listener) {
        this.listener = listener;
    }

    // Classify the vertical speed from the filtered state and notify the listener on change.
    private void updateSpeedState () {
        SpeedState oldState = speedState;

        // NONE when the velocity variance is under p22MaxThreshold or the speed is under
        // x2ChangedThreshold; otherwise escalator below the upper threshold, else elevator.
        if (state.p22 < settings.p22MaxThreshold || Math.abs(state.velocity) < settings.x2ChangedThreshold) {
            speedState = SpeedState.NONE; // velocity variance below the threshold or estimated speed very low
        }
        else if (Math.abs(state.velocity) < settings.escalatorSpeedUpperThreshold){
            speedState = SpeedState.ESCALATOR_SPEED;
        }
        else {
            speedState = SpeedState.ELEVATOR_SPEED;
        }

        // The listener hears only changes, so the initial NONE is never reported.
        if (listener != null) {
            if (!speedState.equals(oldState)) {
                listener.onSpeedChanged(speedState);
            }
        }
    }

}
