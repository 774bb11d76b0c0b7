package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * One navigable (sub-)map: its floors, the transform between geographic coordinates and the map's
 * own frame, and the network of links that positions are kept on.
 * <p>
 * The map frame is in metres with its origin at the reference point. On each floor the frame may
 * be turned: a floor's rotation is the geographic bearing of the map's y axis, clockwise from
 * north. Map headings are measured the same way from the y axis.
 */
public class NetworkMap {

    /** Earth radius (WGS84 semi-major axis) for the local tangent-plane transform. */
    private static final double EARTH_RADIUS = GeometryMath.EARTH_RADIUS_METERS;
    /** Spacing of the initial positions along each link, in metres. */
    private static final double GRID_SPACING = 1.0;

    private final MapVersion version;
    private final SubMapInfo subMapInfo;
    private final MapMetadata metadata;
    private final GeoCoordinate2D referencePoint;
    private final LinkedHashMap<FloorNr, FloorInfo> floors;
    private final Map<ChannelKey, LinkCandidate> links;
    private final Map<ChannelKey, List<LinkCandidate>> linksAtPoint;
    private final Random random = new Random(0);
    private SLCoordinate3D location;

    /**
     * @param floors the floors in the order {@link #getFloorNrs()} gives them
     * @param links  the links of the network
     */
    public NetworkMap(@NonNull MapVersion version, @NonNull SubMapInfo subMapInfo, @NonNull MapMetadata metadata,
                      @NonNull GeoCoordinate2D referencePoint, @NonNull List<FloorInfo> floors,
                      @NonNull Collection<LinkCandidate> links) {
        this.version = version;
        this.subMapInfo = subMapInfo;
        this.metadata = metadata;
        this.referencePoint = referencePoint;
        this.floors = new LinkedHashMap<>();
        for (FloorInfo floor : floors) {
            this.floors.put(floor.getFloorNr(), floor);
        }
        this.links = new LinkedHashMap<>();
        this.linksAtPoint = new HashMap<>();
        for (LinkCandidate link : links) {
            this.links.put(link.getId(), link);
            pointLinks(link.getStartPoint()).add(link);
            pointLinks(link.getEndPoint()).add(link);
        }
    }

    private List<LinkCandidate> pointLinks(ChannelKey point) {
        List<LinkCandidate> list = linksAtPoint.get(point);
        if (list == null) {
            list = new ArrayList<>(3);
            linksAtPoint.put(point, list);
        }
        return list;
    }

    // ---- identity and status

    @NonNull
    public MapVersion getVersion() {
        return version;
    }

    @NonNull
    public MapInfo getMapInfo() {
        return new MapInfo(version, metadata.getName(), metadata.getDescription(), metadata.getLabel());
    }

    @NonNull
    public SubMapInfo getSubMapInfo() {
        return subMapInfo;
    }

    @NonNull
    public MapMetadata getMapMetadata() {
        return metadata;
    }

    /**
     * @return the venue the map belongs to; its id is the map id
     */
    @NonNull
    public Venue getVenue() {
        return new Venue(version.getMapId());
    }

    public boolean isLoaded() {
        return true;
    }

    /**
     * @return true when the map has links to keep positions on
     */
    public boolean isNavigable() {
        return !links.isEmpty();
    }

    /**
     * @return true when the map carries radio data, so radio scans can be used on it
     */
    public boolean isActive() {
        return false;
    }

    /**
     * @return true when the map has no link network, so positions move freely
     */
    public boolean isSimple() {
        return links.isEmpty();
    }

    public boolean isUnconstrained() {
        return isSimple();
    }

    public boolean isSingleLevel() {
        return floors.size() <= 1;
    }

    @NonNull
    public List<FloorNr> getFloorNrs() {
        return new ArrayList<>(floors.keySet());
    }

    /**
     * @return the geographic point at the map frame's origin
     */
    @NonNull
    public GeoCoordinate2D getReferencePoint() {
        return referencePoint;
    }

    // ---- geographic coordinates and the map frame

