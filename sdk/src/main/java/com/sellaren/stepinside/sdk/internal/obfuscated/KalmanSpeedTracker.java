/*
 * Tracks vertical movement from barometric samples with a two-state Kalman filter. The state is
 * the pressure level and its rate of change, the trend, and the code then classifies that trend.
 * Every sample after the first runs kalmanStep, then updatePhase, then notifies the listener, so
 * onSpeedChanged, which fires inside updatePhase, comes before onStateChanged for the same sample.
 * The phase machine leaves transient once the trend settles, enters an in-progress change when the
 * trend crosses changeThreshold, and marks the change detected when the trend reverses.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class KalmanSpeedTracker implements SpeedTracker {

	private SpeedListener listener;

	private double p11, p12, p22; // 2x2 covariance matrix P
	private double level, trend; // state x0 = [ level ; trend ]

	private double measurementNoise; // R
	private double processNoise; // process noise for the level (Q11)
	private double boostNoise;   // process noise for trend (Q22)

	private boolean initialized;  // set once the first measurement arrives

	private Double lastLevel; // time of the last measurement
	private double innovation; // last observed innovation = level - predicted level
	private double innovationVariance; // last observed innovation covariance
	private SpeedState speedState; // current speed state

	/**
	 * These are the trend extremes since the last reversal, and detectDirection restarts the
	 * opposite extreme at the current trend whenever it reports one.
	 */
	private double minSeen, maxSeen; // min and max observed trend
	private boolean rising; // last observed direction of trend change

	private ChangePhase phase; // current state of change detection

	private KalmanSettings settings;

	private PressureMeasurement lastSample;

	public KalmanSpeedTracker(KalmanSettings settings) {
		this.settings = settings;

		this.initialized = false;

		p11 = settings.initialP11;
		p12 = settings.initialP12;
		p22 = settings.initialP22;

		// The level is NaN until the first sample seeds it in update, and kalmanStep is never
		// reached before then.
		level = Double.NaN;
		trend = 0;

		measurementNoise = settings.measurementNoise;
		processNoise = settings.initialQ;
		boostNoise = settings.boostQ;

		lastLevel = null;
		rising = true;

		minSeen = Double.POSITIVE_INFINITY;
		maxSeen = Double.NEGATIVE_INFINITY;

		// Starting in transient keeps the speed state at NONE until p22 and the trend fall inside
		// their limits.
		phase = ChangePhase.TRANSIENT_PHASE;
		speedState = SpeedState.NONE;

		lastSample = null;
	}

	@Override
	public void setListener(SpeedListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean isReady() {
		return initialized;
	}

	@Override
	public SpeedState getSpeedState() {
		return speedState;
	}

	@Override
	public void update(PressureMeasurement measurement) {
		// Set before any filtering, so isReady is true after one sample, even though that sample
		// only seeds the level.
		initialized = true;
		lastSample = measurement;
		Double newLevel = measurement.getTimeInSeconds();
		Double level = lastLevel;

		lastLevel = newLevel;

		// initiate if no previously observed timestamp
		if (level == null) {
			// Only the first sample gets here: it sets the level directly, leaves the trend at 0
			// and triggers no listener call.
			this.level = measurement.getPressure();
			return;
		}

		// Elapsed seconds since the previous sample. Equal timestamps give a dt of 0, where the
		// prediction only adds process noise.
		double dt = newLevel - level;

		kalmanStep(measurement.getPressure(), dt);
		updatePhase();
		notifyListener();
	}

	private void notifyListener() {
		if (listener != null) {
			listener.onStateChanged(getState());
		}
	}

	@Override
	public Measurement getState() {
		// Returns null before any sample. After that it holds the last sample time, the filtered
		// level and trend, and the last raw pressure.
		if (lastLevel == null) {
			return null;
		}
		return new Measurement(lastLevel, level, trend, lastSample.getPressure());
	}

	/**
	 * Constant-velocity model with transition [1 dt; 0 1], only the level measured, and process
	 * noise diag(processNoise, boostNoise). With the KalmanSettings defaults and dt 1: p11Pred is
	 * 1.02, the innovation variance is 1.12, k1 is about 0.911 and k2 is about 0.018.
	 */
	private void kalmanStep(double pressure, double dt) {
		// prediction
		double predictedLevel   = level + dt * trend;
		double predictedTrend = trend; //unchanged

		// P is predicted as F P F-transposed plus Q; because P is kept symmetric, p21 is never
		// stored.
		double p11Pred = (p11 + 2*dt*p12 + dt*dt*p22) + processNoise;
		double p12Pred = p12 + dt*p22;
		double p22Pred = p22 + boostNoise;

		// update
		innovation = pressure - predictedLevel;
		// Only the level is observed, so the innovation variance is the predicted level variance
		// plus R.
		innovationVariance = p11Pred + measurementNoise;
		double k1 = p11Pred / innovationVariance; // Kalman gain (level correction)
		double k2 = p12Pred / innovationVariance; // Kalman gain (trend correction)

		// state update
		level = predictedLevel + k1 * innovation;
		trend = predictedTrend + k2 * innovation;

		// covariance update
		p11 = (1 - k1) * p11Pred;
		p12 = (1 - k1) * p12Pred;
		// k2 times p12Pred is the trend variance this measurement removes.
		p22 = p22Pred - k2 * p12Pred;
	}

	private void updatePhase() {
		// This runs on every update whatever the phase, so the extremes and the rising flag keep
		// tracking while no change is in progress.
		int changeDirection = detectDirection(trend);
		switch(phase) {
			case TRANSIENT_PHASE:
				// The phase leaves transient only when p22 is below transientNoiseLimit and the
				// trend lies strictly between minus and plus stableThreshold.
				if (p22 < settings.transientNoiseLimit &&
						-settings.stableThreshold < trend && trend < settings.stableThreshold) {
					phase = ChangePhase.UNCHANGED;
				}
				break;
			case UNCHANGED:
				// A positive trend, meaning rising pressure, opens a down change and a negative
				// one opens an up change. With changeThreshold 0.012, a trend of 0.02 gives
				// DOWN_CHANGE_IN_PROGRESS.
				if (trend > settings.changeThreshold) {
					phase = ChangePhase.DOWN_CHANGE_IN_PROGRESS;
				} else if (trend < -settings.changeThreshold) {
					phase = ChangePhase.UP_CHANGE_IN_PROGRESS;
				}
				break;
			case DOWN_CHANGE_IN_PROGRESS:
				if (changeDirection == 1) {
					phase = ChangePhase.DOWN_CHANGE_DETECTED;
				}
				break;
			case UP_CHANGE_IN_PROGRESS:
				if (changeDirection == -1) {
					phase = ChangePhase.UP_CHANGE_DETECTED;
				}
				break;
			// A detected phase lasts one update. The next update returns to transient and scales
			// p22 by noiseGrowth, which leaves it unchanged at the default of 1.0.
			case DOWN_CHANGE_DETECTED:
				phase = ChangePhase.TRANSIENT_PHASE;
				p22 = settings.noiseGrowth * p22;
				break;
			case UP_CHANGE_DETECTED:
				phase = ChangePhase.TRANSIENT_PHASE;
				p22 = settings.noiseGrowth * p22;
				break;
		}

		// The previous state is kept so onSpeedChanged fires only when the state actually differs.
		SpeedState state = this.speedState;
		if (phase.equals(ChangePhase.TRANSIENT_PHASE)) {
			this.speedState = SpeedState.NONE;

		} else if (phase.equals(ChangePhase.UNCHANGED)) {
			this.speedState = SpeedState.NONE;

		} else if (Math.abs(trend) < settings.changeThreshold) {
			this.speedState = SpeedState.NONE;

		} else if (Math.abs(trend) < settings.escalatorSpeedThreshold) {
			this.speedState = SpeedState.ESCALATOR_SPEED;

		} else {
			this.speedState = SpeedState.ELEVATOR_SPEED;
		}

		// If state changed, notify listener
		if (listener != null && !this.speedState.equals(state)) {
			listener.onSpeedChanged(this.speedState);
		}
	}

	/**
	 * While rising, this returns 1 once the trend drops more than boostThreshold below maxSeen,
	 * then switches to falling. While falling, it returns -1 once the trend climbs more than
	 * boostThreshold above minSeen. With boostThreshold 0.002, maxSeen 0.030 and a trend of 0.027,
	 * the trend is below 0.028, so the result is 1; without a reversal the result is 0.
	 */
	private int detectDirection(double trend) {
		if (trend > maxSeen) {
			maxSeen = trend;
		}
		if (trend < minSeen) {
			minSeen = trend;
		}

		if (rising) {
			if (trend < (maxSeen - settings.boostThreshold)) {
				minSeen = trend;
				rising = false;
				return 1;
			}
		} else {
			if (trend > (minSeen + settings.boostThreshold)){
				maxSeen = trend;
				rising = true;
				return -1;
			}
		}

		return 0;
	}

}
