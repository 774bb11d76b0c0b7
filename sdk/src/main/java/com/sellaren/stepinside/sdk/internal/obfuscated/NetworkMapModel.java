package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

/**
 * Shortest paths over the link network of one {@link NetworkMap} (Dijkstra). Each point is put on
 * the nearest link that lies on its floor; from there the route follows the links, changing floors
 * over stairs, escalator and elevator links, and walks a one-way link only its way. Costs are the
 * links' walking lengths.
 * <p>
 * The path's nodes are the two snapped points and the network points between them; the segment
 * lengths are walking lengths (the whole link, or the part of it walked), the headings radians
 * clockwise from north (0 where a segment only changes floor).
 */
public class NetworkMapModel implements ShortestPathManager {

    private static final Object START = new Object();
    private static final Object END = new Object();

    private final NetworkMap map;

    public NetworkMapModel(@NonNull NetworkMap map) {
        this.map = map;
    }

    @Override
    @Nullable
    public SLPath findPath(@NonNull SLCoordinate3D from, @NonNull SLCoordinate3D to) throws InvalidDataException {
        Snap start = snap(from);
        Snap end = snap(to);
        if (start == null || end == null) {
            return null;
        }

        // Nodes are network points (ChannelKey) and START/END.
        Map<Object, Double> distances = new HashMap<>();
        Map<Object, Object> previous = new HashMap<>();
        Map<Object, Double> stepLengths = new HashMap<>();
        Map<Object, MapLocation> locations = new HashMap<>();
        locations.put(START, start.point);
        locations.put(END, end.point);
        PriorityQueue<Entry> queue = new PriorityQueue<>();
        distances.put(START, 0.0);
        queue.add(new Entry(START, 0.0));

        while (!queue.isEmpty()) {
            Entry entry = queue.poll();
            if (entry.distance > distances.get(entry.node)) {
                continue;
            }
            if (entry.node == END) {
                break;
            }
            List<Step> steps = new ArrayList<>();
            if (entry.node == START) {
                LinkCandidate link = start.link;
                if (link == end.link) {
                    addStep(steps, link, end.offset >= start.offset, END, end.point, Math.abs(end.offset - start.offset));
                }
                addStep(steps, link, false, link.getStartPoint(), link.getStart(), start.offset);
                addStep(steps, link, true, link.getEndPoint(), link.getEnd(), link.getLength() - start.offset);
            } else {
                ChannelKey point = (ChannelKey) entry.node;
                for (LinkCandidate link : map.getLinksAt(point)) {
                    boolean forward = link.getStartPoint().equals(point);
                    if (link == end.link) {
                        addStep(steps, link, forward, END, end.point, forward ? end.offset : link.getLength() - end.offset);
                    }
                    addStep(steps, link, forward, forward ? link.getEndPoint() : link.getStartPoint(),
                            forward ? link.getEnd() : link.getStart(), link.getLength());
                }
            }
            for (Step step : steps) {
                double distance = entry.distance + step.length;
                Double known = distances.get(step.node);
                if (known == null || distance < known) {
                    distances.put(step.node, distance);
                    previous.put(step.node, entry.node);
                    stepLengths.put(step.node, step.length);
                    locations.put(step.node, step.location);
                    queue.add(new Entry(step.node, distance));
                }
            }
        }
        if (!distances.containsKey(END)) {
            return null;
        }

        List<Object> route = new ArrayList<>();
        for (Object node = END; node != null; node = previous.get(node)) {
            route.add(node);
        }
        Collections.reverse(route);

        List<SLCoordinate3D> nodes = new ArrayList<>();
        List<Double> segmentLengths = new ArrayList<>();
        List<Double> segmentHeadings = new ArrayList<>();
        MapLocation last = null;
        double pathLength = 0;
        for (Object node : route) {
            MapLocation location = locations.get(node);
            // A snapped point that falls on a network point is not a node of its own.
            if (last != null && location.equals(last)) {
                continue;
            }
            SLCoordinate3D coordinate = map.toLocation(location);
            if (last != null) {
                SLCoordinate3D previousNode = nodes.get(nodes.size() - 1);
                double length = stepLengths.get(node);
                segmentLengths.add(length);
                segmentHeadings.add(heading(previousNode, coordinate));
                pathLength += length;
            }
            nodes.add(coordinate);
            last = location;
        }
        return new SLPath(nodes, pathLength, segmentLengths, segmentHeadings);
    }

    /**
     * Adds the step along the link if the link may be walked that way ({@code forward}: from its
     * start towards its end).
     */
    private static void addStep(List<Step> steps, LinkCandidate link, boolean forward, Object node,
                                MapLocation location, double length) {
        if (link.getDirection() == (forward ? -1 : 1)) {
            return;
        }
        steps.add(new Step(node, location, length));
    }

    /**
     * @return the nearest point on a link that lies on the coordinate's floor, or null when the
     * floor has no such link
     */
    @Nullable
    private Snap snap(SLCoordinate3D coordinate) throws InvalidDataException {
        FloorNr floorNr = coordinate.getFloorNr();
        if (floorNr == null || !map.getFloorNrs().contains(floorNr)) {
            throw new InvalidDataException("Floor " + (floorNr == null ? null : floorNr.getFloorNumber()) + " is not in the map");
        }
        MapLocation point = map.toMapCoordinate(coordinate);
        Snap best = null;
        double bestDistance = Double.POSITIVE_INFINITY;
        for (LinkCandidate link : map.getLinks()) {
            MapLocation a = link.getStart();
            MapLocation b = link.getEnd();
            if (!floorNr.equals(a.getFloor()) || !floorNr.equals(b.getFloor())) {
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
                MapLocation onLink = f == 0 ? a : f == 1 ? b
                        : new MapLocation(a.getX() + f * dx, a.getY() + f * dy, a.getZ() + f * (b.getZ() - a.getZ()), floorNr);
                best = new Snap(link, f * link.getLength(), onLink);
            }
        }
        return best;
    }

    /**
     * @return the heading from one coordinate to the other in radians clockwise from north, on a
     * local flat approximation
     */
    private static double heading(SLCoordinate3D from, SLCoordinate3D to) {
        double north = to.getLatitude() - from.getLatitude();
        double east = (to.getLongitude() - from.getLongitude()) * Math.cos(Math.toRadians(from.getLatitude()));
        return Math.atan2(east, north);
    }

    /** A point put on a link: the link, the offset along it and the point itself. */
    private static final class Snap {
        final LinkCandidate link;
        final double offset;
        final MapLocation point;

        Snap(LinkCandidate link, double offset, MapLocation point) {
            this.link = link;
            this.offset = offset;
            this.point = point;
        }
    }

    /** One way on from a node: the next node, where it is, and how far it is. */
    private static final class Step {
        final Object node;
        final MapLocation location;
        final double length;

        Step(Object node, MapLocation location, double length) {
            this.node = node;
            this.location = location;
            this.length = length;
        }
    }

    private static final class Entry implements Comparable<Entry> {
        final Object node;
        final double distance;

        Entry(Object node, double distance) {
            this.node = node;
            this.distance = distance;
        }

        @Override
        public int compareTo(Entry other) {
            return Double.compare(distance, other.distance);
        }
    }
}
