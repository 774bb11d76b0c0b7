/*
 * A zero-argument function that hands back the NavigationSettingsListener it was built with on
 * every invoke. PositioningEngine2 places it as the only supplier in its heading listener list.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.NavigationSettingsListener;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DataLoggerSupplier3 extends Lambda<NavigationSettingsListener> implements Function0<NavigationSettingsListener> {
	final NavigationSettingsListener dataLoggerWriter;

	DataLoggerSupplier3(final NavigationSettingsListener dataLoggerWriter) {
		super(0);
		this.dataLoggerWriter = dataLoggerWriter;
	}

	@Override
	public final NavigationSettingsListener invoke() {
		return this.dataLoggerWriter;
	}
}
