/*
 * Snapshot of the pressure filter's output at one instant: the filtered pressure, its rate of
 * change and the raw sensor reading, stamped with the sample time in seconds. No setters exist, so
 * it never changes after construction. AdvancedPressureFilter.getState builds one for each
 * processed sample. NetworkMapConstraint reads its pressure velocity to weigh particles.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Representation of the current state of the pressure filter.
 */
public class Measurement {

    /**
     * Timestamp in seconds
     */
    private double timeInSec;

    /**
     * Filtered pressure, collected by the pressure sensor in hPa.
     */
    private double pressureEstimate;

    /**
     * Pressure velocity estimation. Unit hPa/seconds.
     */
    private double pressureVelocity;

    /**
     * Pressure, collected by the pressure sensor in hPa.
     */
    private double pressureMeasurement;

    /**
     * The last argument is the unfiltered reading. It is stored as pressureMeasurement and shows
     * up only in equals, hashCode and toString.
     */
    public Measurement(double timeInSec, double pressureEstimate, double pressureVelocity, double pressure) {
        this.timeInSec = timeInSec;
        this.pressureEstimate = pressureEstimate;
        this.pressureVelocity = pressureVelocity;
        this.pressureMeasurement = pressure;
    }

    public double getTimeInSec() {
        return timeInSec;
    }

    /**
     * Compares every field through Double.compare rather than ==. As a result, two NaN values
     * count as equal, while 0.0 and -0.0 count as different.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Measurement that = (Measurement) o;

        if (Double.compare(that.pressureEstimate, pressureEstimate) != 0) return false;
        if (Double.compare(that.pressureVelocity, pressureVelocity) != 0) return false;
        if (Double.compare(that.pressureMeasurement, pressureMeasurement) != 0) return false;
        return Double.compare(that.timeInSec, timeInSec) == 0;
    }

    /**
     * Folds each field's bit pattern into 32 bits the way Double.hashCode does and combines the
     * parts with the factor 31. This keeps it consistent with equals, including for NaN.
     */
    @Override
    public int hashCode() {
        int result;
        long temp;
        temp = Double.doubleToLongBits(pressureEstimate);
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(pressureVelocity);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(pressureMeasurement);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(timeInSec);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "PressureFilterState{" +
                "pressureEstimate=" + pressureEstimate +
                ", pressureVelocityEstimate=" + pressureVelocity +
                ", pressureMeasurement=" + pressureMeasurement +
                ", timeInSec=" + timeInSec +
                '}';
    }

    public double getPressureVelocity(){
        return pressureVelocity;
    }

    public double getPressureEstimate() {
        return pressureEstimate;
    }
}
