/*
 * Extends the compat positioning API and engine control with access to engine state and the
 * current location source, plus pause, resume and release.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.LocationSource;
import com.sellaren.stepinside.sdk.compat.PositioningApiCompat;
import com.sellaren.stepinside.sdk.internal.obfuscated.NetworkMap;

public interface PositioningEngine extends PositioningApiCompat, EngineControl
{
    NetworkMap getState();

    LocationSource getLocationSource();

    void pause();

    void resume();

    void release();
}
