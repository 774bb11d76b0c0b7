/*
 * Adds to PositioningEngine only a nested marker interface that has no members.
 */
package com.sellaren.stepinside.sdk.internal;

public interface ExtendedPositioningEngine extends PositioningEngine
{
    public interface EngineMarker {
    }
}
