package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The full definition of a location, e.g. including coordinates, {@link FloorNr} and heading
 */
public class MapPos extends MapLocation {
	
	// The horizontal direction in degrees
	protected double heading;
	
	/**
	 * @param mapLocation The location
	 * @param heading The heading in degrees
	 */
	public MapPos(MapLocation mapLocation, double heading) {
		// The location part is copied through MapLocation's copy constructor. The heading is
		// stored as given, with no wrapping into a range.
		super(mapLocation);
		this.heading = heading;
	}

	/**
	 * The copy constructor
	 * @param original The original object to copy
	 */
	public MapPos(MapPos original) {
		super(original);
		this.heading = original.heading;
	}

	/**
	 * @param x The x coordinate of the location
	 * @param y The y coordinate of the location
	 * @param z The z coordinate of the location
	 * @param floorNr The number of floor this location is placed at
	 * @param heading The heading in degrees
	 */
	public MapPos(double x, double y, double z, FloorNr floorNr, double heading) {
		super(x, y, z, floorNr);
		this.heading = heading;
	}
	
	/**
	 * @return The heading in degrees
	 */
	public double getHeading() {
		return heading;
	}

	@Override
	public String toString() {
		return "MapPos: " + super.toString() + ", heading=" + heading;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		long temp;
		temp = Double.doubleToLongBits(heading);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// super.equals runs first and handles null. The getClass check then keeps a MapPos unequal
		// to any subclass instance.
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		MapPos other = (MapPos) obj;
		// Comparing bits matches hashCode: NaN headings are equal, and 0.0 differs from -0.0.
		if (Double.doubleToLongBits(heading) != Double
				.doubleToLongBits(other.heading))
			return false;
		return true;
	}
	

}
