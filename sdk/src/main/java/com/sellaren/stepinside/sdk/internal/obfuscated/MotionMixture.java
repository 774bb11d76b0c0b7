/*
 * Turns a vertical speed into a link weight. It picks a kernel by the link's type and raises the
 * kernel's value to a fixed exponent. NetworkMapConstraint calls it for each particle with the
 * speed converted from pressure velocity.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class MotionMixture implements LinkChooser {

    private TransitionKernel standardKernel;
    private TransitionKernel stairsKernel;
    private TransitionKernel escalatorKernel;
    private TransitionKernel elevatorKernel;

    private double exponent;

    // The kernel value is raised to the given exponent.
    public MotionMixture(TransitionKernel standardKernel, TransitionKernel stairsKernel, TransitionKernel escalatorKernel, TransitionKernel elevatorKernel, double exponent) {
        this.standardKernel = standardKernel;
        this.stairsKernel = stairsKernel;
        this.escalatorKernel = escalatorKernel;
        this.elevatorKernel = elevatorKernel;
        this.exponent = exponent;
    }

    // The velocity is the vertical speed derived from the pressure velocity
    @Override
    public double weight(LinkCandidate link, double velocity) {
        // A link type the switch does not list keeps 0. Math.pow turns that into 0 for a positive
        // exponent and into 1 for exponent 0.
        double kernelValue = 0;

        switch(link.getLinkType()) {
            case STANDARD:
            case STANDARD_HIGHWAY:
                kernelValue = standardKernel.evaluate(velocity);
                break;
            case STAIRS:
                kernelValue = stairsKernel.evaluate(velocity);
                break;
            case ESCALATOR:
                // Multiplying by the link's direction lets one escalator kernel tell travel along
                // the link from travel against it, because a non-symmetric kernel scores the two
                // signs differently.
                kernelValue = escalatorKernel.evaluate(velocity * link.getDirection());
                break;
            case ELEVATOR:
                kernelValue = elevatorKernel.evaluate(velocity);
                break;
        }
        // Example: a kernel value of 0.25 with exponent 0.5 gives 0.5. An exponent below 1 pulls
        // weights toward 1 and softens the motion evidence.
        return Math.pow(kernelValue, exponent);
    }

}
