package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Throws when the data parsed is inappropriate when intended. 
 */
public class InvalidDataException extends Exception {

	/**
	 * @param message The description of the error
	 */
	public InvalidDataException(String message) {
		// This is the base of IterationLimitException and MissingFieldException, so catching it
		// catches both.
		super(message);
	}

}
