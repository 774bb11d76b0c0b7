package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

/**
 * Geometry of a zone as exchanged in JSON: its type ("circle" or "rectangle", which chooses the
 * subclass) and its floor number. {@link GeometryCircleDto} and {@link GeometryRectangleDto} add
 * the coordinates.
 */
public class GeometryDto {
    public String type;
    public int floorNr;

    public GeometryDto() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GeometryDto that = (GeometryDto) o;
        if (floorNr != that.floorNr) return false;
        return type != null ? type.equals(that.type) : that.type == null;
    }

    @Override
    public int hashCode() {
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + floorNr;
        return result;
    }
}
