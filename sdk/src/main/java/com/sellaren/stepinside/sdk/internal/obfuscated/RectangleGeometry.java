/*
 * Rectangle zone shape given by a base point and two edge points, which it adds to the base id and
 * type in equality, hashing and text output; GeoMessengerUtils passes these three points to
 * RectangleRegion.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Defines a Rectangle Geometry
 */
public class RectangleGeometry extends Geometry {

	private SLCoordinate3D base;
	private SLCoordinate3D edge1;
	private SLCoordinate3D edge2;

	/**
	 * Leaves the type and all three points null, and equals and hashCode accept those nulls.
	 */
	public RectangleGeometry() {
		super();
	}

	public RectangleGeometry(String geometryId, SLCoordinate3D base, SLCoordinate3D edge1, SLCoordinate3D edge2) {
		super(geometryId, GeometryType.RECTANGLE);
		this.base = base;
		this.edge1 = edge1;
		this.edge2 = edge2;
	}

	public SLCoordinate3D getBase() {
		return base;
	}

	public SLCoordinate3D getEdge1() {
		return edge1;
	}

	public SLCoordinate3D getEdge2() {
		return edge2;
	}

	/**
	 * Starts from the base hash so id and type count, then mixes in the points in the order base,
	 * edge1, edge2, so swapping the two edges changes the hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + ((base == null) ? 0 : base.hashCode());
		result = prime * result + ((edge1 == null) ? 0 : edge1.hashCode());
		result = prime * result + ((edge2 == null) ? 0 : edge2.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		// super.equals has already rejected null, so this getClass call never sees null.
		if (getClass() != obj.getClass())
			return false;
		RectangleGeometry other = (RectangleGeometry) obj;
		if (base == null) {
			if (other.base != null)
				return false;
		} else if (!base.equals(other.base))
			return false;
		if (edge1 == null) {
			if (other.edge1 != null)
				return false;
		} else if (!edge1.equals(other.edge1))
			return false;
		if (edge2 == null) {
			if (other.edge2 != null)
				return false;
		} else if (!edge2.equals(other.edge2))
			return false;
		return true;
	}

	 @Override
	 public String toString() {
		 return "GeometryRectangle [base=" + base + ", edge1=" + edge1 +
		 ", edge2=" + edge2 + ", geometryId=" + geometryId
		 + ", geometryType=" + geometryType + "]";
	 }
}
