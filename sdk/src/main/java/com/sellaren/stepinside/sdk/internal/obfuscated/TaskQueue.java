/*
 * Defines the execution modes and task lifecycle states for a task queue; the class itself
 * declares no other members.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public abstract class TaskQueue
{
	/*
	============================================================================
	Type definitions
	============================================================================
	*/

	public enum ExecutionMode
	{
		BLOCKING,
		NON_BLOCKING,
	}

	public enum Status
	{
		NOT_QUEUED,
		QUEUED,
		PROCESSING,
		TIMEOUT,
		DONE,
		FAILED,
	}

}
