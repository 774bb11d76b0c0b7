/*
 * Abstracts creation of a MapVersionDao so callers need no concrete implementation.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface MapVersionDaoProvider {

	public MapVersionDao createDao();
}
