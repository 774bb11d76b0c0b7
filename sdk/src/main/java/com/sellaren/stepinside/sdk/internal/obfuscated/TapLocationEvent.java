/*
 * Log record for a location tap: a PositionRecord plus the tap's time, read from and written to
 * JSON by the nested Builder. While reading, readField keeps eventTime and hands every other field
 * to a PositionRecordAdapter. open checks that eventTime arrived, and build then combines both
 * parts. Writing emits eventTime first, then the position fields.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;

public class TapLocationEvent extends PositionRecord implements LogEvent
{
    public static final LogRecordType TYPE = LogRecordType.ANDROID_TAP_LOCATION;

    public long eventTime;

    /**
     * Initializes the position part from the given record through the superclass constructor.
     */
    public TapLocationEvent(final long eventTime, final PositionRecord positionRecord)
    {
        super(positionRecord);
        this.eventTime = eventTime;
    }

    @Override
    public LogRecordType getType()
    {
        return TYPE;
    }

    @Override
    public String toString()
    {
        return "TapLocation [eventTime=" + eventTime + ", floorNr=" + floorNr + ", latitude=" + latitude + ", longitude=" + longitude + "]";
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = super.hashCode();
        // Folds the 64-bit time into an int by XORing its high and low halves. For example,
        // eventTime 5 gives 5 ^ 0 = 5, so the result is 31 * super.hashCode() + 5.
        result = prime * result + (int) (eventTime ^ eventTime >>> 32);
        return result;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        // A null obj reaches getClass() below only if super.equals returns true for it, so the
        // superclass check guards that call.
        if (!super.equals(obj))
        {
            return false;
        }
        // Requires an exact class match, so a subclass instance with the same fields is not equal.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        final TapLocationEvent other = (TapLocationEvent) obj;
        if (eventTime != other.eventTime)
        {
            return false;
        }
        return true;
    }

    @Override
    public void write(final JsonGenerator writer) throws JsonGenerationException, IOException
    {
        new Builder().writeEvent(writer, this);
    }

    static public class Builder extends JsonMapper<TapLocationEvent>
    {
        /**
         * Null until readField sees "eventTime". build unboxes it, so the field must be read
         * before build, and open checks this.
         */
        Long eventTime = null;
        PositionRecord.PositionRecordAdapter positionBuilder = new PositionRecord.PositionRecordAdapter();

        public TapLocationEvent build() throws InvalidDataException
        {
            return new TapLocationEvent(eventTime, positionBuilder.build());
        }

        @Override
        public void open() throws InvalidDataException, UnexpectedTokenException
        {
            if (eventTime == null)
            {
                throw new MissingFieldException("eventTime field is missing");
            }
            positionBuilder.open();
        }

        @Override
        public boolean readField(final String name, final JsonParser reader) throws JsonParseException, IOException, InvalidDataException, UnexpectedTokenException
        {
            if ("eventTime".equals(name))
            {
                eventTime = reader.getLongValue();
            }
            else
            {
                // Returns the adapter's answer, which tells the caller whether the field was
                // recognized; the eventTime branch always returns true.
                return positionBuilder.readField(name, reader);
            }
            return true;
        }

        @Override
        public JsonMapper<TapLocationEvent> delegate()
        {
            // Returns a fresh Builder, so a nested read starts with no eventTime and an empty
            // position adapter.
            return new Builder();
        }

        public void writeEvent(JsonGenerator writer, TapLocationEvent event) throws JsonGenerationException, IOException
        {
            writer.writeNumberField("eventTime", event.eventTime);
            positionBuilder.writeRecord(writer, event);
        }

        @Override
        public void writeFields(JsonGenerator writer, JsonModel model) throws JsonGenerationException, IOException
        {
            // The cast throws ClassCastException for any model that is not a TapLocationEvent.
            writeEvent(writer, (TapLocationEvent) model);
        }

        @Override
        public JsonModel newModel() throws InvalidDataException
        {
            return build();
        }
    }
}
