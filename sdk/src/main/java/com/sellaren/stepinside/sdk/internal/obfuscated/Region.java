package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A geofence of a GeoMessenger zone and whether its enter or its exit was reported last.
 *
 * <p>A region starts as exited, so a first fix outside it reports nothing. Reporting an entry
 * clears the exit flag and the other way round, so a walk in and out gives one entry and one exit,
 * and the next walk in gives an entry again. Between {@link #contains} and {@link #isOutside} lies
 * the region's margin, where neither is reported.
 */
public abstract class Region {

    private volatile boolean enterNotified = false;

    private volatile boolean exitNotified = true;

    /** True if the coordinate lies in the region, on its floor. */
    public abstract boolean contains(SLCoordinate3D coord);

    /** True if the coordinate lies beyond the region's margin, or on another floor. */
    public abstract boolean isOutside(SLCoordinate3D coord);

    public boolean isEnterNotified() {
        return enterNotified;
    }

    public void setEnterNotified() {
        enterNotified = true;
        exitNotified = false;
    }

    public boolean isExitNotified() {
        return exitNotified;
    }

    public void setExitNotified() {
        exitNotified = true;
        enterNotified = false;
    }
}
