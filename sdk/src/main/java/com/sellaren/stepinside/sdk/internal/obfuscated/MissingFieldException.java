package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Throws in case if the mandatory data is not found
 */
public class MissingFieldException extends IterationLimitException{

	/**
	 * @param message The description of the error
	 */
	public MissingFieldException(String message) {
		// Extends IterationLimitException, so a method declaring only IterationLimitException can
		// still throw it, and a catch for that type receives it.
		super(message);
	}

}
