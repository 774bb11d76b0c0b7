/*
 * A NavFilter that also accepts a ReadyCallback listener and can drop it again.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface ListenableNavFilter extends NavFilter {
	void setListener(ReadyCallback listener);

	void clearListener();
}
