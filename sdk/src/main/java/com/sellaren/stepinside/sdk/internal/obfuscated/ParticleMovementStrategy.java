package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Moves a position along the link network after a mover has changed its offset: carries it past
 * link ends onto the next link (StepSimulation).
 */
public interface ParticleMovementStrategy {
    /**
     * @param position the position whose offset a mover has just changed
     * @param heading  the direction of the move in the map frame, in radians
     */
    void driftAlongLink(NetPosition position, double heading);

    /**
     * Keeps a position that moved on a level-changing link on that link's network.
     */
    void snapToLink(NetPosition position, double ratio);
}
