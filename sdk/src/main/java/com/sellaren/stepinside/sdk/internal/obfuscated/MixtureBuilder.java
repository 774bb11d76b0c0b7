/*
 * Collects weighted ProbabilityPoint terms and scores a velocity by its single best term rather
 * than the sum. Each builder call returns this, so calls chain. Points and weights are parallel
 * lists that share an index.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;

/**
 * Kernel that evaluates to the largest of its weighted terms.
 */
public class MixtureBuilder implements TransitionKernel {

    private List<ProbabilityPoint> points = new ArrayList<>();
    private List<Double> weights = new ArrayList<>();

    public MixtureBuilder add(ProbabilityPoint dist, double weight) {
        points.add(dist);
        weights.add(weight);

        return this;
    }

    /**
     * Adds the term and its copy with negated center at the same weight, so the kernel scores +v
     * and -v alike.
     */
    public MixtureBuilder addMirrored(ProbabilityPoint dist, double weight) {
        add(dist, weight);
        add(dist.mirror(), weight);
        return this;
    }

    /**
     * The name the transition model defaults use for addMirrored.
     */
    public MixtureBuilder put(ProbabilityPoint dist, double weight) {
        return addMirrored(dist, weight);
    }

    @Override
    public double evaluate(double v) {

        // Starting at zero means an empty builder evaluates to 0 and a negative product never
        // wins.
        double maxLikelihood = 0;
        for (int iPoint = 0; iPoint < points.size(); iPoint++ ) {
            ProbabilityPoint point = points.get(iPoint);

            double thisLikelihood = weights.get(iPoint) * point.evaluate(v);
            maxLikelihood = Math.max(maxLikelihood, thisLikelihood);
        }

        return maxLikelihood;
    }
}
