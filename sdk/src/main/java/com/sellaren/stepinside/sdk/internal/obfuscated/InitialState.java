package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The state of a nav filter on a simple map (NavStateContext): reliable from the start, so steps
 * move the particles, and CONFIRMED. Radio scans leave it unchanged.
 */
public class InitialState implements NavState {

    @Override
    public boolean isReliable() {
        return true;
    }

    @Override
    public LocationStatus getStatus() {
        return LocationStatus.CONFIRMED;
    }

    @Override
    public void onEnter() {
    }

    @Override
    public UpdateResult process(RadioScan scan) {
        return new UpdateResult(UpdateType.NO_UPDATE, false);
    }
}