    @NonNull
    public SLCoordinate3D toLocation(@NonNull MapLocation position) {
        double rotation = rotationOf(position.getFloor());
        double cos = Math.cos(rotation);
        double sin = Math.sin(rotation);
        double east = position.getX() * cos + position.getY() * sin;
        double north = -position.getX() * sin + position.getY() * cos;
        double lat0 = referencePoint.getLatitude();
        double latitude = lat0 + Math.toDegrees(north / EARTH_RADIUS);
        double longitude = referencePoint.getLongitude()
                + Math.toDegrees(east / (EARTH_RADIUS * Math.cos(Math.toRadians(lat0))));
        return new SLCoordinate3D(latitude, longitude, position.getFloor());
    }

    /**
     * @return the point in the map frame; its height is that of its floor
     */
    @NonNull
    public MapLocation toMapCoordinate(@NonNull SLCoordinate3D coordinate) {
        double lat0 = referencePoint.getLatitude();
        double north = Math.toRadians(coordinate.getLatitude() - lat0) * EARTH_RADIUS;
        double east = Math.toRadians(coordinate.getLongitude() - referencePoint.getLongitude())
                * EARTH_RADIUS * Math.cos(Math.toRadians(lat0));
        FloorNr floorNr = coordinate.getFloorNr();
        double rotation = rotationOf(floorNr);
        double cos = Math.cos(rotation);
        double sin = Math.sin(rotation);
        FloorInfo floor = floorNr == null ? null : floors.get(floorNr);
        return new MapLocation(east * cos - north * sin, east * sin + north * cos,
                floor == null ? 0.0 : floor.getHeight(), floorNr);
    }

    /**
     * Turns a geographic heading (radians clockwise from north) into a heading in the floor's map
     * frame, in [-pi, pi).
     */
    public double adjustHeading(double heading, @Nullable FloorNr floorNr) {
        return wrap(heading - rotationOf(floorNr));
    }

    public void setLocation(@Nullable SLCoordinate3D location) {
        this.location = location;
    }

    /**
     * @return the last location given to {@link #setLocation}
     */
    @Nullable
    public SLCoordinate3D getLocation() {
        return location;
    }

    private double rotationOf(FloorNr floorNr) {
        FloorInfo floor = floorNr == null ? null : floors.get(floorNr);
        return floor == null ? 0.0 : floor.getRotation();
    }

    private static double wrap(double angle) {
        double wrapped = (angle + Math.PI) % (2 * Math.PI);
        if (wrapped < 0) {
            wrapped += 2 * Math.PI;
        }
        return wrapped - Math.PI;
    }

    // ---- the link network

    @NonNull
    public Collection<LinkCandidate> getLinks() {
        return Collections.unmodifiableCollection(links.values());
    }

    /**
     * @return the link, or null when the map has no such link
     */
    @Nullable
    public LinkCandidate getLink(@NonNull ChannelKey linkId) {
        return links.get(linkId);
    }

    /**
     * The same as {@link #getLink}.
     */
    @Nullable
    public LinkCandidate getLinkCandidate(@NonNull ChannelKey linkId) {
        return links.get(linkId);
    }

    /**
     * The same as {@link #getLink}.
     */
    @Nullable
    public LinkCandidate findLink(@NonNull ChannelKey linkId) {
        return links.get(linkId);
    }

    /**
     * @return the links that start or end at the network point
     */
    @NonNull
    public List<LinkCandidate> getLinksAt(@NonNull ChannelKey point) {
        List<LinkCandidate> list = linksAtPoint.get(point);
        return list == null ? Collections.<LinkCandidate>emptyList() : Collections.unmodifiableList(list);
    }

    public double getLinkLength(@NonNull ChannelKey linkId) {
        return links.get(linkId).getLength();
    }

    public double getLinkLengthAt(@NonNull NetPosition position) {
        return getLinkLength(position.getLinkId());
    }

    @NonNull
    public LinkType getLinkType(@NonNull NetPosition position) {
        return links.get(position.getLinkId()).getType();
    }

    /**
     * @return the heading of the link, which a heading estimate on it is drawn towards
     */
    public double getDeviation(@NonNull ChannelKey linkId) {
        return links.get(linkId).getHeading();
    }

    /**
     * @return true if one end of the link joins no other link
     */
    public boolean isDeadEnd(@NonNull LinkCandidate link) {
        return getLinksAt(link.getStartPoint()).size() < 2 || getLinksAt(link.getEndPoint()).size() < 2;
    }

    public boolean isStairLike(@NonNull LinkCandidate link) {
        return link.getType() == LinkType.STAIRS || link.getType() == LinkType.ESCALATOR;
    }

