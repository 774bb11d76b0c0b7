/*
 * Base for UUID types; getLength derives the length from the array returned by the subclass's
 * getBytes.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public abstract class Uuid {

    public abstract byte[] getBytes();

    public int getLength() {
        return getBytes().length;
    }
}
