/*
 * Marker interface with no methods, implemented by MapBoundSource.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface Tag {
}
