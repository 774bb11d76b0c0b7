package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;
import java.io.Serializable;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * An geodetical coordinate with latitude and longitude
 */
public class GeoCoordinate2D implements Serializable {
	
	protected double latitude;
	protected double longitude;

	/**
	 * @param latitude The latitude of the coordinate
	 * @param longitude The longitude of the coordinate
	 */
	public GeoCoordinate2D(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/**
	 * The copy constructor
	 * @param original The GeoCoordinate2D object to copy
	 */
	public GeoCoordinate2D(GeoCoordinate2D original) {
		this.latitude = original.getLatitude();
		this.longitude = original.getLongitude();
	}
	
	/**
	 * @return The latitude of the coordinate
	 */
	public double getLatitude() {
		return latitude;
	}
	
	/**
	 * @return The longitude of the coordinate
	 */
	public double getLongitude() {
		return longitude;
	}
	
	/**
	 * Write the coordinate to a given JsonGenerator
	 * @param jsonWriter The json writer
	 * @throws JsonGenerationException
	 * @throws IOException
	 */
	public void write(JsonGenerator jsonWriter) throws JsonGenerationException, IOException {
		jsonWriter.writeNumberField("latitude",latitude);
		jsonWriter.writeNumberField("longitude", longitude);
	}
	
	
	/**
	 * Parse an geodetical coordinate from JSON
	 * @param jsonReader The json reader
	 * @return A GeoCoordinate2D object
	 * @throws IOException
	 * @throws IterationLimitException
	 */
	public static GeoCoordinate2D parseCoordinate(JsonParser jsonReader) throws IOException, IterationLimitException {
		
		// Caps the number of fields read from one object. An oversized object fails with
		// IterationLimitException instead of being read on.
		final int maxIterations = 1000;
		int iterations = 0;
		Double latitude = null;
		Double longitude = null;
		
		while(jsonReader.nextToken() != JsonToken.END_OBJECT) {
			
			// Because the counter is post-incremented, exactly 1000 fields are accepted and the
			// 1001st throws.
			if(iterations++ < maxIterations) {
				String name = jsonReader.getCurrentName();
				// Moves from the field name onto its value before the value is read.
				jsonReader.nextToken();
				
				if ("latitude".equals(name)) {
					latitude = jsonReader.getDoubleValue();
				} else if ("longitude".equals(name)) {
					longitude = jsonReader.getDoubleValue();
				} else if (jsonReader.getCurrentToken() != null) {
						jsonReader.skipChildren();
				}
				
			} else {
				throw new IterationLimitException("Hit the iteration threshold, parsing failed.");
			}	
		}
	
		// Both coordinates are mandatory. They are checked only after the whole object has been
		// read, and a repeated key keeps its last value.
		if (latitude == null) throw new MissingFieldException("latitude field is missing");
		if (longitude == null) throw new MissingFieldException("longitude field is missing");
		
		return new GeoCoordinate2D(latitude, longitude);
	}
	
	@Override
	public String toString() {
		return "GeoCoordinate2D [latitude=" + latitude + ", longitude=" + longitude
				+ "]";
	}
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		long temp;
		// Hashing on doubleToLongBits matches equals: NaN equals NaN, and 0.0 differs from -0.0.
		temp = Double.doubleToLongBits(latitude);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(longitude);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		GeoCoordinate2D other = (GeoCoordinate2D) obj;
		if (Double.doubleToLongBits(latitude) != Double
				.doubleToLongBits(other.latitude))
			return false;
		if (Double.doubleToLongBits(longitude) != Double
				.doubleToLongBits(other.longitude))
			return false;
		return true;
	}


	
	
	
}
