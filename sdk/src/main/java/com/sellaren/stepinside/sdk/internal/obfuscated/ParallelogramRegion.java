/*
 * Parallelogram zone on a single floor. Its corner points are turned into vectors relative to the
 * origin. contains tests the point against these edges directly, while isOutside tests it against
 * an enlarged copy, so entering and leaving use different boundaries. Points on another floor are
 * never contained and always outside.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class ParallelogramRegion extends Region {


    private GeometryId geometryId;

    private SLCoordinate3D origin;

    protected Vector2D edge1;

    protected Vector2D edge2;

    private Vector2D expandedEdge1;
    private Vector2D expandedEdge2;



    private double margin;

    /**
     * All three points must be on the origin's floor, otherwise an IllegalArgumentException is
     * thrown.
     */
    public ParallelogramRegion(GeometryId geometryId, SLCoordinate3D origin, SLCoordinate3D edge1, SLCoordinate3D edge2) throws IllegalArgumentException {
        if(!origin.getFloorNr().equals(edge1.getFloorNr()) || !origin.getFloorNr().equals(edge2.getFloorNr())) {
            throw new IllegalArgumentException("Floor numbers are not matching!");
        }
        initialize(geometryId, origin, edge1, edge2);
    }

    /**
     * Protected so a subclass can rebuild the edges after construction; every call resets the
     * margin to 2.0 and recomputes the expanded edges.
     */
    protected void initialize(GeometryId geometryId, SLCoordinate3D origin, SLCoordinate3D edge1, SLCoordinate3D edge2) {
        this.geometryId = geometryId;
        this.origin = origin;
        this.edge1 = GeometryMath.toLocalVector((GeoCoordinate2D)edge1, (GeoCoordinate2D)this.origin, 0, 1.0);
        this.edge2 = GeometryMath.toLocalVector((GeoCoordinate2D)edge2, (GeoCoordinate2D)this.origin, 0, 1.0);
        this.setMargin(2.0);
    }

    /**
     * Each expanded edge is the edge lengthened through moveAlong by twice the margin; because
     * isOutside also shifts the point by one margin along each edge, the test shape reaches one
     * margin past every side.
     */
    public void setMargin(double margin) {
        this.margin = margin;
        expandedEdge1 = new Vector2D(edge1);
        expandedEdge1.moveAlong(2 * margin, expandedEdge1);
        expandedEdge2 = new Vector2D(edge2);
        expandedEdge2.moveAlong(2 * margin, expandedEdge2);
    }

    @Override
    public boolean contains(SLCoordinate3D coord) {
        if(!origin.getFloorNr().equals(coord.getFloorNr())) {
            return false;
        }
        Vector2D v = GeometryMath.toLocalVector((GeoCoordinate2D)coord, (GeoCoordinate2D)this.origin, 0, 1.0);
        return isInsideParallelogram(edge1, edge2, v);

    }

    /**
     * Writes v as a*unit(e1) + b*unit(e2) using 2D cross products, so alpha is -a and beta is -b,
     * while v2 and v1 are the two components of v. The point is inside when 0 <= a <= |e1| and 0
     * <= b <= |e2|. Example: e1=(4,0), e2=(0,2), v=(1,1) gives alpha=beta=-1, v2=(1,0) and
     * v1=(0,1), with lengths 1<=4 and 1<=2, so the point is inside. The edges must be non-zero and
     * not parallel.
     */
    public static boolean isInsideParallelogram(Vector2D e1, Vector2D e2, Vector2D v) {
        //find unit vectors of edge vectors
        //Normalized Vector = Vector / Vector Length
        double len1 = e1.length();
        double len2 = e2.length();
        Vector2D n1 = new Vector2D(e1).scale(1 / len1);
        Vector2D n2 = new Vector2D(e2).scale(1 / len2);

        //Decompose v along n1 and n2 using 2D cross products

        double beta = (v.getX() * n1.getY() - v.getY() * n1.getX()) / (n1.getX() * n2.getY() - n1.getY() * n2.getX());
        Vector2D v2 = new Vector2D(v).add(
                new Vector2D(n2).scale(beta));
        double alpha = (v.getX() * n2.getY() - v.getY() * n2.getX()) / (n2.getX() * n1.getY() - n2.getY() * n1.getX());
        Vector2D v1 = new Vector2D(v).add(
                new Vector2D(n1).scale(alpha));

        //inside of two edges
        boolean insideAngles = beta <= 0 && alpha <= 0;
        boolean insideEdge1 = v2.length() <= len1;
        boolean insideEdge2 = v1.length() <= len2;
        return insideAngles && insideEdge1 && insideEdge2;
    }

    /**
     * Between the contains boundary and this enlarged one lies a band where both tests are false,
     * so the manager fires neither enter nor exit there.
     */
    @Override
    public boolean isOutside(SLCoordinate3D coord) {
        if(!origin.getFloorNr().equals(coord.getFloorNr())) {
            return true;
        }
        Vector2D v = GeometryMath.toLocalVector((GeoCoordinate2D)coord, (GeoCoordinate2D)this.origin, 0, 1.0);
        v.moveAlong(this.margin, expandedEdge1);
        v.moveAlong(this.margin, expandedEdge2);
        return !isInsideParallelogram(expandedEdge1, expandedEdge2, v);
    }
}
