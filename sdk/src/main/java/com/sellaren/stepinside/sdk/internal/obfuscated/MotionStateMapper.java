/*
 * Maps a walking state and a speed state onto a MotionType. The walking state picks the branch and
 * the speed state refines it; a walking state that matches no branch leaves UNKNOWN.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class MotionStateMapper {

    /**
     * A null walkingState throws NullPointerException from equals, and a null speedState throws
     * from the switch.
     */
    public static MotionType classifyMotion(WalkingStateDetector.WalkingState walkingState, SpeedState speedState) {

        MotionType currentMotionType = MotionType.UNKNOWN;

        // Standing: escalator or elevator speed means riding one; any other speed counts as
        // standing.
        if (walkingState.equals(WalkingStateDetector.WalkingState.STANDING)) {
            switch (speedState) {
                case NONE:
                    currentMotionType = MotionType.STANDING;
                    break;
                case ESCALATOR_SPEED:
                    currentMotionType = MotionType.ESCALATOR;
                    break;
                case ELEVATOR_SPEED:
                    currentMotionType = MotionType.ELEVATOR;
                    break;
                default:
                    currentMotionType = MotionType.STANDING;
                    break;
            }
        } else if (walkingState.equals(WalkingStateDetector.WalkingState.WALKING)) {
            switch (speedState) {
                case NONE:
                    currentMotionType = MotionType.WALKING;
                    break;
                case ESCALATOR_SPEED:
                    // While walking, escalator speed is read as stairs rather than an escalator.
                    currentMotionType = MotionType.STAIR;
                    break;
                case ELEVATOR_SPEED:
                    currentMotionType = MotionType.ELEVATOR;
                    break;
                default:
                    currentMotionType = MotionType.WALKING;
            }
        } else if (walkingState.equals(WalkingStateDetector.WalkingState.RUNNING)) {
            switch (speedState) {
                case NONE:
                    currentMotionType = MotionType.RUNNING;
                    break;
                // While running, both escalator and elevator speed map to STAIR, and an unmatched
                // speed maps to WALKING, not RUNNING.
                case ESCALATOR_SPEED:
                    currentMotionType = MotionType.STAIR;
                    break;
                case ELEVATOR_SPEED:
                    currentMotionType = MotionType.STAIR;
                    break;
                default:
                    currentMotionType = MotionType.WALKING;
            }
        } else if (walkingState.equals(WalkingStateDetector.WalkingState.UNKNOWN)) {
            // With an unknown walking state the speed alone decides: escalator or elevator,
            // otherwise UNKNOWN.
            switch (speedState) {
                case NONE:
                    currentMotionType = MotionType.UNKNOWN;
                    break;
                case ESCALATOR_SPEED:
                    currentMotionType = MotionType.ESCALATOR;
                    break;
                case ELEVATOR_SPEED:
                    currentMotionType = MotionType.ELEVATOR;
                    break;
                default:
                    currentMotionType = MotionType.UNKNOWN;
            }
        }
        return currentMotionType;
    }

}
