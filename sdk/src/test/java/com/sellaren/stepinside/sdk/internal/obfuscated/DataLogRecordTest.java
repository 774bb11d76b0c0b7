package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Records written to the data-log sink reach its writers and come back from their JSON form. */
@RunWith(RobolectricTestRunner.class)
public class DataLogRecordTest {

    private final List<Record> received = new ArrayList<>();
    private final LogWriter collector = received::add;
    private final LogWriter failing = record -> {
        throw new IllegalStateException("writer failed");
    };

    @After
    public void removeWriters() {
        DataLoggerRegistry.getInstance().removeWriter(failing);
        DataLoggerRegistry.getInstance().removeWriter(collector);
    }

    private static String toJson(Record record) throws IOException {
        StringWriter out = new StringWriter();
        try (JsonGenerator writer = new JsonFactory().createGenerator(out)) {
            writer.writeStartObject();
            record.write(writer);
            writer.writeEndObject();
        }
        return out.toString();
    }

    @Test
    public void recordsReachTheWritersAndRoundTripThroughJson() throws Exception {
        DataLoggerRegistry sink = DataLoggerRegistry.getInstance();
        sink.addWriter(failing);
        sink.addWriter(collector);
        LogRecordTime time = new LogRecordTime(1_700_000_000_000L, 42L);

        sink.write(new AndroidHeadingRecord(time, 1.25, EstimateState.CONFIRMED));
        sink.write(new MotionStateRecord(time, MotionType.values()[0]));
        sink.logBleScan(null);

        assertEquals(2, received.size());
        Record heading = received.get(0);
        assertEquals(LogRecordType.ANDROID_HEADING, heading.getType());
        String json = toJson(heading);
        assertEquals("{\"logRecordTime\":{\"receiveTimeMs1970\":1700000000000,\"receiveTimeNs\":42},"
                + "\"heading\":1.25,\"state\":\"CONFIRMED\"}", json);
        assertEquals(heading, new AndroidHeadingRecord.Builder().readObjectFromString(json));

        Record motion = received.get(1);
        assertEquals(LogRecordType.ANDROID_MOTION_STATE, motion.getType());
        assertEquals(motion, new MotionStateRecord.MotionStateRecordAdapter().readObjectFromString(toJson(motion)));
    }

    @Test
    public void readingSkipsUnknownFieldsAndRejectsMissingOnes() throws Exception {
        AndroidHeadingRecord read = new AndroidHeadingRecord.Builder().readObjectFromString(
                "{\"note\":[1,{\"a\":2}],\"state\":\"PREDICTED\",\"heading\":0.5,"
                        + "\"logRecordTime\":{\"receiveTimeNs\":7,\"receiveTimeMs1970\":8}}");
        assertEquals(new AndroidHeadingRecord(new LogRecordTime(8L, 7L), 0.5, EstimateState.PREDICTED), read);

        try {
            new AndroidHeadingRecord.Builder().readObjectFromString("{\"heading\":0.5,\"state\":\"PREDICTED\"}");
            fail();
        } catch (MissingFieldException e) {
            assertTrue(e.getMessage().startsWith("logRecordTime"));
        }
    }
}
