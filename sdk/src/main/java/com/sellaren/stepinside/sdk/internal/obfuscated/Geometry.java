/*
 * Base shape holding an id and a type tag, shared by the circle and rectangle geometries, which
 * build their own equality on top of the equals and hashCode here.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class Geometry {

	protected String geometryId;
	protected GeometryType geometryType;
	
	/**
	 * Leaves id and type null, and equals, hashCode and toString all accept that.
	 */
	public Geometry() {
		
	}

	public Geometry(String geometryId, GeometryType geometryType) {
		super();
		this.geometryId = geometryId;
		this.geometryType = geometryType;
	}

	public String getGeometryId() {
		return geometryId;
	}

	public GeometryType getGeometryType() {
		return geometryType;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((geometryId == null) ? 0 : geometryId.hashCode());
		result = prime * result
				+ ((geometryType == null) ? 0 : geometryType.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Using getClass rather than instanceof means a plain Geometry never equals a subclass
		// that has the same id and type.
		if (getClass() != obj.getClass())
			return false;
		Geometry other = (Geometry) obj;
		if (geometryId == null) {
			if (other.geometryId != null)
				return false;
		} else if (!geometryId.equals(other.geometryId))
			return false;
		// Enum constants are singletons, so a reference comparison is enough and also covers null.
		if (geometryType != other.geometryType)
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "GeometryBase [geometryId=" + geometryId + ", geometryType="
				+ geometryType + "]";
	}
}
