/*
 * Keeps a sliding time window of acceleration magnitudes and decides whether it holds a rise large
 * enough to count as a step candidate. addAcceleration turns each sample into its Euclidean norm,
 * appends it with its event time and trims the oldest entries until the span from first to last
 * entry is within bufferLengthInSec. isPeakAboveThreshold then scans the window for its smallest
 * and largest magnitudes. It reports true only when the minimum came first and the difference
 * exceeds settings.getStepThreshold2(). Trimming compares only the first and last entries, so
 * samples must arrive in time order.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;

public class AccelerationBuffer {

    /**
     * Oldest entry first: index 0 is the one trimming removes.
     */
    private List<AccMagnitude> buffer;
    private double bufferLengthInSec;
    private StepDetectorSettings settings;

    public AccelerationBuffer(double bufferLengthInSec, StepDetectorSettings settings) {
        this.bufferLengthInSec = bufferLengthInSec;
        this.settings = settings;
        buffer = new ArrayList<>();
    }

    public void addAcceleration(AccelerometerMeasurement acceleration){
        // Norm of the three axes, e.g. (3, 4, 0) gives 5.
        double magnitude = Math.sqrt(Math.pow(acceleration.getX(), 2) +
                Math.pow(acceleration.getY(), 2) + Math.pow(acceleration.getZ(), 2));

        addMagnitude(new AccMagnitude(acceleration.getEventTime(), magnitude));
    }

    private void addMagnitude(AccMagnitude measure){
        buffer.add(measure);
        trimBuffer();
    }

    /**
     * Removes from the front, one entry per recursive call, while the span is strictly longer than
     * bufferLengthInSec. With a 1.0 s window, entries at 0 s and 1.2 s span 1.2 s, so the first is
     * dropped and the check repeats; a span of exactly 1.0 s is kept.
     */
    private void trimBuffer() {
        if(buffer.size() < 2) return;

        int index = buffer.size()-1;
        double timeElapsedInSec = 1e-9* (buffer.get(index).timeInNano - buffer.get(0).timeInNano);

        if (timeElapsedInSec > bufferLengthInSec) {
            buffer.remove(0);
            trimBuffer();
        }
    }

    public boolean isPeakAboveThreshold(){

        // With fewer than two samples there is no rise to measure.
        if( buffer.size() < 2 ) return false;

        ExtremaPair pair = findExtrema();
        AccMagnitude minimum = pair.min;
        AccMagnitude maximum = pair.max;

        // findExtrema yields nulls only for an empty buffer.
        if (minimum == null || maximum == null) return false;

        // Equal times count as not min-first, so a window of constant magnitudes never passes.
        // Example: 9.5 at 0 s and 11.0 at 0.2 s with threshold 1.0 gives 1.5 > 1.0 and min first,
        // so true; the same values in the reverse order give false.
        boolean isMinFirst = minimum.timeInNano < maximum.timeInNano;
        return maximum.accMagnitude - minimum.accMagnitude > settings.getStepThreshold2() && isMinFirst;
    }

    /**
     * Single pass with strict comparisons, so among equal values the earliest entry is kept as
     * both minimum and maximum.
     */
    public ExtremaPair findExtrema() {
        AccMagnitude minimum = null;
        AccMagnitude maximum = null;

        for (AccMagnitude measure : buffer) {
            if (minimum == null || measure.accMagnitude < minimum.accMagnitude) {
                minimum = measure;
            }
            if (maximum == null || measure.accMagnitude > maximum.accMagnitude) {
                maximum = measure;
            }
        }
        return new ExtremaPair(minimum, maximum);
    }

    @Override
    public String toString() {
        return "AccelerationBuffer [bufferLengthInSec=" + bufferLengthInSec + ", current buffer size=" + buffer.size() + ", buffer=" + buffer + "]";
    }

    private class AccMagnitude {
        public final long timeInNano;
        public final double accMagnitude;

        public AccMagnitude(long timeInNano, double accMagnitude) {
            this.timeInNano = timeInNano;
            this.accMagnitude = accMagnitude;
        }

        @Override
        public String toString() {
            return "AccMagnitude [timeInNano=" + timeInNano + ", accMagnitude=" + accMagnitude + "]";
        }
    }

    private class ExtremaPair {
        public final AccMagnitude min;
        public final AccMagnitude max;

        public ExtremaPair(AccMagnitude min, AccMagnitude max) {
            this.min = min;
            this.max = max;
        }
    }
}
