/*
 * An AbstractNavFilter whose step estimates carry no heading change: each step becomes a StepEvent
 * with 0 and is stored as the last step, while sensor events and stop are ignored.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The type Plain nav filter.
 */
public class PlainNavFilter extends AbstractNavFilter {

	public PlainNavFilter(NavComponents components) {
		super(components);
	}

	@Override
	protected void updateHeadingFromMotion() {
		// A motion heading update posts a zero-length step with zero heading.
		setEstimate(new StepEvent(new Step(0, 0), 0));
	}

	@Override
	protected NavFilterEvent createEstimate(Step step, double absHeading) {
		StepEvent estimate = new StepEvent(step, 0);
		addEstimate(estimate);
		setLastStep(step);
		return estimate;
	}

	@Override
	protected void onStop() {

	}

	@Override
	protected void onSensorEvent(Measurement sensorData) {
		//do nothing
	}

}
