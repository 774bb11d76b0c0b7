package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The link network of a building as network-core.bin stores it: points (read as {@link Link}:
 * id, kind, x, y, z, floor) and the links between them (read as {@link RadioNode}: id, walking
 * direction, length, first and second point).
 */
public final class NetworkCore {

    private final Map<ChannelKey, Link> points;
    private final Map<RadioNodeId, RadioNode> links;

    public NetworkCore(@NonNull Map<ChannelKey, Link> points, @NonNull Map<RadioNodeId, RadioNode> links) {
        this.points = points;
        this.links = links;
    }

    @NonNull
    public Map<ChannelKey, Link> getPoints() {
        return points;
    }

    @NonNull
    public Map<RadioNodeId, RadioNode> getLinks() {
        return links;
    }

    /**
     * @return the links both of whose points pass the filter, as map links
     * @throws InvalidDataException if a link names a point that is not in the network
     */
    @NonNull
    public List<LinkCandidate> toLinkCandidates(@NonNull List<FloorNr> floors) throws InvalidDataException {
        List<LinkCandidate> result = new ArrayList<>();
        for (RadioNode node : links.values()) {
            Link first = points.get(node.getFirstPoint());
            Link second = points.get(node.getSecondPoint());
            if (first == null || second == null) {
                throw new InvalidDataException("Link " + node.getId().getValue() + " names a missing point");
            }
            if (!floors.contains(first.getLocation().getFloor()) || !floors.contains(second.getLocation().getFloor())) {
                continue;
            }
            MapLocation a = first.getLocation();
            MapLocation b = second.getLocation();
            double length = node.getLength() > 0 ? node.getLength()
                    : Math.sqrt(Math.pow(b.getX() - a.getX(), 2) + Math.pow(b.getY() - a.getY(), 2)
                    + Math.pow(b.getZ() - a.getZ(), 2));
            LinkType type = first.getType() == second.getType() ? first.getType() : LinkType.STANDARD;
            result.add(new LinkCandidate(new ChannelKey(node.getId().getValue()), type, first.getId(), a,
                    second.getId(), b, length, node.getType().getDirection()));
        }
        return result;
    }
}
