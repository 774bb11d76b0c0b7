/*
 * Scores a velocity as a weighted sum of Gaussian bumps, in the units of the velocity passed in.
 * There is one bump at rest, a pull bump centred on 0.25 and a tail bump centred on 3.0. When
 * symmetric is set, mirrored pull and tail bumps at -0.25 and -3.0 are added; otherwise only the
 * positive side counts.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class MotionKernel implements TransitionKernel{

    private double baseWeight;
    private double pullWeight;
    private double tailWeight;
    private boolean symmetric;

    /**
     * These shape values are static and mutable, so changing one alters every MotionKernel at
     * once. Each sigma is passed squared to normalPdf.
     */
    public static double EPSILON = 1e-9;
    public static double SIGMA_ZERO = 0.08;
    public static double SIGMA_PULL = 0.1;
    public static double SIGMA_TAIL = 0.5;

    public static double CENTER_ZERO =  0.00;
    public static double CENTER_PULL =  0.25;
    public static double CENTER_TAIL =  3.00;

    public MotionKernel(double baseWeight, double pullWeight, double tailWeight, boolean symmetric) {
        this.baseWeight = baseWeight;
        this.pullWeight = pullWeight;
        this.tailWeight = tailWeight;
        this.symmetric = symmetric;
    }

    @Override
    public double evaluate(double v) {
        double baseValue = baseWeight * MathUtils.normalPdf(v, CENTER_ZERO, SIGMA_ZERO * SIGMA_ZERO);
        double pullValue = pullWeight   * MathUtils.normalPdf(v, CENTER_PULL, SIGMA_PULL * SIGMA_PULL  );
        double tailValue = tailWeight   * MathUtils.normalPdf(v, CENTER_TAIL, SIGMA_TAIL * SIGMA_TAIL  );

        double symmetricPullValue;
        double symmetricTailValue;

        // Example: with pullWeight 1 and symmetric false, v = 0.25 sits on the pull peak, while v
        // = -0.25 lies 5 sigmas away from it.
        if (symmetric) {
            symmetricPullValue = pullWeight * MathUtils.normalPdf(v, -CENTER_PULL, SIGMA_PULL * SIGMA_PULL);
            symmetricTailValue = tailWeight * MathUtils.normalPdf(v, -CENTER_TAIL, SIGMA_TAIL * SIGMA_TAIL);
        } else {
            symmetricPullValue = 0;
            symmetricTailValue = 0;
        }

        return baseValue + pullValue + tailValue + symmetricPullValue + symmetricTailValue;
    }
}
