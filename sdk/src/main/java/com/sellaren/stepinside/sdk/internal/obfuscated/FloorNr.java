package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.Serializable;

/**
 * The number of a floor
 */
public class FloorNr implements Serializable, Comparable {
	
	private final int floorNumber;
	

	/**
	 * @param floorNumber The number of floor
	 */
	public FloorNr(int floorNumber) {
		this.floorNumber = floorNumber;
	}

	/**
	 * The copy constructor
	 * @param other The FloorNr object to copy
	 */
	public FloorNr(FloorNr other) {
		this.floorNumber = other.floorNumber;
	}

	/**
	 * @return The number of floor
	 */
	public Integer getFloorNumber() {
		return floorNumber;
	}
	
	/**
	 * @return The number of floor as primitive
	 */
	public int getFloorNumberValue() {
		return floorNumber;
	}
	

	@Override
	public String toString() {
		return "FloorNr [id=" + floorNumber + "]";
	}

	/**
	 * Equal floor numbers give equal hashes, which matches equals.
	 */
	@Override
	public int hashCode() {
		return floorNumber;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		FloorNr other = (FloorNr) obj;
		if (floorNumber != other.floorNumber)
			return false;
		return true;
	}

	/**
	 * Comparing two floors for sorting
	 * @param anotherFloor The FloorNr object to compare
	 * @return -1 if lower, 0 if equal, 1 if higher
	 */
	public int compareFloor(FloorNr anotherFloor) {
		// Uses comparisons rather than subtraction. For example, Integer.MIN_VALUE minus 1 wraps
		// to Integer.MAX_VALUE and would give the wrong sign.
		if(floorNumber == anotherFloor.floorNumber) return 0;
		else if(floorNumber < anotherFloor.floorNumber) return -1;
		else return 1;
	}

	@Override
	public int compareTo(Object o) {
		// The argument is cast, so comparing with anything that is not a FloorNr throws
		// ClassCastException.
		return compareFloor((FloorNr) o);
	}

}
