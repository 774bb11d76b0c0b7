/*
 * Maps floor numbers to per-floor transformations, together with a map id and a community id.
 * equals and hashCode compare all three fields by value, and the class converts to and from JSON
 * with the Jackson streaming API. write emits the fields into an object the caller has already
 * opened. parse reads fields up to the closing brace and builds each element of the transMap array
 * with MicelloTransformation.parse.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public class TransformationMap
{
	private final Map<FloorNr,MicelloTransformation> transformations;
	private String mapId;
	private Integer communityId;

	/**
	 * The given map is kept by reference, so later changes to it show here and in equals.
	 */
	public TransformationMap(String mapId, Integer communityId, Map<FloorNr,MicelloTransformation> transformations)
	{
		this.mapId = mapId;
		this.communityId = communityId;
		this.transformations = transformations;
	}

	/**
	 * The usual 31-based combination of the three fields, with a null field counting as 0,
	 * matching equals, which treats two nulls as equal.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((communityId == null) ? 0 : communityId.hashCode());
		result = prime * result + ((mapId == null) ? 0 : mapId.hashCode());
		result = prime * result + ((transformations == null) ? 0 : transformations.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}

		if (getClass() != obj.getClass())
		{
			return false;
		}
		TransformationMap other = (TransformationMap) obj;
		if (communityId == null)
		{
			if (other.communityId != null)
			{
				return false;
			}
		}
		else
		{
			if (!this.communityId.equals(other.communityId))
			{
				return false;
			}
		}
		if (mapId == null)
		{
			if (other.mapId != null)
			{
				return false;
			}
		}
		else
		{
			if (!this.mapId.equals(other.mapId))
			{
				return false;
			}
		}
		if (transformations == null)
		{
			if (other.transformations != null)
			{
				return false;
			}
		}
		else
		{
			if (!this.transformations.equals(other.transformations))
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Writes no braces of its own, so the caller must open and close the enclosing object. Array
	 * elements follow the key set's iteration order, which is unspecified for the HashMap that
	 * parse builds.
	 */
	public void write(JsonGenerator writer) throws JsonGenerationException, IOException
	{
		writer.writeStringField("mapId", mapId);
		writer.writeRaw("\n");
		writer.writeNumberField("communityId", communityId);
		writer.writeRaw("\n");
		writer.writeArrayFieldStart("transMap");
		for (FloorNr floorNr : transformations.keySet())
		{
			transformations.get(floorNr).write(writer);
		}
		writer.writeEndArray();
	}

	/**
	 * At most 1000 top-level fields and 1000 array elements are read before
	 * IterationLimitException. mapId and communityId are required. A missing transMap gives an
	 * empty map, and of two elements with the same floor only the later one is kept. A list
	 * wrapper field ends the parse with its nested result, dropping any fields read before it.
	 */
	public static TransformationMap parse(JsonParser reader) throws IOException, IterationLimitException
	{
		int iterations = 0;
		int threshold = 1000;

		String mapId = null;
		Integer communityId = null;
		Map<FloorNr, MicelloTransformation> transformations = new HashMap<>();

		while (reader.nextToken() != JsonToken.END_OBJECT)
		{
			if (iterations++ >= threshold)
			{
				throw new IterationLimitException("Hit the iteration threshold, parsing failed.");
			}

			String fieldName = reader.getCurrentName();
			reader.nextToken();

			if (fieldName.equals("mapId"))
			{
				mapId = reader.getText();
			} else if (fieldName.equals("communityId"))
			{
				communityId = reader.getIntValue();
			}
			else if (fieldName.equals("transMap"))
			{
				int transIterations = 0;
				int transThreshold = 1000;

				// Each nextToken here lands on an element's opening brace, which
				// MicelloTransformation.parse then reads through to the matching closing brace.
				while (reader.nextToken() != JsonToken.END_ARRAY)
				{
					if (transIterations++ >= transThreshold)
					{
						throw new IterationLimitException("Hit the iteration threshold, parsing failed.");
					}
					MicelloTransformation transformation = MicelloTransformation.parse(reader);
					transformations.put(transformation.getSlFloorNr(), transformation);
				}
			}
			else if (fieldName.equals("MicelloTransformationList"))
			{
				// The wrapped object's contents are parsed as the map itself
				return TransformationMap.parse(reader);
			}
			else
			{
				// Unknown fields are printed and then skipped together with any nested content.
				if (fieldName != null)
				{
					System.out.println("Unrecognized field '" + fieldName + "'!");
				}
				if (reader.getCurrentToken() != null)
				{
					reader.skipChildren();
				}
			}
		}

		if (mapId == null)
		{
			throw new MissingFieldException("mapId field is missing");
		}
		if (communityId == null)
		{
			throw new MissingFieldException("communityId field is missing");
		}
		return new TransformationMap(mapId, communityId, transformations);
	}
}
