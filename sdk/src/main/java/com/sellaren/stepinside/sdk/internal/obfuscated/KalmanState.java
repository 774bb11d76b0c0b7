package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Two-state Kalman estimate: pressure, its rate, and their covariance entries.
 */
public class KalmanState {

    double pressure; // filtered pressure
    double velocity; // filtered pressure velocity
    double p11, p12, p22; // covariance matrix entries
    double innovation = 0; // innovation (difference between measured and predicted pressure)
}
