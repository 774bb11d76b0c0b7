/*
 * Notification with no arguments; SwitchingNavFilter's implementation hands over to its fallback
 * filter when it is called.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface ReadyCallback
{
	void onReady();
}
