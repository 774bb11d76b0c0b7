package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Throws in case if the parsing was not successful, because of an unexpected token or no following token
 */
public class UnexpectedTokenException extends Exception {

	/**
	 * @param message The description of the error
	 */
	public UnexpectedTokenException(String message) {
		// This is a checked exception outside the InvalidDataException hierarchy, so catching
		// InvalidDataException does not catch it.
		super(message);
	}

}
