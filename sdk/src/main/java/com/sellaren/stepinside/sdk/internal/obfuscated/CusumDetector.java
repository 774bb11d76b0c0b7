/*
 * One-sided CUSUM test on filter innovations: each update adds the innovation's absolute value
 * divided by the square root of its variance, subtracts drift, floors the sum at zero, and raises
 * the alarm once the sum exceeds highThresh. With drift 0.5, threshold 3 and a standardized value
 * of 1 on every update, the sum grows by 0.5 each time and first alarms on the seventh update.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class CusumDetector {
	private static double MIN_STATISTIC = 0;  // minimum test statistic is 0

	private double testStatistic = 0;

	private double highThresh;
	private double drift;

	public CusumDetector(double drift, double highThresh) {
		this.drift = drift;
		this.highThresh = highThresh;
	}

	public void update(Innovation i) {
		// The alarm stays readable between updates because the sum is cleared only when the next
		// update starts.
		if (isAlarmed()) {
			resetStatistic();
		}

		double innovationStandardized = Math.abs(i.value) / Math.sqrt(i.variance);

		testStatistic = Math.max(MIN_STATISTIC, testStatistic + innovationStandardized - drift);
	}

	public boolean isAlarmed() {
		return testStatistic > highThresh;
	}

	private void resetStatistic() {
		this.testStatistic = 0;
	}

	@Override
	public String toString() {
		return "CusumDetector{" +
				"testStatistic=" + testStatistic +
				", highThresh=" + highThresh +
				", drift=" + drift +
				'}';
	}
}
