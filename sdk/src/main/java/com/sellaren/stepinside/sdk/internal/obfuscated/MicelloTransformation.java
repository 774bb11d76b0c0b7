/*
 * Holds one floor's transformation parameters (floor number, level id, scale, rotation in radians,
 * geographic offset and origin) and converts them to and from JSON with the Jackson streaming API.
 * write emits a complete object. parse expects the parser to be just past the object's opening
 * brace and reads fields up to the closing brace. TransformationMap calls parse for each element
 * of its array and keys the result by getSlFloorNr.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public class MicelloTransformation
{
	private double scale;
	private double rotationRad;
	private GeoCoordinate2D offset;
	private SLCoordinate2D origin;
	private FloorNr slFloorNr;
	private int micelloLevelId;

	public MicelloTransformation(FloorNr slFloorNr, int micelloLevelId, double scale, double rotationRad,
			GeoCoordinate2D offset, SLCoordinate2D origin)
	{
		this.slFloorNr = slFloorNr;
		this.micelloLevelId = micelloLevelId;
		this.scale = scale;
		this.rotationRad = rotationRad;
		this.offset = offset;
		this.origin = origin;

	}

	public FloorNr getSlFloorNr()
	{
		return slFloorNr;
	}

	@Override
	public String toString()
	{
		return "MicelloTransformation{" +
				"scale=" + scale +
				", rotationRad=" + rotationRad +
				", offset=" + offset +
				", origin=" + origin +
				", slFloorNr=" + slFloorNr +
				", micelloLevelId=" + micelloLevelId +
				'}';
	}

	/**
	 * Wraps writeFields in an object; callers that have already opened an object can use
	 * writeFields alone.
	 */
	public void write(JsonGenerator writer) throws JsonGenerationException, IOException
	{
		writer.writeStartObject();
		writeFields(writer);
		writer.writeEndObject();
	}

	public void writeFields(JsonGenerator writer) throws JsonGenerationException, IOException
	{

		writer.writeNumberField("slFloorNr", slFloorNr.getFloorNumber());
		// Raw newlines go straight into the output between the fields; they are whitespace and do
		// not change the JSON value.
		writer.writeRaw("\n");
		writer.writeNumberField("micelloLevelId", micelloLevelId);
		writer.writeRaw("\n");
		writer.writeNumberField("scale", scale);
		writer.writeRaw("\n");
		writer.writeNumberField("rotationRad", rotationRad);
		writer.writeRaw("\n");
		// This method opens and closes the offset and origin objects around their own write calls.
		writer.writeObjectFieldStart("offset");
		offset.write(writer);
		writer.writeEndObject();
		writer.writeObjectFieldStart("origin");
		origin.write(writer);
		writer.writeEndObject();
	}

	/**
	 * More than 10000 fields throws IterationLimitException. A repeated field keeps its last
	 * value, and unknown fields are printed and skipped together with any nested content. All six
	 * fields are required, and MissingFieldException names the first missing one in the order of
	 * the checks below.
	 */
	public static MicelloTransformation parse(JsonParser reader) throws IOException, IterationLimitException
	{
		int iterations = 0;
		int threshold = 10000;

		FloorNr slFloorNr = null;
		Integer micelloLevelId = null;
		Double scale = null;
		Double rotationRad = null;
		GeoCoordinate2D offset = null;
		SLCoordinate2D origin = null;

		while (reader.nextToken() != JsonToken.END_OBJECT)
		{
			if (iterations++ >= threshold)
			{
				throw new IterationLimitException("Hit the iteration threshold, parsing failed.");
			}

			String fieldName = reader.getCurrentName();
			// Advances from the field name to its value, so the branches read the value token, and
			// a nested offset or origin starts at its opening brace.
			reader.nextToken();

			if (fieldName.equals("slFloorNr"))
			{
				Integer temp = reader.getIntValue();
				slFloorNr = new FloorNr(temp);
			} else if (fieldName.equals("micelloLevelId"))
			{
				micelloLevelId = reader.getIntValue();
			} else if (fieldName.equals("scale"))
			{
				scale = reader.getDoubleValue();
			} else if (fieldName.equals("rotationRad"))
			{
				rotationRad = reader.getDoubleValue();
			} else if (fieldName.equals("offset"))
			{
				offset = GeoCoordinate2D.parseCoordinate(reader);
			} else if (fieldName.equals("origin"))
			{
				origin = SLCoordinate2D.parseSLCoordinate2D(reader);
			}
			else
			{
				if (fieldName != null)
				{
					System.out.println("Unrecognized field '" + fieldName + "'!");
				}

				if (reader.getCurrentToken() != null)
				{
					// skipChildren skips a whole nested object or array and leaves scalars alone,
					// so the next loop pass lands on the following field.
					reader.skipChildren();
				}
			}
		}

		if (slFloorNr == null)
		{
			throw new MissingFieldException("slFloorNr field is missing");
		}
		if (micelloLevelId == null)
		{
			throw new MissingFieldException("micelloLevelId field is missing");
		}
		if (scale == null)
		{
			throw new MissingFieldException("scale field is missing");
		}
		if (rotationRad == null)
		{
			throw new MissingFieldException("rotationRad field is missing");
		}
		if (offset == null)
		{
			throw new MissingFieldException("offset field is missing");
		}
		if (origin == null)
		{
			throw new MissingFieldException("origin field is missing");
		}
		return new MicelloTransformation(slFloorNr, micelloLevelId, scale, rotationRad, offset, origin);


	}
}
