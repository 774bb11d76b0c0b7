/*
 * Contract for objects that report a size and check it against available memory.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface Sized {

    long getSize();

    boolean fitsWithin(long memAvailable);

}
