package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * An estimated map position
 */
public class MapPosEst extends MapPos implements JsonModel {

	// The position standard deviation
	protected double posStdDev;
	
	// The probability that the given floor number is correct
	protected Double floorNrProbability;

	/**
	 * @param mapPos The pose description
	 * @param posStdDev The associated standard deviation
	 * @param floorNrProbability The probability that the floor number is correct, unknown if NULL
	 */
	public MapPosEst(MapPos mapPos, double posStdDev, Double floorNrProbability) {
		super(mapPos);
		this.posStdDev = posStdDev;
		// A null probability means unknown, not zero.
		this.floorNrProbability = floorNrProbability;
	}

	/**
	 * @param x The x coordinate of the location
	 * @param y The y coordinate of the location
	 * @param z The z coordinate of the location
	 * @param floorNr The number of floor this location is placed at
	 * @param heading The heading in degrees
	 * @param posStdDev The associated standard deviation
	 * @param floorNrProbability The probability that the floor number is correct, unknown if NULL
	 */
	public MapPosEst(double x, double y, double z, FloorNr floorNr, double heading, double posStdDev, Double floorNrProbability) {
		super(x, y, z, floorNr, heading);
		this.posStdDev = posStdDev;
		this.floorNrProbability = floorNrProbability;
	}
	
	/**
	 * @return The position standard deviation associated with this location
	 */
	public double getPosStdDev() {
		return posStdDev;
	}
	
	/**
	 * The probability that this floor number is correct, unknown if NULL
	 * @return The probability that the floor number is correct, unknown if NULL
	 */
	public Double getFloorNrProbability() {
		return floorNrProbability;
	}

	@Override
	public String toString() {
		return "MapPosEst: " + super.toString() + ", posStdDev=" + posStdDev + ", floorNrProbability=" + floorNrProbability;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Uses instanceof rather than getClass, so subclasses of MapPosEst can pass this check.
		if (!(o instanceof MapPosEst)) return false;
		if (!super.equals(o)) return false;

		MapPosEst mapPosEst = (MapPosEst) o;

		// Double.compare treats NaN as equal to itself and 0.0 as unequal to -0.0, which matches
		// the doubleToLongBits hash below.
		if (Double.compare(mapPosEst.posStdDev, posStdDev) != 0) return false;
		// Two unknown probabilities are equal, and an unknown probability never equals a known
		// one.
		return floorNrProbability != null ? floorNrProbability.equals(mapPosEst.floorNrProbability) : mapPosEst.floorNrProbability == null;

	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		long temp;
		temp = Double.doubleToLongBits(posStdDev);
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		// A null probability contributes 0 to the hash.
		result = 31 * result + (floorNrProbability != null ? floorNrProbability.hashCode() : 0);
		return result;
	}

}
