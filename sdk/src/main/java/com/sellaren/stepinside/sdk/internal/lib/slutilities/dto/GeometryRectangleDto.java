/*
 * Rectangle geometry DTO given by a base corner and two edge corners. Each corner is a latitude
 * and longitude pair on the one inherited floorNr. Equality and hashing cover every coordinate
 * plus the inherited fields.
 */
package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

public class GeometryRectangleDto extends GeometryDto {
    public double baseLatitude;
    public double baseLongitude;
    public double edge1Latitude;
    public double edge1Longitude;
    public double edge2Latitude;
    public double edge2Longitude;

    public GeometryRectangleDto() {
        super();
    }

    /**
     * GeoMessengerZoneDto.toGeometryBase builds a RectangleGeometry from these points in base,
     * edge1, edge2 order, and only when type equals RECTANGLE ignoring case.
     */
    public GeometryRectangleDto(String type, int floorNr, double baseLatitude, double baseLongitude, double edge1Latitude, double edge1Longitude, double edge2Latitude, double edge2Longitude) {
        super();
        this.type = type;
        this.floorNr = floorNr;
        this.baseLatitude = baseLatitude;
        this.baseLongitude = baseLongitude;
        this.edge1Latitude = edge1Latitude;
        this.edge1Longitude = edge1Longitude;
        this.edge2Latitude = edge2Latitude;
        this.edge2Longitude = edge2Longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The inherited type and floorNr are checked first, then the six coordinates in
        // declaration order, stopping at the first difference.
        if (!super.equals(o)) return false;
        GeometryRectangleDto that = (GeometryRectangleDto) o;
        // Double.compare treats NaN as equal to itself and 0.0 as unequal to -0.0, consistent with
        // the bit patterns used in hashCode.
        if (Double.compare(that.baseLatitude, baseLatitude) != 0) return false;
        if (Double.compare(that.baseLongitude, baseLongitude) != 0) return false;
        if (Double.compare(that.edge1Latitude, edge1Latitude) != 0) return false;
        if (Double.compare(that.edge1Longitude, edge1Longitude) != 0) return false;
        if (Double.compare(that.edge2Latitude, edge2Latitude) != 0) return false;
        return Double.compare(that.edge2Longitude, edge2Longitude) == 0;
    }

    @Override
    public int hashCode() {
        // Starts from the GeometryDto hash, so type and floorNr take part. Each coordinate then
        // adds its bit pattern, folded to 32 bits by XORing its halves, after multiplying the
        // running result by 31.
        int result = super.hashCode();
        long temp;
        temp = Double.doubleToLongBits(baseLatitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(baseLongitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(edge1Latitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(edge1Longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(edge2Latitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(edge2Longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }
}
