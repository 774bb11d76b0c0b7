/*
 * Contract for objects that report whether they are enabled.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface Validatable {

	public boolean isEnabled();
}
