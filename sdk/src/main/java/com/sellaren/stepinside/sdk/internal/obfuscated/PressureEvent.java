package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A pressure sample in hPa for the particle set's map constraint.
 */
public class PressureEvent extends NavFilterEvent {
    private final double pressure;

    public PressureEvent(double pressure, long timeInNanos) {
        super(MeasurementSource.PRESSURE, timeInNanos);
        this.pressure = pressure;
    }

    public double getPressure() {
        return pressure;
    }
}
