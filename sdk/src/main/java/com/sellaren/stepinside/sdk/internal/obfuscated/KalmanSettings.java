package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Public mutable fields. P, R and Q are copied once in KalmanSpeedTracker's constructor, while
 * thresholds are read on every update, so later edits to thresholds take effect.
 */
public class KalmanSettings {
	// default settings for the filter
	public double initialP11 = 1; // initial level uncertainty
	public double initialP12 = 0; // initial cross-correlation (this is a symmetric matrix)
	public double initialP22 = 0.02; // initial trend uncertainty
	public double measurementNoise = 0.1; // noise on pressure measurements (1x1 matrix R)
	public double initialQ = 0; // noise for level evolution (this jiggles the level up and down)
	public double boostQ = 0.000001; // noise for trend evolution (this jiggles the trend up and down)
	public double noiseGrowth = 1.0; // trend covariance factor applied after a detected change
	public double transientNoiseLimit = 0.001; // noise limit for transient phase
	/**
	 * Thresholds are compared against the trend, in pressure units per second.
	 */
	public double changeThreshold = 0.012; // slope threshold for detecting linear elevation change
	public double stableThreshold = 0.005; // slope threshold for detecting stable pressure
	public double escalatorSpeedThreshold = 0.05; // slope threshold between escalator and elevator speed
	public double boostThreshold = 0.002; // slope reversal threshold for detecting the end of a change
}