    /**
     * @return true if a dead end of the position's link is at most {@code limit} metres away
     */
    public boolean isNearLimit(@NonNull NetPosition position, double limit) {
        return getDistanceWithin(position, limit) != null;
    }

    /**
     * @return the distance along the link to its nearest dead end, or null when no dead end is
     * within {@code limit} metres
     */
    @Nullable
    public Double getDistanceWithin(@NonNull NetPosition position, double limit) {
        LinkCandidate link = links.get(position.getLinkId());
        double best = Double.POSITIVE_INFINITY;
        if (getLinksAt(link.getStartPoint()).size() < 2) {
            best = Math.abs(position.getOffset());
        }
        if (getLinksAt(link.getEndPoint()).size() < 2) {
            best = Math.min(best, Math.abs(link.getLength() - position.getOffset()));
        }
        return best <= limit ? Double.valueOf(best) : null;
    }

    /**
     * @return the links that go on from the end (or the start) of the link, each as the position at
     * the point where it meets the link
     */
    @NonNull
    public List<NetPosition> getContinuations(@NonNull ChannelKey linkId, boolean atEnd) {
        LinkCandidate link = links.get(linkId);
        ChannelKey point = atEnd ? link.getEndPoint() : link.getStartPoint();
        List<NetPosition> continuations = new ArrayList<>();
        for (LinkCandidate next : getLinksAt(point)) {
            if (next != link) {
                continuations.add(new NetPosition(next.getId(), next.getStartPoint().equals(point) ? 0.0 : next.getLength()));
            }
        }
        return continuations;
    }

    /**
     * Carries an offset beyond either end of its link onto a link that goes on from there, for as
     * far as it reaches. Where several links go on, the next one is drawn at random when
     * {@code chooseRandomly} is set, else the first one is taken. At a dead end the position stops.
     */
    public void updatePosition(@NonNull NetPosition position, boolean chooseRandomly) {
        for (int hops = 0; hops <= links.size(); hops++) {
            LinkCandidate link = links.get(position.getLinkId());
            double offset = position.getOffset();
            boolean atEnd = offset > link.getLength();
            if (!atEnd && offset >= 0) {
                return;
            }
            double excess = atEnd ? offset - link.getLength() : -offset;
            List<NetPosition> next = getContinuations(link.getId(), atEnd);
            if (next.isEmpty()) {
                position.setOffset(atEnd ? link.getLength() : 0.0);
                return;
            }
            NetPosition start = next.get(chooseRandomly ? random.nextInt(next.size()) : 0);
            position.setLinkId(start.getLinkId());
            position.setOffset(start.getOffset() == 0.0 ? excess : start.getOffset() - excess);
        }
    }

    /**
     * Puts the position on the map: a position without a link is snapped to the nearest link from
     * its x and y; otherwise, when {@code toMap} is set, its offset is moved onto its link.
     *
     * @return true if the position was moved
     */
    public boolean clamp(@NonNull NetPosition position, boolean toMap) {
        if (position.getLinkId() == null) {
            NetPosition snapped = toPositionSample(new MapLocation(position.getX(), position.getY(), 0.0, null));
            if (snapped == null) {
                return false;
            }
            position.set(snapped.getLinkId(), snapped.getOffset());
            return true;
        }
        double clamped = Math.max(0, Math.min(getLinkLengthAt(position), position.getOffset()));
        if (!toMap || clamped == position.getOffset()) {
            return false;
        }
        position.setOffset(clamped);
        return true;
    }

    /**
     * @return the start positions for a filter: one every metre along every link, at least one per
     * link
     */
    @NonNull
    public List<NetPosition> initGrid() {
        List<NetPosition> grid = new ArrayList<>();
        for (LinkCandidate link : links.values()) {
            int count = Math.max(1, (int) Math.round(link.getLength() / GRID_SPACING));
            for (int i = 0; i < count; i++) {
                grid.add(new NetPosition(link.getId(), (i + 0.5) * link.getLength() / count));
            }
        }
        return grid;
    }

    @NonNull
    public MapLocation toMapLocation(@NonNull NetPosition position) {
        return links.get(position.getLinkId()).locationAt(position.getOffset());
    }

