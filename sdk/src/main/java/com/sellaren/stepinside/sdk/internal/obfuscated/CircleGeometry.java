/*
 * Circle zone shape that adds a center point and a radius to the base id and type, so two circles
 * are equal only when id, type, center and radius all match.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class CircleGeometry extends Geometry {

	private SLCoordinate3D center;

	private double radius;

	public CircleGeometry() {
		super();
	}

	public CircleGeometry(String geometryId, SLCoordinate3D center, double radius) {
		super(geometryId, GeometryType.CIRCLE);
		this.center = center;
		this.radius = radius;
	}

	public SLCoordinate3D getCenter() {
		return center;
	}

	public double getRadius() {
		return radius;
	}

	/**
	 * Folds the high and low halves of the radius bits into the base hash, which matches the bit
	 * comparison that equals uses.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + ((center == null) ? 0 : center.hashCode());
		long temp;
		temp = Double.doubleToLongBits(radius);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		// super.equals has already rejected null and other classes, so this getClass call never
		// sees null.
		if (getClass() != obj.getClass())
			return false;
		CircleGeometry other = (CircleGeometry) obj;
		if (center == null) {
			if (other.center != null)
				return false;
		} else if (!center.equals(other.center))
			return false;
		// Comparing bits makes NaN equal NaN and makes 0.0 differ from -0.0, which stays
		// consistent with hashCode.
		if (Double.doubleToLongBits(radius) != Double
				.doubleToLongBits(other.radius))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "GeometryCircle [center=" + center + ", radius=" + radius
				+ ", geometryId=" + geometryId + ", geometryType="
				+ geometryType + "]";
	}
}
