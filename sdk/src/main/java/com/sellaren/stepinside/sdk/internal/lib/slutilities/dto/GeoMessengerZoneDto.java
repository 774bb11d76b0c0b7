/*
 * Carries a zone's id, name and geometry between JSON and domain objects. Its Converter writes and
 * reads JSON with flexjson. On reading, it makes the geometry field a GeometryCircleDto or a
 * GeometryRectangleDto according to that object's "type" key, using the two static locator pairs.
 * toGeometryBase then reads the same type string to build a CircleGeometry or RectangleGeometry.
 * createGeoMessengerZoneFromDTO joins that geometry with converted messages into a
 * GeoMessengerZone2.
 */
package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.CircleGeometry;
import com.sellaren.stepinside.sdk.internal.obfuscated.FloorNr;
import com.sellaren.stepinside.sdk.internal.obfuscated.GeoMessengerUtils;
import com.sellaren.stepinside.sdk.internal.obfuscated.GeoMessengerZone2;
import com.sellaren.stepinside.sdk.internal.obfuscated.Geometry;
import com.sellaren.stepinside.sdk.internal.obfuscated.GeometryType;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonModel;
import com.sellaren.stepinside.sdk.internal.obfuscated.JsonSerializer;
import flexjson.JSONDeserializer;
import flexjson.JSONSerializer;
import com.sellaren.stepinside.sdk.internal.obfuscated.RectangleGeometry;
import com.sellaren.stepinside.sdk.internal.obfuscated.SLCoordinate3D;
import com.sellaren.stepinside.sdk.internal.obfuscated.TypeLocator;

import java.util.List;

public class GeoMessengerZoneDto implements JsonModel {
    public String id;
    public String name;
    /**
     * Declared as the base type, so the subclass chosen when parsing must agree with its type
     * string: toGeometryBase casts according to that string.
     */
    public GeometryDto geometry;

    /**
     * Maps a geometry "type" of "circle" to GeometryCircleDto; it is shared by every Converter
     * call and never reassigned here.
     */
    private static TypeLocator.Pair<GeometryCircleDto> circleTypeLocatorPair = new TypeLocator.Pair<GeometryCircleDto>("circle", GeometryCircleDto.class);

    private static TypeLocator.Pair<GeometryRectangleDto> rectangleTypeLocatorPair = new TypeLocator.Pair<GeometryRectangleDto>("rectangle", GeometryRectangleDto.class);

    /**
     * Needed by JSONDeserializer, which creates the object first and then sets its public fields.
     */
    public GeoMessengerZoneDto() {

    }

    public GeoMessengerZoneDto(String id, String name, GeometryDto geometry) {
        this.id = id;
        this.name = name;
        this.geometry = geometry;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GeoMessengerZoneDto geoMessengerZoneDto = (GeoMessengerZoneDto) o;
        // Null-safe comparison: two null ids are equal, and a null id never equals a non-null one.
        // Name and geometry follow the same rule, with geometry equality left to the subclass.
        if (id != null ? !id.equals(geoMessengerZoneDto.id) : geoMessengerZoneDto.id != null)
            return false;
        if (name != null ? !name.equals(geoMessengerZoneDto.name) : geoMessengerZoneDto.name != null)
            return false;
        return geometry != null ? geometry.equals(geoMessengerZoneDto.geometry) : geoMessengerZoneDto.geometry == null;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal zones give equal hashes. A null field
        // counts as 0, so a zone whose fields are all null hashes to 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (geometry != null ? geometry.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "GeoMessengerZoneDto{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", geometry=" + geometry +
                '}';
    }

    public Geometry toGeometryBase() {
        Geometry retGeometry = null;
        // A zone without geometry yields null. So does a type that is neither CIRCLE nor
        // RECTANGLE, because retGeometry then stays null.
        if(geometry == null) {
            return null;
        } else if(GeometryType.CIRCLE.name().equalsIgnoreCase(geometry.type)) {
            // The type check ignores case, so "circle" and "CIRCLE" both reach here; if the object
            // is not really a GeometryCircleDto, the cast throws ClassCastException.
            GeometryCircleDto circleGeom = ((GeometryCircleDto)geometry);
            // The circle takes the zone's id, and its floor wraps the DTO's int floorNr.
            retGeometry = new CircleGeometry(id,
                    new SLCoordinate3D(circleGeom.latitude, circleGeom.longitude, new FloorNr(circleGeom.floorNr)),
                    circleGeom.radius);

        } else if(GeometryType.RECTANGLE.name().equalsIgnoreCase(geometry.type)) {
            GeometryRectangleDto rectGeom = ((GeometryRectangleDto)geometry);
            // All three corners share the DTO's single floorNr, so the rectangle lies on one
            // floor.
            SLCoordinate3D base = new SLCoordinate3D(rectGeom.baseLatitude, rectGeom.baseLongitude, new FloorNr(rectGeom.floorNr));
            SLCoordinate3D edge1 = new SLCoordinate3D(rectGeom.edge1Latitude, rectGeom.edge1Longitude, new FloorNr(rectGeom.floorNr));
            SLCoordinate3D edge2 = new SLCoordinate3D(rectGeom.edge2Latitude, rectGeom.edge2Longitude, new FloorNr(rectGeom.floorNr));
            retGeometry = new RectangleGeometry(id, base, edge1, edge2);
        }
        return retGeometry;
    }

    public GeoMessengerZone2 createGeoMessengerZoneFromDTO(List<GeoMessengerMessageDto> messagesDTO) {
        // A null geometry or an unknown type passes null into the zone.
        Geometry geometryBase = this.toGeometryBase();
        List messages = GeoMessengerUtils.toMessages(messagesDTO);
        GeoMessengerZone2 retObj = new GeoMessengerZone2(this.id, this.name, geometryBase, messages);
        return retObj;
    }

    public static class Converter extends JsonSerializer<GeoMessengerZoneDto> {

        @Override
        public String serialize(GeoMessengerZoneDto object) {
            // Excluding "*.class" keeps flexjson's class-name properties out of the output, so on
            // reading, the geometry subtype is recovered from its "type" key alone.
            return new JSONSerializer()
                    .exclude(new String[]{"*.class"})
                    .serialize(object);
        }

        @Override
        public String serializeList(List<GeoMessengerZoneDto> objects) {
            return new JSONSerializer()
                    .exclude(new String[]{"*.class"})
                    .serialize(objects);
        }

        @Override
        public GeoMessengerZoneDto deserialize(String jsonString) {
            // use(null, ...) binds the root object to this class, and the "geometry" path is
            // resolved by its "type" value.
            return (GeoMessengerZoneDto) new JSONDeserializer<GeoMessengerZoneDto>()
                    .use(null, GeoMessengerZoneDto.class)
                    .use("geometry", TypeLocator.of("type", circleTypeLocatorPair, rectangleTypeLocatorPair))
                    .deserialize(jsonString);
        }

        @Override
        public List<GeoMessengerZoneDto> deserializeList(String jsonString) {
            // flexjson exposes the elements of a top-level array under the path "values", so each
            // element and its nested geometry are typed through that prefix.
            return (List<GeoMessengerZoneDto>) new JSONDeserializer<GeoMessengerZoneDto>()
                    .use("values", GeoMessengerZoneDto.class)
                    .use("values.geometry", TypeLocator.of("type", circleTypeLocatorPair, rectangleTypeLocatorPair))
                    .deserialize(jsonString);
        }
    }
}
