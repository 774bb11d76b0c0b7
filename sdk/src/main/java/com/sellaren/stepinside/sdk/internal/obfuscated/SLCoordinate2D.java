package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;
import java.io.Serializable;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

/**
 * A geodetical coordinate with latitude and longitude
 */
public class SLCoordinate2D extends GeoCoordinate2D implements Serializable {

	/**
	 * @param latitude The latitude component of the coordinate
	 * @param longitude The longitude component of the coordinate
	 */
	public SLCoordinate2D(double latitude, double longitude) {
		super(latitude,longitude);

	}

	/**
	 * The copy constructor
	 * @param other The SLCoordinate2D object to copy
	 */
	public SLCoordinate2D(GeoCoordinate2D other) {
		// Accepts any GeoCoordinate2D but keeps only latitude and longitude. Passing an
		// SLCoordinate3D drops its floor.
		super(other);
	}

	@Override
	public void write(JsonGenerator jsonWriter) throws JsonGenerationException, IOException {
		// Writes only latitude and longitude, exactly as the base class does.
		super.write(jsonWriter);
	}

	/**
	 * Parse a geodetic coordinate from JSON
	 * @param jsonReader The json reader
	 * @return SLCoordinate2D object
	 * @throws IOException
	 * @throws IterationLimitException
	 */
	public static SLCoordinate2D parseSLCoordinate2D(JsonParser jsonReader) throws IOException, IterationLimitException {
		// Uses the same field rules and the same 1000-field limit as
		// GeoCoordinate2D.parseCoordinate.
		GeoCoordinate2D geo =  GeoCoordinate2D.parseCoordinate(jsonReader);
		return new SLCoordinate2D(geo);
	}

	/**
	 * equals and hashCode are inherited. Because of the base getClass check, an SLCoordinate2D
	 * never equals a GeoCoordinate2D with the same values.
	 */
	@Override
	public String toString() {
		return "SLCoordinate2D: latitude = " + latitude + ", longitude = " + longitude;
	}

}
