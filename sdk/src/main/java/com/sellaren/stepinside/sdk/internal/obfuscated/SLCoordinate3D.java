package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;
import java.io.Serializable;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * A global location, containing 2D coordinates and floor number
 */
public class SLCoordinate3D extends SLCoordinate2D implements Serializable {

	protected FloorNr floorNr;

	/**
	 * @param latitude The latitude component of the coordinate
	 * @param longitude The longitude component of the coordinate
	 * @param floorNr The Floor number of the coordinate
	 */
	public SLCoordinate3D(double latitude, double longitude, FloorNr floorNr) {
		super(latitude, longitude);
		// The FloorNr instance is shared, not copied. Its only field is final, so neither holder
		// can change it.
		this.floorNr = floorNr;
	}

	/**
	 * Creates a {@link SLCoordinate3D} based on a {@link GeoCoordinate2D} and the floor number
	 * @param geo The geodetical position
	 * @param floorNr The number of the floor
	 */
	public SLCoordinate3D(GeoCoordinate2D geo, FloorNr floorNr) {
		this(geo.latitude, geo.longitude, floorNr);
	}

	/**
	 * The copy constructor
	 * @param other SLCoordinate3D object to copy
	 */
	public SLCoordinate3D(SLCoordinate3D other) {
		// The copy shares the same FloorNr instance as the original.
		this(other.latitude, other.longitude, other.floorNr);
	}

	/**
	 * Get the geodetical part of this coordinate.
	 * @return The geodetical coordinate
	 */
	public SLCoordinate2D toCoordinate2D() {
		// The floor is dropped, and only latitude and longitude are kept.
		return new SLCoordinate2D(latitude, longitude);
	}

	/**
	 * @return Floor number this object is associated with
	 */
	public FloorNr getFloorNr() {
		return floorNr;
	}

	@Override
	public String toString() {
		// toString accepts a null floor. hashCode, equals and write call methods on floorNr, so
		// those need it non-null.
		if(floorNr != null) {
			return "SLCoordinate3D: latitude = " + latitude + ", longitude = " + longitude + ", floorNr = " + floorNr.getFloorNumber();
		} else {
			return "SLCoordinate3D: latitude = " + latitude + ", longitude = " + longitude + ", floorNr = " + floorNr;
		}


	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		// Adds the floor number on top of the latitude and longitude hash, so coordinates that
		// differ only in floor usually hash apart.
		result = prime * result + floorNr.getFloorNumber();		
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		SLCoordinate3D other = (SLCoordinate3D) obj;
		if (!floorNr.equals(other.floorNr))
			return false;
		return true;
	}

	@Override
	public void write(JsonGenerator jsonWriter) throws JsonGenerationException, IOException {
		super.write(jsonWriter);
		// The floor is written as a plain number under "floorNr", the same key parseSLCoordinate3D
		// reads.
		jsonWriter.writeNumberField("floorNr", floorNr.getFloorNumber());
	}

	/**
	 * Parse a geodetical coordinate with floor number from JSON
	 * @param jsonReader The json reader
	 * @return SLCoordinate3D object
	 * @throws IOException
	 * @throws IterationLimitException
	 */
	public static SLCoordinate3D parseSLCoordinate3D(JsonParser jsonReader) throws IOException, IterationLimitException{
		final int maxIterations = 1000;
		int iterations = 0; 
		Double latitude = null;
		Double longitude = null;
		FloorNr floorNr = null;
		
		while(jsonReader.nextToken() != JsonToken.END_OBJECT){
			
			// The limit is checked before the field is read, so exactly 1000 fields are accepted,
			// the same as GeoCoordinate2D.
			if(iterations++ >= maxIterations){
				throw new IterationLimitException("Hit the iteration threshold, parsing failed.");
			}
			
			String nameString = jsonReader.getCurrentName();
			jsonReader.nextToken();
			
			if(("latitude").equals(nameString)){
				latitude = jsonReader.getDoubleValue();
			}else if(("longitude").equals(nameString)){
				longitude = jsonReader.getDoubleValue();
			}else if(("floorNr").equals(nameString)){
				int floorNumber = jsonReader.getIntValue();
				floorNr = new FloorNr(floorNumber);
			}else if(jsonReader.getCurrentToken() != null){
				jsonReader.skipChildren();
			}
		}
		
		if(latitude == null) {
			throw new MissingFieldException("latitude field is missing");
		}
		if(longitude == null) {
			throw new MissingFieldException("longitude field is missing");
		}
		// All three fields are mandatory. A repeated key keeps its last value.
		if(floorNr == null) {
			throw new MissingFieldException("floorNr field is missing");
		}
		
		return new SLCoordinate3D(latitude, longitude, floorNr);
	}

}
