/*
 * Collects per-step debug data in memory as a growing list of DebugDataEntry objects, with one
 * shared instance per process. A caller starts a step with addEntry and then fills that newest
 * entry through the set and log methods. Each write first checks the static enabled flag and does
 * nothing while it is false. Calling a setter before any addEntry while logging is enabled throws
 * IndexOutOfBoundsException, because the last entry is looked up at index size minus one. The
 * instance comes from FACTORY.getInstance(), a Kotlin lazy whose initializer, DebugLoggerSupplier,
 * returns the object that InstanceHolder builds.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SDebugLogger
{
    @Override
    public String toString()
    {
        // Reports only the entry count, not the entries, so the printed form stays short however
        // much data was collected.
        return "SLDebugLogger{" +
                "data.size()=" + data.size() +
                '}';
    }

    private final DebugDataEntry getLastEntry()
    {
        // With an empty list the index is -1 and ArrayList.get throws IndexOutOfBoundsException.
        // After three addEntry calls the index is 2, which selects the third entry.
        int index = data.size() - 1;
        return data.get(index);
    }

    // Runs the given action only while debug logging is enabled
    private final void runIfEnabled(Function0<Unit> f)
    {
        // Reads the static flag on every call, so a change to it applies to the next write.
        if (FACTORY.isEnabled())
        {
            f.invoke();
        }
    }

    /**
     * Appends a blank entry for later setters to write into. Nothing is appended while logging is
     * disabled, so the list grows only while the flag is true.
     */
    public final void addEntry()
    {
        // Each deferred write is held in a local Lambda class like this one, because runIfEnabled
        // takes a Function0. These classes reach the private list and getLastEntry through the
        // static access$ bridges.
        final class AddEntry extends Lambda implements Function0
        {
            public final void perform()
            {
                // A new entry starts with DebugDataEntry's field defaults and an empty value map.
                DebugDataEntry entry = new DebugDataEntry();
                SDebugLogger.access$getData$p(SDebugLogger.this).add(entry);
            }

            @Override
            public Object invoke()
            {
                this.perform();
                return Unit.INSTANCE;
            }

            AddEntry()
            {
                super(0);
            }
        }
        runIfEnabled((Function0) (new AddEntry()));
    }

    /**
     * Also the target of logScanTime.
     */
    public final void setTimestamp(final long timestamp)
    {
        final class SetTimestamp extends Lambda implements Function0
        {
            public final void perform()
            {
                // Like every setter here, this writes only the newest entry and leaves earlier
                // entries unchanged.
                SDebugLogger.access$getLastEntry(SDebugLogger.this).setTimestamp(timestamp);
            }

            @Override
            public Object invoke()
            {
                this.perform();
                return Unit.INSTANCE;
            }

            SetTimestamp()
            {
                super(0);
            }
        }
        runIfEnabled((Function0) (new SetTimestamp()));
    }

    /**
     * The value is written as given; no range check is made on latitude or longitude.
     */
    public final void setLatitude(final double latitude)
    {
        final class SetLatitude extends Lambda implements Function0
        {
            public final void perform()
            {
                SDebugLogger.access$getLastEntry(SDebugLogger.this).setLatitude(latitude);
            }

            @Override
            public Object invoke()
            {
                this.perform();
                return Unit.INSTANCE;
            }

            SetLatitude()
            {
                super(0);
            }
        }
        runIfEnabled((Function0) (new SetLatitude()));
    }

    public final void setLongitude(final double longitude)
    {
        final class SetLongitude extends Lambda implements Function0
        {
            public final void perform()
            {
                SDebugLogger.access$getLastEntry(SDebugLogger.this).setLongitude(longitude);
            }

            @Override
            public Object invoke()
            {
                this.perform();
                return Unit.INSTANCE;
            }

            SetLongitude()
            {
                super(0);
            }
        }
        runIfEnabled((Function0) (new SetLongitude()));
    }

    public final void setAltitude(final double altitude)
    {
        final class SetAltitude extends Lambda implements Function0
        {
            public final void perform()
            {
                SDebugLogger.access$getLastEntry(SDebugLogger.this).setAltitude(altitude);
            }

            @Override
            public Object invoke()
            {
                this.perform();
                return Unit.INSTANCE;
            }

            SetAltitude()
            {
                super(0);
            }
        }
        runIfEnabled((Function0) (new SetAltitude()));
    }

    /**
     * The entry has separate fields for horizontal, altitude and heading accuracy, and each has
     * its own setter.
     */
    public final void setAccuracy(final double accuracy)
    {
        final class SetAccuracy extends Lambda implements Function0
        {
            public final void perform()
            {
                SDebugLogger.access$getLastEntry(SDebugLogger.this).setAccuracy(accuracy);
            }

            @Override
            public Object invoke()
            {
                this.perform();
                return Unit.INSTANCE;
            }

            SetAccuracy()
            {
                super(0);
            }
        }
        runIfEnabled((Function0) (new SetAccuracy()));
    }

    public final void setAltitudeAccuracy(final double altitudeAccuracy)
    {
        final class SetAltitudeAccuracy extends Lambda implements Function0
        {
            public final void perform()
            {
                SDebugLogger.access$getLastEntry(SDebugLogger.this).setAltitudeAccuracy(altitudeAccuracy);
            }

            @Override
            public Object invoke()
            {
                this.perform();
                return Unit.INSTANCE;
            }

            SetAltitudeAccuracy()
            {
                super(0);
            }
        }
        runIfEnabled((Function0) (new SetAltitudeAccuracy()));
    }

    public final void setHeadingAccuracy(final double headingAccuracy)
    {
        final class SetHeadingAccuracy extends Lambda implements Function0
        {
            public final void perform()
            {
                SDebugLogger.access$getLastEntry(SDebugLogger.this).setHeadingAccuracy(headingAccuracy);
            }

            @Override
            public Object invoke()
            {
                this.perform();
                return Unit.INSTANCE;
            }

            SetHeadingAccuracy()
            {
                super(0);
            }
        }
        runIfEnabled((Function0) (new SetHeadingAccuracy()));
    }

    /**
     * An entry whose heading-valid setter is never called keeps false.
     */
    public final void setHeadingValid(final boolean headingValid)
    {
        final class SetHeadingValid extends Lambda implements Function0
        {
            public final void perform()
            {
                SDebugLogger.access$getLastEntry(SDebugLogger.this).setHeadingValid(headingValid);
            }

            @Override
            public Object invoke()
            {
                this.perform();
                return Unit.INSTANCE;
            }

            SetHeadingValid()
            {
                super(0);
            }
        }
        runIfEnabled((Function0) (new SetHeadingValid()));
    }

    /**
     * The null check runs before the enabled gate, so a null state is rejected even while logging
     * is off.
     */
    public final void setState(final GaussianState state)
    {
        Intrinsics.checkParameterIsNotNull(state, "state");
        final class SetState extends Lambda implements Function0
        {
            public final void perform()
            {
                // Stores a new GaussianState built from the argument's mean and variance.
                // Reassigning those fields on the caller's object later therefore leaves the
                // logged state as it was.
                SDebugLogger.access$getLastEntry(SDebugLogger.this).setState(new GaussianState(state.mean, state.variance));
            }

            @Override
            public Object invoke()
            {
                this.perform();
                return Unit.INSTANCE;
            }

            SetState()
            {
                super(0);
            }
        }
        runIfEnabled((Function0) (new SetState()));
    }

    /**
     * The caller's GaussianState object is stored as it is, so changes to it afterwards show up in
     * the logged measurement.
     */
    public final void setMeasurement(final GaussianState measurement)
    {
        Intrinsics.checkParameterIsNotNull(measurement, "measurement");
        final class SetMeasurement extends Lambda implements Function0
        {
            public final void perform()
            {
                SDebugLogger.access$getLastEntry(SDebugLogger.this).setMeasurement(measurement);
            }

            @Override
            public Object invoke()
            {
                this.perform();
                return Unit.INSTANCE;
            }

            SetMeasurement()
            {
                super(0);
            }
        }
        runIfEnabled((Function0) (new SetMeasurement()));
    }

    /**
     * Static read of the flag. FACTORY.isEnabled() and isLoggingEnabled both end here.
     */
    public static final boolean isEnabled()
    {
        return enabled;
    }

    /**
     * Returns the same object on every call; it is created on first use through the lazy
     * initializer.
     */
    public static final SDebugLogger getInstance()
    {
        return FACTORY.getInstance();
    }

    /**
     * Equivalent to isEnabled, because both read the same static flag.
     */
    public static final boolean isLoggingEnabled()
    {
        return FACTORY.isEnabled();
    }

    /**
     * Fills both x and y of the newest entry in one gated step, so a disabled logger skips both.
     * For example, setPosition(3.0, 4.0) leaves x = 3.0 and y = 4.0 on the last entry.
     */
    public final void setPosition(final double x, final double y)
    {
        final class SetPosition extends Lambda implements Function0
        {
            public final void perform()
            {
                SDebugLogger.access$getLastEntry(SDebugLogger.this).setX(x);
                SDebugLogger.access$getLastEntry(SDebugLogger.this).setY(y);
            }

            @Override
            public Object invoke()
            {
                this.perform();
                return Unit.INSTANCE;
            }

            SetPosition()
            {
                super(0);
            }
        }
        runIfEnabled((Function0) (new SetPosition()));
    }

    public final void setVx(final double vx)
    {
        final class SetVx extends Lambda implements Function0
        {
            public final void perform()
            {
                SDebugLogger.access$getLastEntry(SDebugLogger.this).setVx(vx);
            }

            @Override
            public Object invoke()
            {
                this.perform();
                return Unit.INSTANCE;
            }

            SetVx()
            {
                super(0);
            }
        }
        runIfEnabled((Function0) (new SetVx()));
    }

    /**
     * vy has no DoubleDefaults seed in DebugDataEntry, so an entry that never receives setVy holds
     * 0.0.
     */
    public final void setVy(final double vy)
    {
        final class SetVy extends Lambda implements Function0
        {
            public final void perform()
            {
                SDebugLogger.access$getLastEntry(SDebugLogger.this).setVy(vy);
            }

            @Override
            public Object invoke()
            {
                this.perform();
                return Unit.INSTANCE;
            }

            SetVy()
            {
                super(0);
            }
        }
        runIfEnabled((Function0) (new SetVy()));
    }

    /**
     * ax, ay and az are set by separate calls, so each call checks the flag and looks up the last
     * entry again.
     */
    public final void setAx(final double ax)
    {
        final class SetAx extends Lambda implements Function0
        {
            public final void perform()
            {
                SDebugLogger.access$getLastEntry(SDebugLogger.this).setAx(ax);
            }

            @Override
            public Object invoke()
            {
                this.perform();
                return Unit.INSTANCE;
            }

            SetAx()
            {
                super(0);
            }
        }
        runIfEnabled((Function0) (new SetAx()));
    }

    public final void setAy(final double ay)
    {
        final class SetAy extends Lambda implements Function0
        {
            public final void perform()
            {
                SDebugLogger.access$getLastEntry(SDebugLogger.this).setAy(ay);
            }

            @Override
            public Object invoke()
            {
                this.perform();
                return Unit.INSTANCE;
            }

            SetAy()
            {
                super(0);
            }
        }
        runIfEnabled((Function0) (new SetAy()));
    }

    public final void setAz(final double az)
    {
        final class SetAz extends Lambda implements Function0
        {
            public final void perform()
            {
                SDebugLogger.access$getLastEntry(SDebugLogger.this).setAz(az);
            }

            @Override
            public Object invoke()
            {
                this.perform();
                return Unit.INSTANCE;
            }

            SetAz()
            {
                super(0);
            }
        }
        runIfEnabled((Function0) (new SetAz()));
    }

    /**
     * Like the other reference-typed setters, this rejects null even while disabled and hands the
     * matrix itself to the entry.
     */
    public final void setBiasLineState(final Matrix2 biasLineState)
    {
        Intrinsics.checkParameterIsNotNull(biasLineState, "biasLineState");
        final class SetBiasLineState extends Lambda implements Function0
        {
            public final void perform()
            {
                SDebugLogger.access$getLastEntry(SDebugLogger.this).setBiasLineState(biasLineState);
            }

            @Override
            public Object invoke()
            {
                this.perform();
                return Unit.INSTANCE;
            }

            SetBiasLineState()
            {
                super(0);
            }
        }
        runIfEnabled((Function0) (new SetBiasLineState()));
    }

    public final void setBiasLineCovariance(final Matrix2 biasLineCovariance)
    {
        Intrinsics.checkParameterIsNotNull(biasLineCovariance, "biasLineCovariance");
        final class SetBiasLineCovariance extends Lambda implements Function0
        {
            public final void perform()
            {
                SDebugLogger.access$getLastEntry(SDebugLogger.this).setBiasLineCovariance(biasLineCovariance);
            }

            @Override
            public Object invoke()
            {
                this.perform();
                return Unit.INSTANCE;
            }

            SetBiasLineCovariance()
            {
                super(0);
            }
        }
        runIfEnabled((Function0) (new SetBiasLineCovariance()));
    }

    /**
     * The array itself is stored, so later writes into it by the caller change the logged heading
     * bias.
     */
    public final void setHeadingBias(final double[] headingBias)
    {
        Intrinsics.checkParameterIsNotNull(headingBias, "headingBias");
        final class SetHeadingBias extends Lambda implements Function0
        {
            public final void perform()
            {
                SDebugLogger.access$getLastEntry(SDebugLogger.this).setHeadingBias(headingBias);
            }

            @Override
            public Object invoke()
            {
                this.perform();
                return Unit.INSTANCE;
            }

            SetHeadingBias()
            {
                super(0);
            }
        }
        runIfEnabled((Function0) (new SetHeadingBias()));
    }

    /**
     * In a new entry, heading and headingRate hold the DoubleDefaults value until these setters
     * run.
     */
    public final void setHeading(final double heading)
    {
        final class SetHeading extends Lambda implements Function0
        {
            public final void perform()
            {
                SDebugLogger.access$getLastEntry(SDebugLogger.this).setHeading(heading);
            }

            @Override
            public Object invoke()
            {
                this.perform();
                return Unit.INSTANCE;
            }

            SetHeading()
            {
                super(0);
            }
        }
        runIfEnabled((Function0) (new SetHeading()));
    }

    public final void setHeadingRate(final double headingRate)
    {
        final class SetHeadingRate extends Lambda implements Function0
        {
            public final void perform()
            {
                SDebugLogger.access$getLastEntry(SDebugLogger.this).setHeadingRate(headingRate);
            }

            @Override
            public Object invoke()
            {
                this.perform();
                return Unit.INSTANCE;
            }

            SetHeadingRate()
            {
                super(0);
            }
        }
        runIfEnabled((Function0) (new SetHeadingRate()));
    }

    /**
     * Only the array reference is recorded; its length is not checked here.
     */
    public final void setParticleWeights(final double[] particleWeights)
    {
        Intrinsics.checkParameterIsNotNull(particleWeights, "particleWeights");
        final class SetParticleWeights extends Lambda implements Function0
        {
            public final void perform()
            {
                SDebugLogger.access$getLastEntry(SDebugLogger.this).setParticleWeights(particleWeights);
            }

            @Override
            public Object invoke()
            {
                this.perform();
                return Unit.INSTANCE;
            }

            SetParticleWeights()
            {
                super(0);
            }
        }
        runIfEnabled((Function0) (new SetParticleWeights()));
    }

    /**
     * The scan time is the entry's timestamp.
     */
    public final void logScanTime(final long scanTime)
    {
        // Delegates to setTimestamp, so the scan time overwrites any timestamp already set on the
        // newest entry.
        setTimestamp(scanTime);
    }

    /**
     * The averaged bias state is the entry's state.
     */
    public final void logAverageState(final GaussianState averageState)
    {
        // Goes through setState, so the average state is copied and a null argument is rejected.
        setState(averageState);
    }

    /**
     * Writes a value that has no field of its own into the last entry, only while debug logging
     * is enabled.
     */
    private void record(final String name, final Object value)
    {
        // Uses the same gate as runIfEnabled, written directly here because the value goes into
        // the entry's name-keyed map.
        if (FACTORY.isEnabled())
        {
            getLastEntry().putValue(name, value);
        }
    }

    public final void logInformative(final boolean informative)
    {
        // The boolean is boxed to Boolean and stored under "informative".
        record("informative", informative);
    }

    public final void logLikelihood(final double likelihood)
    {
        record("likelihood", likelihood);
    }

    public final void logLocalReinitLikelihood(final double localReinitLikelihood)
    {
        // The three reinit likelihoods and the init likelihood use distinct keys, so all four can
        // coexist on one entry.
        record("localReinitLikelihood", localReinitLikelihood);
    }

    public final void logFloorReinitLikelihood(final double floorReinitLikelihood)
    {
        record("floorReinitLikelihood", floorReinitLikelihood);
    }

    public final void logGlobalReinitLikelihood(final double globalReinitLikelihood)
    {
        record("globalReinitLikelihood", globalReinitLikelihood);
    }

    public final void logInitLikelihood(final double initLikelihood)
    {
        record("initLikelihood", initLikelihood);
    }

    public final void logHeadingWeights(final double[] headingWeights)
    {
        // Stores the array reference under "headingWeights". Unlike setHeadingBias, there is no
        // null check, so a null array is stored as null.
        record("headingWeights", headingWeights);
    }

    public final void logHeadings(final double[] headings)
    {
        record("headings", headings);
    }

    /**
     * Mean and standard deviation are separate keys, so logging one does not touch the other.
     */
    public final void logHeadingMean(final double headingMean)
    {
        record("headingMean", headingMean);
    }

    public final void logHeadingStd(final double headingStd)
    {
        record("headingStd", headingStd);
    }

    public final void logRangeMean(final double rangeMean)
    {
        record("rangeMean", rangeMean);
    }

    public final void logRangeStd(final double rangeStd)
    {
        record("rangeStd", rangeStd);
    }

    public final void logRangeStdevMean(final double rangeStdevMean)
    {
        record("rangeStdevMean", rangeStdevMean);
    }

    public final void logRangeStdevStd(final double rangeStdevStd)
    {
        record("rangeStdevStd", rangeStdevStd);
    }

    public final void logBiasTracker(final Matrix2 biasTracker)
    {
        // Matrix2 values go into the map as they are, and a null matrix is stored as null rather
        // than rejected.
        record("biasTracker", biasTracker);
    }

    public final void logWindEstimate(final Matrix2 windEstimate)
    {
        record("windEstimate", windEstimate);
    }

    /**
     * The value is boxed to Double and stored under "fingerprintScore".
     */
    public final void logFingerprintScore(final double fingerprintScore)
    {
        record("fingerprintScore", fingerprintScore);
    }

    public final void logMeanWeightedNorm(final double meanWeightedNorm)
    {
        record("meanWeightedNorm", meanWeightedNorm);
    }

    /**
     * Writes two keys in one call, and each write checks the flag separately. Calling it twice on
     * one entry, first with (0.5, 1.2) and then with (0.1, 0.3), leaves predictionError 0.1 and
     * innovation 0.3 in their first map positions.
     */
    public final void logInnovation(final double predictionError, final double innovation)
    {
        record("predictionError", predictionError);
        record("innovation", innovation);
    }

    /**
     * Static bridge that lets the local AddEntry class read the private data list.
     */
    public static final List access$getData$p(SDebugLogger $this)
    {
        return $this.data;
    }

    /**
     * Static bridge used by the local setter classes to reach the private getLastEntry.
     */
    public static final DebugDataEntry access$getLastEntry(SDebugLogger $this)
    {
        return $this.getLastEntry();
    }

    /**
     * Lets InstanceHolder create the logger even though the no-argument constructor is private;
     * the marker argument is ignored.
     */
    public SDebugLogger(DefaultConstructorMarker $constructor_marker)
    {
        this();
    }

    public static final Lazy getLazyInstance() {
        return lazyInstance;
    }

    /**
     * Holds entries in the order addEntry created them; the last one is the target of every write.
     */
    private List<DebugDataEntry> data = (List) (new ArrayList<>());
    private static final Lazy lazyInstance;
    /**
     * Private static flag that starts false, so nothing is recorded unless it holds true.
     */
    private static boolean enabled;
    public static final SDebugLogger.Factory FACTORY;

    private SDebugLogger()
    {
    }

    static {
        // Neither assignment runs the supplier, so the logger itself is built only on the first
        // getInstance call.
        FACTORY = new SDebugLogger.Factory((DefaultConstructorMarker) null);
        lazyInstance = LazyKt.lazy((Function0) (DebugLoggerSupplier.INSTANCE));
    }



    public static final class Factory
    {
        /**
         * The first call runs DebugLoggerSupplier, which loads InstanceHolder and so creates the
         * logger; later calls return the cached value. Kotlin's default lazy is synchronized, so
         * concurrent first calls still share one logger.
         */
        public final SDebugLogger getInstance()
        {
            Lazy lazy = SDebugLogger.getLazyInstance();
            SDebugLogger.Factory factory = this;
            KProperty property = properties[0];
            return (SDebugLogger)lazy.getValue();
        }

        /**
         * Delegates to the outer static isEnabled, so the gates in runIfEnabled and record read
         * the same flag.
         */
        public final boolean isEnabled()
        {
            return SDebugLogger.isEnabled();
        }

        private Factory()
        {
        }

        public Factory(DefaultConstructorMarker $constructor_marker)
        {
            this();
        }

        static
        {
            KProperty[] delegates = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SDebugLogger.Factory.class), "instance", "getInstance()Lcom/senionlab/slutilities/util/SLDebugLogger;"))};
            properties = delegates;
        }

        static final KProperty[] properties;
    }

    static final class InstanceHolder
    {
        private static SDebugLogger instance;
        public static SDebugLogger.InstanceHolder INSTANCE;

        /**
         * Runs once, from the static initializer, when the holder class loads. It publishes
         * INSTANCE and creates the single SDebugLogger.
         */
        private InstanceHolder()
        {
            INSTANCE = this;
            instance = new SDebugLogger((DefaultConstructorMarker) null);
        }

        public final SDebugLogger getInstance()
        {
            return instance;
        }

        static
        {
            new SDebugLogger.InstanceHolder();
        }
    }
}
