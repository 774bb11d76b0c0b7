/*
 * Contract for moving one particle: by step, along its heading, or by random drift over a time
 * span.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface MovementUpdater {
	void move(Particle2 particle, double distance, double heading, Step step, boolean headingOnly);

	void moveAlongHeading(Particle2 particle, double distance, double heading);

	void drift(Particle2 particle, RadioTimeDiff timeDiff);

	void moveByStep(Particle2 particle, Step step, double averageStepLength, boolean headingOnly);
}
