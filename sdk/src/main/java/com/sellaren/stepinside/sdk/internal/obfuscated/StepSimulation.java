package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;

/**
 * Walks a position over the link network. A mover changes a particle's offset by the noisy step
 * length and passes the step direction to driftAlongLink; the simulation turns that into a move
 * along the links: on each link by the step's projection onto the link heading, and at a node onto
 * the next link that chooseNext picks. The subclasses differ in that choice and at dead ends.
 */
public abstract class StepSimulation implements ParticleMovementStrategy {
    /** Moves shorter than this, in metres, end the walk. */
    private static final double EPSILON = 1e-9;
    /** Bounds the number of links one move may cross. */
    private static final int MAX_LINKS_PER_MOVE = 32;

    protected final NetworkMap map;
    protected final NavFilterSettings settings;
    private NetPosition started;
    private double startOffset;

    protected StepSimulation(NetworkMap map, NavFilterSettings settings) {
        this.map = map;
        this.settings = settings;
    }

    /**
     * Remembers the offset a move starts from. PositionEstimator calls it before each mover call, so
     * that driftAlongLink sees how far the mover shifted the offset.
     */
    public void begin(NetPosition position) {
        started = position;
        startOffset = position.getOffset();
    }

    @Override
    public void driftAlongLink(NetPosition position, double heading) {
        if (position != started) {
            // Not begun through a PositionEstimator: the map only puts the offset back on the
            // network.
            map.updatePosition(position, true);
            return;
        }
        started = null;
        double distance = Math.abs(position.getOffset() - startOffset);
        position.setOffset(startOffset);
        walk(position, distance, heading);
    }

    /**
     * Keeps the offset within the position's link; a level-changing move does not leave its link.
     */
    @Override
    public void snapToLink(NetPosition position, double ratio) {
        double length = map.getLinkLength(position.getLinkKey());
        position.setOffset(Math.max(0.0, Math.min(length, position.getOffset())));
    }

    /**
     * Moves the position by distance metres in direction heading (map frame, radians).
     */
    protected void walk(NetPosition position, double distance, double heading) {
        double remaining = distance;
        for (int crossed = 0; remaining > EPSILON && crossed < MAX_LINKS_PER_MOVE; crossed++) {
            LinkCandidate link = map.getLink(position.getLinkKey());
            double length = map.getLinkLength(position.getLinkKey());
            double cos = Math.cos(heading - link.getHeading());
            double target = position.getOffset() + remaining * cos;
            if (target >= 0.0 && target <= length) {
                position.setOffset(target);
                return;
            }
            boolean atEnd = target > length;
            double used = atEnd ? length - position.getOffset() : position.getOffset();
            remaining -= Math.abs(cos) > EPSILON ? used / Math.abs(cos) : remaining;
            position.setOffset(atEnd ? length : 0.0);
            NetPosition next = chooseNext(continuations(position.getLinkKey(), atEnd), heading);
            if (next == null) {
                onDeadEnd(position, atEnd, remaining);
                return;
            }
            position.set(next.getLinkId(), next.getOffset());
        }
    }

    /**
     * The links that meet the given end of a link, each as a position at that node (offset 0 when
     * the link starts there, its length when it ends there).
     */
    protected List<NetPosition> continuations(ChannelKey linkId, boolean atEnd) {
        return map.getContinuations(linkId, atEnd);
    }

    /**
     * How well moving in direction heading leads away from the node along a continuation: 1 when
     * it points straight along the link away from the node, 0 across it, below 0 back.
     */
    protected double alignment(NetPosition continuation, double heading) {
        double cos = Math.cos(heading - map.getLink(continuation.getLinkId()).getHeading());
        return continuation.getOffset() > 0.0 ? -cos : cos;
    }

    /**
     * The continuation that fits the heading best, or null when none leads away from the node.
     */
    protected NetPosition bestAligned(List<NetPosition> candidates, double heading) {
        NetPosition best = null;
        double bestAlignment = 0.0;
        for (NetPosition candidate : candidates) {
            double a = alignment(candidate, heading);
            if (a > bestAlignment) {
                best = candidate;
                bestAlignment = a;
            }
        }
        return best;
    }

    /**
     * Draws one candidate with probability proportional to its weight; null when all weights are 0.
     */
    protected static NetPosition draw(List<NetPosition> candidates, List<Double> weights) {
        double sum = 0.0;
        for (double w : weights) {
            sum += w;
        }
        if (!(sum > 0.0)) {
            return null;
        }
        double r = RandomHelper.nextDouble2() * sum;
        for (int i = 0; i < candidates.size(); i++) {
            r -= weights.get(i);
            if (r < 0.0) {
                return candidates.get(i);
            }
        }
        return candidates.get(candidates.size() - 1);
    }

    protected static List<Double> positive(List<Double> values) {
        List<Double> out = new ArrayList<>(values.size());
        for (double v : values) {
            out.add(Math.max(0.0, v));
        }
        return out;
    }

    /**
     * Picks the link to continue on at a node, or null to stop there.
     */
    protected abstract NetPosition chooseNext(List<NetPosition> candidates, double heading);

    /**
     * Called when chooseNext found no way on; the position is at the link end. By default the rest
     * of the move is dropped and the position stays at the node.
     */
    protected void onDeadEnd(NetPosition position, boolean atEnd, double remaining) {
    }
}
