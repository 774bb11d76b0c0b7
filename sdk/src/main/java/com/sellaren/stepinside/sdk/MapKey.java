package com.sellaren.stepinside.sdk;

import android.support.annotation.NonNull;

/**
 * Immutable holder for a map key string, naming a map the SDK downloads and positions on.
 */
public class MapKey {

	private final String value;

	public MapKey(@NonNull String value)
	{
		this.value = value;
	}

	@NonNull
	final public String getValue() {
		return value;
	}
}
