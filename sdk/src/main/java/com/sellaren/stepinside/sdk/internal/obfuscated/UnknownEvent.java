/*
 * Placeholder record for entries of unknown type. It reports LogRecordType.UNKNOWN and writes no
 * fields, so serializing it adds nothing to the generator.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;

public class UnknownEvent implements Record
{
    @Override
    public LogRecordType getType()
    {
        return LogRecordType.UNKNOWN;
    }

    @Override
    public void write(final JsonGenerator writer) throws JsonGenerationException, IOException
    {
        // Write nothing
    }
}
