/*
 * Self-bounded interface whose implementing types report their size.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface Sized2<F extends Sized2<F>> {
	int size();
}
