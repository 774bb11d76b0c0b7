/*
 * Relabels a gyroscope bias estimate as a log record of the IOS_GYROSCOPE_BIAS type. The Builder
 * hands reading, the missing-field check and writing to a GyroscopeBiasRecord builder. It then
 * copies the time and the three bias components of the record that builder makes into this type.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * The gyroscope bias estimate of an iOS device, logged as IOS_GYROSCOPE_BIAS. Its fields and JSON
 * form are those of GyroscopeBiasRecord.
 */
public class IosGyroscopeBiasRecord extends GyroscopeBiasRecord {

    public static final LogRecordType TYPE = LogRecordType.IOS_GYROSCOPE_BIAS;

    public IosGyroscopeBiasRecord(LogRecordTime logRecordTime, double x, double y, double z) {
        super(logRecordTime, x, y, z);
    }

    @Override
    public LogRecordType getType() {
        return TYPE;
    }

    public static class Builder extends RecordBuilder<IosGyroscopeBiasRecord> {

        private final GyroscopeBiasRecord.Builder delegate = new GyroscopeBiasRecord.Builder();

        @Override
        public boolean readField(String field, JsonParser reader) throws IOException, InvalidDataException, UnexpectedTokenException {
            return delegate.readField(field, reader);
        }

        @Override
        public void open() throws MissingFieldException {
            // Passes on the delegate's check for missing fields; it must succeed before newModel
            // is called.
            delegate.open();
        }

        @Override
        public RecordBuilder<IosGyroscopeBiasRecord> delegate() {
            return new Builder();
        }

        @Override
        public void writeRecord(JsonGenerator writer, IosGyroscopeBiasRecord obj) throws IOException {
            delegate.writeRecord(writer, obj);
        }

        @Override
        public JsonModel newModel() {
            // The delegate builds a plain GyroscopeBiasRecord. Its time and x, y, z are copied
            // into a new record so that getType reports IOS_GYROSCOPE_BIAS instead.
            GyroscopeBiasRecord bias = (GyroscopeBiasRecord) delegate.newModel();
            return new IosGyroscopeBiasRecord(bias.logRecordTime, bias.x, bias.y, bias.z);
        }
    }
}
