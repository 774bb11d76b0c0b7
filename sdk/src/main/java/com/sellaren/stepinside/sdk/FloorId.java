package com.sellaren.stepinside.sdk;

import android.support.annotation.NonNull;

/**
 * Immutable holder for a floor id: the floor number as decimal text, e.g. "3".
 */
public class FloorId {

	private final String value;

	public FloorId(@NonNull String value)
	{
		this.value = value;
	}

	@NonNull
	final public String getValue() {
		return value;
	}
}