    /**
     * @return the position on the nearest link that touches the point's floor (any link when the
     * point has no floor), keeping the point's x and y, or null when no link does
     */
    @Nullable
    public NetPosition toPositionSample(@NonNull MapLocation point) {
        NetPosition best = null;
        double bestDistance = Double.POSITIVE_INFINITY;
        for (LinkCandidate link : links.values()) {
            MapLocation a = link.getStart();
            MapLocation b = link.getEnd();
            if (point.getFloor() != null && !point.getFloor().equals(a.getFloor())
                    && !point.getFloor().equals(b.getFloor())) {
                continue;
            }
            double dx = b.getX() - a.getX();
            double dy = b.getY() - a.getY();
            double lengthSquared = dx * dx + dy * dy;
            double f = lengthSquared == 0 ? 0
                    : Math.max(0, Math.min(1, ((point.getX() - a.getX()) * dx + (point.getY() - a.getY()) * dy) / lengthSquared));
            double distance = Math.hypot(a.getX() + f * dx - point.getX(), a.getY() + f * dy - point.getY());
            if (distance < bestDistance) {
                bestDistance = distance;
                best = new NetPosition(link.getId(), f * link.getLength(), point.getX(), point.getY());
            }
        }
        return best;
    }

    /**
     * The weighted mean of the positions: the floor is the one with the most weight, the spread
     * the weighted standard distance from the mean.
     *
     * @param weights one weight per position; they need not sum to one
     */
    @NonNull
    public MapPosEst estimatePosition(@NonNull List<? extends NetPosition> positions, @NonNull double[] weights,
                                      double heading) {
        double total = 0;
        double x = 0;
        double y = 0;
        double z = 0;
        Map<FloorNr, Double> floorWeights = new HashMap<>();
        List<MapLocation> points = new ArrayList<>(positions.size());
        for (int i = 0; i < positions.size(); i++) {
            MapLocation point = toMapLocation(positions.get(i));
            points.add(point);
            double w = weights[i];
            total += w;
            x += w * point.getX();
            y += w * point.getY();
            z += w * point.getZ();
            Double floorWeight = floorWeights.get(point.getFloor());
            floorWeights.put(point.getFloor(), (floorWeight == null ? 0 : floorWeight) + w);
        }
        x /= total;
        y /= total;
        z /= total;
        double variance = 0;
        for (int i = 0; i < points.size(); i++) {
            double dx = points.get(i).getX() - x;
            double dy = points.get(i).getY() - y;
            variance += weights[i] * (dx * dx + dy * dy);
        }
        FloorNr floorNr = null;
        double floorWeight = -1;
        for (Map.Entry<FloorNr, Double> entry : floorWeights.entrySet()) {
            if (entry.getValue() > floorWeight) {
                floorNr = entry.getKey();
                floorWeight = entry.getValue();
            }
        }
        return new MapPosEst(x, y, z, floorNr, heading, Math.sqrt(variance / total), floorWeight / total);
    }

    @Override
    public String toString() {
        return "NetworkMap [" + version + ", subMap=" + subMapInfo.getSubMapId() + ", floors=" + floors.keySet()
                + ", links=" + links.size() + "]";
    }

    /**
     * A floor of the map: its number, the bearing of the map's y axis on it (radians) and its
     * height (metres).
     */
    public static final class FloorInfo {

        private final FloorNr floorNr;
        private final double rotation;
        private final double height;

        public FloorInfo(@NonNull FloorNr floorNr, double rotation, double height) {
            this.floorNr = floorNr;
            this.rotation = rotation;
            this.height = height;
        }

        @NonNull
        public FloorNr getFloorNr() {
            return floorNr;
        }

        public double getRotation() {
            return rotation;
        }

        public double getHeight() {
            return height;
        }
    }

    /**
     * The id and kind of a sub-map.
     */
    public static final class SubMapInfo {

        private final SubMapId subMapId;
        private final String subMapType;

        public SubMapInfo(@NonNull SubMapId subMapId, @NonNull String subMapType) {
            this.subMapId = subMapId;
            this.subMapType = subMapType;
        }

        @NonNull
        public SubMapId getSubMapId() {
            return subMapId;
        }

        @NonNull
        public String getSubMapType() {
            return subMapType;
        }
    }

    /**
     * The venue a map belongs to.
     */
    public static final class Venue {

        private final String id;

        Venue(@NonNull String id) {
            this.id = id;
        }

        @NonNull
        public String getId() {
            return id;
        }
    }
}
