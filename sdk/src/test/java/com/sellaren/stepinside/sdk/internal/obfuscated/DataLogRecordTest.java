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

    /** The records LogRecordingListener writes for a location, heading and motion update. */
    @Test
    public void engineRecordsReachTheWritersAndComeBackFromJson() throws Exception {
        DataLoggerRegistry sink = DataLoggerRegistry.getInstance();
        sink.addWriter(failing);
        sink.addWriter(collector);
        LogRecordTime time = new LogRecordTime();
        Record[] written = {
                new NavLocationRecord(time, new SLCoordinate3D(57.7, 11.97, new FloorNr(2)), 3.5, 1.2,
                        LocationStatus.CONFIRMED, MeasurementSource.STEP, MotionType.WALKING, Availability.AVAILABLE),
                new AndroidNavFilterHeadingRecord(time, new HeadingEstimate(1.2, 0.1, 1.0)),
                new MotionStateRecord(time, MotionType.WALKING),
                new AndroidMotionHeadingRecord(time, 0.7),
                new AndroidHeadingRecord(time, 1.2, EstimateState.CONFIRMED)};
        JsonMapper<?>[] readers = {
                new NavLocationRecord.NavLocationRecordAdapter(),
                new AndroidNavFilterHeadingRecord.Builder(),
                new MotionStateRecord.MotionStateRecordAdapter(),
                new AndroidMotionHeadingRecord.Builder(),
                new AndroidHeadingRecord.Builder()};
        LogRecordType[] types = {
                LogRecordType.ANDROID_NAV_LOCATION, LogRecordType.ANDROID_NAVFILTER_HEADING,
                LogRecordType.ANDROID_MOTION_STATE, LogRecordType.ANDROID_MOTION_HEADING, LogRecordType.ANDROID_HEADING};

        for (Record record : written) {
            sink.write(record);
        }
        sink.logBleScan(null);

        assertEquals(Arrays.asList(written), received);
        for (int i = 0; i < written.length; i++) {
            assertEquals(types[i], received.get(i).getType());
            assertEquals(written[i], readers[i].readObjectFromString(toJson(received.get(i))));
        }
        assertEquals("{\"logRecordTime\":{\"receiveTimeMs1970\":" + time.receiveTimeMs1970 + ",\"receiveTimeNs\":"
                + time.receiveTimeNs + "},\"heading\":1.2,\"state\":\"CONFIRMED\"}", toJson(received.get(4)));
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
