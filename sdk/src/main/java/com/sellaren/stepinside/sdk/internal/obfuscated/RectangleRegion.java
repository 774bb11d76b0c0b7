package com.sellaren.stepinside.sdk.internal.obfuscated;

public class RectangleRegion extends ParallelogramRegion {

    public RectangleRegion(GeometryId geometryId, SLCoordinate3D origin, SLCoordinate3D edge1, SLCoordinate3D edge2) throws IllegalArgumentException {
	    super(geometryId, origin, edge1, edge2);
	    // Adjust the second edge vector against the first and rebuild the region with the derived corner.
	    Vector2D edge2Vector = this.edge2;
	    edge2Vector.makeOrthogonalTo(this.edge1);
	    // The derived corner keeps edge2's floor number.
	    SLCoordinate3D edge3 = new SLCoordinate3D(GeometryMath.toGlobalCoordinate(edge2Vector, origin, 0, 1.0), edge2.getFloorNr());
	    initialize(geometryId, origin, edge1, edge3);
    }
}
