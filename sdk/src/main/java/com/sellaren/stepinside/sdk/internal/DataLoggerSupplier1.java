/*
 * A zero-argument Kotlin function that wraps the NavigationSettingsListener given at construction
 * and returns that same object on every invoke. PositioningEngine2 registers it among its location
 * listeners.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.NavigationSettingsListener;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DataLoggerSupplier1 extends Lambda<NavigationSettingsListener> implements Function0<NavigationSettingsListener> {
	final NavigationSettingsListener dataLoggerWriter;

	DataLoggerSupplier1(final NavigationSettingsListener dataLoggerWriter) {
		super(0);
		this.dataLoggerWriter = dataLoggerWriter;
	}

	@Override
	public final NavigationSettingsListener invoke() {
		return this.dataLoggerWriter;
	}
}
