/*
 * An AbstractNavFilter that, in relative mode, turns successive floor samples into heading
 * changes, either attached to steps or posted on their own. A sensor event resets the window and
 * posts a heading delta when the gap since the last used sample exceeds collectOwnSettings; a step
 * with a newer floor sample becomes a StepEstimate, otherwise a plain StepEvent. lastTimestamp and
 * lastHeading are shared by both paths, and stopping notifies the ReadyCallback.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * {@link NavFilter} implementation using relative heading changes from floor samples.
 */
public class RelativeNavFilter extends AbstractNavFilter implements ListenableNavFilter {

	private ReadyCallback listener2 = null;
	/**
	 * Time in seconds of the last floor sample used; null until the first one, which yields no
	 * estimate.
	 */
	private Double lastTimestamp = null;
	/**
	 * Previous floor sample whose pressure estimate is the baseline for the next heading delta.
	 */
	private Measurement lastHeading = null;

	public RelativeNavFilter(NavComponentsImpl components) {
		super(components);
	}

	@Override
	public Boolean getValidity() {
		return settings.getOverride();
	}

	@Override
	protected NavFilterEvent createEstimate(Step step, double absHeading) {
		NavFilterEvent estimate;
		Measurement floorAngle = getFloorSample();
		// Needs relative mode, an existing floor sample and one newer than lastTimestamp;
		// otherwise the step gets zero heading change.
		if (applyFloorOffset() && isNewSample(floorAngle)) {
			estimate = estimateRelative(floorAngle, step);
		} else {
			estimate = new StepEvent(step, 0);
			addEstimate((StepEvent) estimate);

		}
		setLastStep(step);
		return estimate;
	}

	private boolean applyFloorOffset() {
		return settings.isRelativeMode() && hasFloorSample();
	}

	private boolean isNewSample(Measurement floorAngle) {
		// Strictly later only, so a sample with the same time as the last used one is not used
		// twice.
		return floorAngle != null && (lastTimestamp == null || floorAngle.getTimeInSec() - lastTimestamp > 0);
	}

	private NavFilterEvent estimateFromAngle(Measurement floorAngle) {
		return applyEstimate(floorAngle, new EstimateFactory() {
			@Override
			public NavFilterEvent create(double dt, double headingChange) {
				HeadingDeltaEstimate headingDelta = new HeadingDeltaEstimate(headingChange, dt);
				addEstimate(headingDelta);
				return headingDelta;
			}
		});
	}

	private NavFilterEvent estimateRelative(final Measurement floorAngle, final Step step) {
		return applyEstimate(floorAngle, new EstimateFactory() {
			@Override
			public NavFilterEvent create(double dt, double headingChange) {
				StepEstimate estimate = new StepEstimate(step, headingChange, dt);
				addEstimate(estimate);
				return estimate;
			}
		});
	}

	/**
	 * The first sample only sets lastTimestamp and returns null; later samples pass the time gap
	 * and heading delta to the factory and add the sample to the floor.
	 */
	private NavFilterEvent applyEstimate(Measurement floorAngle, EstimateFactory factory) {
		NavFilterEvent estimate = null;
		if (lastTimestamp != null) {
			// With the last sample at 10.0 s and this one at 12.5 s, dt is 2.5.
			estimate = factory.create(floorAngle.getTimeInSec() - lastTimestamp, computeHeadingDelta(floorAngle));
			floor.addMeasurement(floorAngle);
		}
		lastTimestamp = floorAngle.getTimeInSec();
		return estimate;
	}

	private double computeHeadingDelta(Measurement floorAngle) {
		// The first call has no baseline, so it stores the sample and returns 0.
		if (lastHeading == null) {
			lastHeading = floorAngle;
			return 0;
		}
		double headingChange = MathUtils.wrapAngle(floorAngle.getPressureEstimate() - lastHeading.getPressureEstimate());
		lastHeading = floorAngle;
		return headingChange;
	}

	@Override
	public void setListener(ReadyCallback listener) {
		this.listener2 = listener;
	}

	@Override
	public void clearListener() {
		this.listener2 = null;
	}

	@Override
	protected void onStop() {
		if (listener2 != null) {
			listener2.onReady();
		}
	}

	@Override
	public void onSensorEvent(Measurement floorAngle) {
		// Ignored outside relative mode or before the filter is ready.
		if (!settings.isRelativeMode()) return;
		if (!isReady()) return;

		// With collectOwnSettings at 5 s and the last sample used at 10 s, a sample at 14 s is
		// skipped and one at 15.1 s resets the window and posts a delta.
		if (lastTimestamp == null || floorAngle.getTimeInSec() - lastTimestamp > settings.collectOwnSettings()) {
			floor.resetWindow();
			addEstimate(estimateFromAngle(floorAngle));
		}
	}

	private interface EstimateFactory {
		NavFilterEvent create(double dt, double headingChange);
	}
}
