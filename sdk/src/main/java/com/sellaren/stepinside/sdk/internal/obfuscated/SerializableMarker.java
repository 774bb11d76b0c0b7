package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.Serializable;

/**
 * A marker interface for serializable types.
 */
public interface SerializableMarker extends Serializable {};
