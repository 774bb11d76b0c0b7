package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The type Radio time diff.
 */
public class RadioTimeDiff {
	private long nanos;

	/**
	 * Instantiates a new Radio time diff.
	 *
	 * @param timeDiffInNanos the time diff in nanos
	 */
	public RadioTimeDiff(long timeDiffInNanos) {
		this.nanos = timeDiffInNanos;
	}

	public long getClampedNanos() {
		// Caps the value at 30 s (30e9 ns). The L makes the final multiply long, so nothing
		// overflows int. Negative values pass through unchanged.
		if (this.nanos > 30 * 1000 * 1000 * 1000L) {
			return 30 * 1000 * 1000 * 1000L;
		}
		return this.nanos;
	}

	public double getSeconds() {
		return getClampedNanos() * 1e-9;
	}

	@Override
	public String toString() {
		return "RadioTimeDiff{" +
			"timeDiffInNanos=" + nanos +
			'}';
	}
}
