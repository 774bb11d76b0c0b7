package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Geodetic helpers: horizontal distances between coordinates, and the conversion between
 * latitude/longitude and local east/north metres around an origin (a tangent-plane approximation,
 * exact enough at building size).
 */
public final class GeometryMath {

    /** Mean earth radius in metres. */
    public static final double EARTH_RADIUS_METERS = 6371008.8;

    private GeometryMath() {
    }

    /**
     * The horizontal (great-circle) distance in metres between two coordinates; floors are not
     * looked at.
     */
    public static double distance(GeoCoordinate2D from, GeoCoordinate2D to) {
        double lat1 = Math.toRadians(from.getLatitude());
        double lat2 = Math.toRadians(to.getLatitude());
        double sinHalfLat = Math.sin((lat2 - lat1) / 2);
        double sinHalfLon = Math.sin(Math.toRadians(to.getLongitude() - from.getLongitude()) / 2);
        double a = sinHalfLat * sinHalfLat + Math.cos(lat1) * Math.cos(lat2) * sinHalfLon * sinHalfLon;
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    /**
     * The position of {@code point} relative to {@code origin} in local metres, x east and y north,
     * then turned counter-clockwise by {@code rotationDegrees} and multiplied by {@code scale}
     * (the callers pass 0 and 1.0).
     */
    public static Vector2D toLocalVector(GeoCoordinate2D point, GeoCoordinate2D origin, int rotationDegrees, double scale) {
        double east = Math.toRadians(point.getLongitude() - origin.getLongitude())
                * Math.cos(Math.toRadians(origin.getLatitude())) * EARTH_RADIUS_METERS;
        double north = Math.toRadians(point.getLatitude() - origin.getLatitude()) * EARTH_RADIUS_METERS;
        double angle = Math.toRadians(rotationDegrees);
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        return new Vector2D((east * cos - north * sin) * scale, (east * sin + north * cos) * scale);
    }

    /** The inverse of {@link #toLocalVector}: the coordinate at the local vector from {@code origin}. */
    public static GeoCoordinate2D toGlobalCoordinate(Vector2D vector, GeoCoordinate2D origin, int rotationDegrees, double scale) {
        double angle = Math.toRadians(rotationDegrees);
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        double x = vector.getX() / scale;
        double y = vector.getY() / scale;
        double east = x * cos + y * sin;
        double north = -x * sin + y * cos;
        double latitude = origin.getLatitude() + Math.toDegrees(north / EARTH_RADIUS_METERS);
        double longitude = origin.getLongitude()
                + Math.toDegrees(east / (EARTH_RADIUS_METERS * Math.cos(Math.toRadians(origin.getLatitude()))));
        return new GeoCoordinate2D(latitude, longitude);
    }
}
