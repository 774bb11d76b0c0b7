/*
 * Wraps the API key string that the builder stores in the SDK configuration.
 */
package com.sellaren.stepinside.sdk;

import android.support.annotation.NonNull;

public class ApiKey {

	private final String value;

	public ApiKey(@NonNull String value)
	{
		this.value = value;
	}

	@NonNull
	final public String getValue() {
		return value;
	}
}
