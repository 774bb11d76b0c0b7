package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;

/**
 * Stands for a record of type UNKNOWN and writes no fields at all.
 */
public class UnknownEvent implements Record
{
    @Override
    public LogRecordType getType()
    {
        return LogRecordType.UNKNOWN;
    }

    @Override
    public void write(final JsonWriter writer) throws JsonWriteException, IOException
    {
        // Write nothing
    }
}
