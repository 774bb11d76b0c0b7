package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Random;

/**
 * The one random source of the particle filter. ParticleSetBuilder seeds it from the settings'
 * seed, so a filter built with the same settings and fed the same input repeats its run.
 */
public final class RandomHelper {
    private static Random random = new Random();

    private RandomHelper() {
    }

    public static synchronized void setSeed(long seed) {
        random = new Random(seed);
    }

    /**
     * A normal draw with the given mean and standard deviation.
     */
    public static synchronized double gaussian(double mean, double stdDev) {
        return mean + stdDev * random.nextGaussian();
    }

    /**
     * Uniform in [0, 1).
     */
    public static synchronized double nextDouble2() {
        return random.nextDouble();
    }

    /**
     * Uniform in [0, 1); the name MathUtils.rouletteSelect uses.
     */
    public static synchronized double nextUniform() {
        return random.nextDouble();
    }

    /**
     * Uniform in [0, bound).
     */
    public static synchronized int nextInt(int bound) {
        return random.nextInt(bound);
    }
}
