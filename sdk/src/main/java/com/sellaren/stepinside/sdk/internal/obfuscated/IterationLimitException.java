package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * An exception thrown in case if the iteration was not successfully completed because the iteration limit was exceeded
 */
public class IterationLimitException extends InvalidDataException{

	/**
	 * @param message The description of the exceeding
	 */
	public IterationLimitException(String message) {
		// Extends InvalidDataException, so handlers for that type also catch a hit iteration
		// limit.
		super(message);
	}

}
