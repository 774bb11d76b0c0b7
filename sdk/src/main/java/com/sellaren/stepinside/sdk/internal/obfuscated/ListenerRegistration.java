/*
 * Marker returned when a listener is added. It declares no members.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface ListenerRegistration {
}
