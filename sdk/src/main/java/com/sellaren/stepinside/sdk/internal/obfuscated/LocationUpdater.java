package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;

public class LocationUpdater {

    private ParticleSet sampleSet;
    private NetworkMap distanceModel;
    private LocationUpdaterSettings options;
    private final ParticleSetBuilder resampler;

    /**
     * Instantiates a new Location updater.
     *
     * @param sampleSet      the sample set
     * @param distanceModel the distanceModel
     * @param filterAid      the filterAid
     * @param options        the options
     */
    public LocationUpdater(ParticleSet sampleSet, NetworkMap distanceModel, ParticleSetBuilder filterAid, LocationUpdaterSettings options) {
        this.sampleSet = sampleSet;
        this.distanceModel = distanceModel;
        this.resampler = filterAid;
        this.options = options;
    }

    /**
     * Apply motion.
     *
     * @param coordinate the coordinate
     * @param resolution               the resolution
     * @throws InvalidDataException the invalid data exception
     */
    public void applyMotion(SLCoordinate3D coordinate, double resolution) throws InvalidDataException {
        // Converts to map coordinates first, then to a position sample, and only then spreads the
        // samples.
        MapLocation coord = distanceModel.toMapCoordinate(coordinate);
        NetPosition position = distanceModel.toPositionSample(coord);
        spreadSamples(position, resolution);
    }

    /**
     * Spread samples.
     *
     * @param position     the position
     * @param movementSemi the movement semi
     */
    public void spreadSamples(NetPosition position, double movementSemi) {
        // Keeps the particle count by making one new sample per existing particle. An empty set
        // produces an empty rebuilt set.
        int numberOfSamples = sampleSet.size();
        List<NetPosition> samples = new ArrayList<>(numberOfSamples);
        for (int i = 0; i < numberOfSamples; i++) {
            // Only y is perturbed, by a Gaussian offset with mean 0 and parameter movementSemi; x
            // stays at the position.
            double offset = RandomHelper.gaussian(0, movementSemi);
            NetPosition spread = new NetPosition(position.getX(), position.getY() + offset);
            // The return value of clamp is not read, and spread is added to the list afterwards.
            distanceModel.clamp(spread, options.isClampToMap());

            samples.add(spread);
        }

        // The old set's spread is carried over into the rebuilt set.
        ParticleSet motionSamples = resampler.build(samples, sampleSet.getSpread());
        sampleSet.setParticles(motionSamples);
    }
}
