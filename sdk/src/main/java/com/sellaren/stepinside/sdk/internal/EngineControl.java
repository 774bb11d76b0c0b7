/*
 * A minimal contract for a component that can be started and stopped.
 */
package com.sellaren.stepinside.sdk.internal;

public interface EngineControl
{
	void start();

	void stop();
}
