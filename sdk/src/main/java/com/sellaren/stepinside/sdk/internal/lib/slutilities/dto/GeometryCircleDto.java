/*
 * Circle geometry DTO: a centre latitude and longitude and a radius, plus the type and floorNr
 * inherited from GeometryDto, compared by value.
 */
package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

public class GeometryCircleDto extends GeometryDto {
    public double latitude;
    public double longitude;
    public double radius;

    public GeometryCircleDto() {
        super();
    }

    /**
     * type should equal CIRCLE ignoring case, because GeoMessengerZoneDto.toGeometryBase chooses
     * the conversion by that string.
     */
    public GeometryCircleDto(String type, int floorNr, double latitude, double longitude, double radius) {
        super();
        this.type = type;
        this.floorNr = floorNr;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        GeometryCircleDto that = (GeometryCircleDto) o;
        // Double.compare makes NaN equal to NaN and 0.0 differ from -0.0, which agrees with the
        // doubleToLongBits values hashCode uses.
        if (Double.compare(that.latitude, latitude) != 0) return false;
        if (Double.compare(that.longitude, longitude) != 0) return false;
        return Double.compare(that.radius, radius) == 0;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        long temp;
        temp = Double.doubleToLongBits(latitude);
        // Folds the 64 bits into an int by XORing the upper and lower halves.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(radius);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // type and floorNr are left out of the text.
        return "GeometryCircleDto{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", radius=" + radius +
                '}';
    }
}
