/*
 * Checks that records written through the DataLoggerRegistry singleton reach every registered
 * LogWriter, even when a writer registered before them throws, and that each record survives
 * LogRecordWrapper's JSON round trip. The test registers both writers on the shared registry and
 * drives LogRecordingListener, whose records land in the received list. toJson turns a wrapper
 * into text, and the round trip compares text, not objects. The second test feeds handwritten JSON
 * to the readers to show that unknown fields are skipped and missing ones are rejected.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Records written to the data-log sink reach its writers and come back from LogRecordWrapper's JSON form. */
@RunWith(RobolectricTestRunner.class)
public class DataLogRecordTest {

    /**
     * Holds records in arrival order; the assertions index by position.
     */
    private final List<Record> received = new ArrayList<>();
    private final LogWriter collector = received::add;
    /**
     * Registered before the collector, so the collector only receives records if dispatch carries
     * on past a writer that throws.
     */
    private final LogWriter failing = record -> {
        throw new IllegalStateException("writer failed");
    };

    @After
    public void removeWriters() {
        // The registry is a process-wide singleton; without removal, writers from earlier test
        // instances would keep receiving records, and throwing on them, in later tests.
        DataLoggerRegistry.getInstance().removeWriter(failing);
        DataLoggerRegistry.getInstance().removeWriter(collector);
    }

    private static String toJson(LogRecordWrapper wrapper) throws IOException {
        StringWriter out = new StringWriter();
        // Closing the generator in try-with-resources flushes its buffered output into the
        // StringWriter before it is read.
        try (JsonGenerator writer = new JsonFactory().createGenerator(out)) {
            new LogRecordWrapper.Builder().writeEntry(writer, wrapper);
        }
        return out.toString();
    }

    /** The records the engine's LogRecordingListener writes for location, heading and motion updates. */
    @Test
    public void engineRecordsReachTheWritersAndComeBackFromJson() throws Exception {
        DataLoggerRegistry sink = DataLoggerRegistry.getInstance();
        sink.addWriter(failing);
        sink.addWriter(collector);
        LogRecordTime time = new LogRecordTime();
        // The supplier hands out the same time object, so the expected records built with time
        // compare equal to the received ones.
        LogRecordingListener listener = new LogRecordingListener(sink, () -> time);
        SLCoordinate3D location = new SLCoordinate3D(57.7, 11.97, new FloorNr(2));
        HeadingSwitcherEstimate switched = new HeadingSwitcherEstimate(1.2, null, HeadingSource.NAVFILTER, 3, 0.2);

        listener.onLocationUpdate(location, 3.5, LocationStatus.CONFIRMED, MeasurementSource.STEP,
                Availability.AVAILABLE, 1.2, MotionType.WALKING, new SerializableMarker() { });
        listener.onHeadingEstimateUpdate(new HeadingEstimate(1.2, 0.1, 1.0));
        listener.onMotionTypeUpdate(MotionType.WALKING);
        listener.onHeading(0.7);
        listener.onHeadingUpdate(switched);
        sink.logBleScan(null);

        assertEquals(Arrays.asList(
                new NavLocationRecord(time, location, 3.5, 1.2,
                        LocationStatus.CONFIRMED, MeasurementSource.STEP, MotionType.WALKING, Availability.AVAILABLE),
                new AndroidNavFilterHeadingRecord(time, new HeadingEstimate(1.2, 0.1, 1.0)),
                new MotionStateRecord(time, MotionType.WALKING),
                new AndroidMotionHeadingRecord(time, 0.7),
                new AndroidHeadingSwitcherRecord(time, switched)), received.subList(0, 5));
        // Six records in all, one more than the list above; the last is checked through its exact
        // JSON below.
        assertEquals(6, received.size());
        for (Record record : received) {
            LogRecordWrapper wrapper = new LogRecordWrapper(5L, record);
            // Write, read back, write again: identical text shows that no field is lost or changed
            // in either direction.
            assertEquals(toJson(wrapper), toJson(new LogRecordWrapper.Builder().readObjectFromString(toJson(wrapper))));
        }
        // The fixed write time 5 becomes writeTimeMs1970; the field order shown is the order the
        // writer emits.
        assertEquals("{\"writeTimeMs1970\":5,\"type\":\"AHEADING\",\"data\":{\"logRecordTime\":{\"receiveTimeMs1970\":"
                + time.receiveTimeMs1970 + ",\"receiveTimeNs\":" + time.receiveTimeNs
                + "},\"heading\":1.2,\"state\":\"CONFIRMED\"}}", toJson(new LogRecordWrapper(5L, received.get(5))));
    }

    @Test
    public void readingSkipsUnknownFieldsAndRejectsMissingOnes() throws Exception {
        // The unknown "note" field holds a nested array and object, which must be skipped whole;
        // the known fields come in a different order than the writer emits them.
        AndroidHeadingRecord read = new AndroidHeadingRecord.Builder().readObjectFromString(
                "{\"note\":[1,{\"a\":2}],\"state\":\"PREDICTED\",\"heading\":0.5,"
                        + "\"logRecordTime\":{\"receiveTimeNs\":7,\"receiveTimeMs1970\":8}}");
        // The first argument matches receiveTimeMs1970 (8) and the second receiveTimeNs (7).
        assertEquals(new LogRecordTime(8L, 7L), read.logRecordTime);
        assertEquals(0.5, read.heading, 0.0);
        assertEquals(EstimateState.PREDICTED, read.state);

        try {
            new AndroidHeadingRecord.Builder().readObjectFromString("{\"heading\":0.5,\"state\":\"PREDICTED\"}");
            fail();
        } catch (MissingFieldException e) {
            // The message begins with the name of the absent field.
            assertTrue(e.getMessage().startsWith("logRecordTime"));
        }
        try {
            // Here type is present but comes after data, and the test expects the missing-type
            // error, so type has to come before data.
            new LogRecordWrapper.Builder().readObjectFromString("{\"writeTimeMs1970\":5,\"data\":{},\"type\":\"AHEADING\"}");
            fail();
        } catch (InvalidDataException e) {
            assertEquals("type field is missing!", e.getMessage());
        }
    }
}
