package com.sellaren.stepinside.sdk;

/**
 * Convenience interface used for subscribing and unsubscribing listeners.
 */
public interface Subscription {
	/**
	 * Stops further callbacks to the listener this subscription was returned for.
	 */
	void unsubscribe();
}
