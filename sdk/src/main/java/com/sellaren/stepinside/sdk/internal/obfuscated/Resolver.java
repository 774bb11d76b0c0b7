/*
 * Contract for registering an event sink and for obtaining main-thread handlers by conversion, by
 * type or by numeric index.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface Resolver {
	void register(EventSink eventSink);

	MainThreadHandler convert(MainThreadHandler baseHandler);

	MainThreadHandler lookupByType(Class<?> typeVariable);

	MainThreadHandler lookupById(int index);
}
