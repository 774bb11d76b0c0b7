/*
 * Holds the mutable heading state that HeadingSwitcher updates in place: the heading in radians,
 * its standard deviation, the active source, and the blending counter and offset. It converts the
 * heading to degrees and compares by value. A nested Builder reads it field by field from JSON and
 * writes it back, and every field except the standard deviation is required.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;
import java.util.Objects;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class HeadingSwitcherEstimate implements Record {
    private double headingNedInRad;
    /**
     * This is the only nullable field: the builder accepts it as missing, and it is left out when
     * written.
     */
    private Double headingStdDevInRad;
    private HeadingSource headingSource;
    /**
     * This counts updates since the last source switch; values at or above the smoothing window
     * mean no blending.
     */
    private int transitionCounter;
    /**
     * The wrapped offset in radians between the old and the new source, which is blended out while
     * the counter is below the window.
     */
    private double transitionDiff;

    public final double getHeadingDegrees() {
        // Converts radians to degrees and wraps the result with period 360, so PI gives 180.
        return MathUtils.wrapValue(this.headingNedInRad * 180 / Math.PI, 360.0);
    }

    public final double getHeadingNedInRad() {
        return this.headingNedInRad;
    }

    public final void setHeadingNedInRad(double headingNedInRad) {
        this.headingNedInRad = headingNedInRad;
    }

    public final Double getHeadingStdDevInRad() {
        return this.headingStdDevInRad;
    }

    public final void setHeadingStdDevInRad(Double headingStdDevInRad) {
        this.headingStdDevInRad = headingStdDevInRad;
    }

    public final HeadingSource getHeadingSource() {
        return this.headingSource;
    }

    public final void setHeadingSource(HeadingSource headingSource) {
        this.headingSource = headingSource;
    }

    public final int getTransitionCounter() {
        return this.transitionCounter;
    }

    public final void setTransitionCounter(int transitionCounter) {
        this.transitionCounter = transitionCounter;
    }

    public final double getTransitionDiff() {
        return this.transitionDiff;
    }

    public final void setTransitionDiff(double transitionDiff) {
        this.transitionDiff = transitionDiff;
    }

    public HeadingSwitcherEstimate(double headingNedInRad, Double headingStdDevInRad, HeadingSource headingSource, int transitionCounter, double transitionDiff) {
        this.headingNedInRad = headingNedInRad;
        this.headingStdDevInRad = headingStdDevInRad;
        this.headingSource = headingSource;
        this.transitionCounter = transitionCounter;
        this.transitionDiff = transitionDiff;
    }

    @Override
    public String toString() {
        return "HeadingSwitcherEstimate(headingNedInRad=" + headingNedInRad + ", headingStdDevInRad=" + headingStdDevInRad + ", headingSource=" + headingSource + ", transitionCounter=" + transitionCounter + ", transitionDiff=" + transitionDiff + ")";
    }

    @Override
    public int hashCode() {
        long headingBits = Double.doubleToLongBits(this.headingNedInRad);
        // Each double is folded the same way as Double.hashCode, and the fields are combined with
        // the multiplier 31 in declaration order, so the hash agrees with equals.
        int result = ((int) (headingBits ^ headingBits >>> 32) * 31 + (headingStdDevInRad != null ? headingStdDevInRad.hashCode() : 0)) * 31;
        result = ((result + (headingSource != null ? headingSource.hashCode() : 0)) * 31 + transitionCounter) * 31;
        long diffBits = Double.doubleToLongBits(this.transitionDiff);
        return result + (int) (diffBits ^ diffBits >>> 32);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof HeadingSwitcherEstimate) {
                HeadingSwitcherEstimate other = (HeadingSwitcherEstimate) obj;
                // Double.compare makes NaN equal to NaN and treats 0.0 and -0.0 as different,
                // which keeps equals consistent with the bit-based hashCode.
                if (Double.compare(this.headingNedInRad, other.headingNedInRad) == 0 && Objects.equals(this.headingStdDevInRad, other.headingStdDevInRad) && Objects.equals(this.headingSource, other.headingSource) && this.transitionCounter == other.transitionCounter && Double.compare(this.transitionDiff, other.transitionDiff) == 0) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }

    /**
     * Collects fields while a JSON object is read. Wrapper types tell a missing field apart from a
     * zero value.
     */
    public static final class Builder extends RecordBuilder<HeadingSwitcherEstimate> {
        private Double headingNedInRad;
        private Double headingStdDevInRad;
        private HeadingSource headingSource;
        private Integer transitionCounter;
        private Double transitionDiff;

        /**
         * A plain NullPointerException is thrown if any required field was never read; the
         * standard deviation may stay null.
         */
        public HeadingSwitcherEstimate buildEstimate() {
            Double headingNedInRad = this.headingNedInRad;
            if (headingNedInRad == null) {
                throw new NullPointerException();
            }

            HeadingSource headingSource = this.headingSource;
            if (headingSource == null) {
                throw new NullPointerException();
            }

            Integer transitionCounter = this.transitionCounter;
            if (transitionCounter == null) {
                throw new NullPointerException();
            }

            Double transitionDiff = this.transitionDiff;
            if (transitionDiff == null) {
                throw new NullPointerException();
            }

            return new HeadingSwitcherEstimate(headingNedInRad, this.headingStdDevInRad, headingSource, transitionCounter, transitionDiff);
        }

        @Override
        public Record newModel() {
            return this.buildEstimate();
        }

        @Override
        public void open() {
            if (this.headingNedInRad == null) {
                throw sneakyThrow(new MissingFieldException("headingNedInRad field is missing"));
            } else if (this.headingSource == null) {
                throw sneakyThrow(new MissingFieldException("headingSource field is missing"));
            } else if (this.transitionCounter == null) {
                throw sneakyThrow(new MissingFieldException("transitionCounter field is missing"));
            } else if (this.transitionDiff == null) {
                throw sneakyThrow(new MissingFieldException("transitionDiff field is missing"));
            }
        }

        @Override
        public RecordBuilder<HeadingSwitcherEstimate> delegate() {
            // Each call hands out a fresh, empty Builder, so no state is shared between records.
            return new Builder();
        }

        @Override
        public boolean readField(String namefield, JsonParser jp) throws IOException {
            if ("headingNedInRad".equals(namefield)) {
                this.headingNedInRad = jp.getDoubleValue();
            } else if ("headingStdDevInRad".equals(namefield)) {
                this.headingStdDevInRad = jp.getDoubleValue();
            } else if ("headingSource".equals(namefield)) {
                this.headingSource = HeadingSource.Companion.fromParsingName(jp.getText());
            } else if ("transitionCounter".equals(namefield)) {
                this.transitionCounter = jp.getIntValue();
            } else {
                if (!"transitionDiff".equals(namefield)) {
                    return false;
                }

                this.transitionDiff = jp.getDoubleValue();
            }

            return true;
        }

        @Override
        public void writeRecord(JsonGenerator jg, HeadingSwitcherEstimate obj) throws IOException {
            jg.writeNumberField("headingNedInRad", obj.getHeadingNedInRad());
            if (obj.getHeadingStdDevInRad() != null) {
                jg.writeNumberField("headingStdDevInRad", obj.getHeadingStdDevInRad());
            }

            // The source must be non-null here. Writing the parsing name lets readField map it
            // back through fromParsingName.
            jg.writeStringField("headingSource", obj.getHeadingSource().getParsingName());
            jg.writeNumberField("transitionCounter", obj.getTransitionCounter());
            jg.writeNumberField("transitionDiff", obj.getTransitionDiff());
        }

        // Throws the given exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is unchecked and erased at run time, so a checked exception passes
            // through undeclared. The RuntimeException return type lets callers write "throw
            // sneakyThrow(...)".
            throw (T) thrown;
        }
    }
}
