package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The vertical part of a reported position: its floor, or null when unknown.
 */
public final class Altitude {
    private final FloorNr floorNr;

    public Altitude(FloorNr floorNr) {
        this.floorNr = floorNr;
    }

    public FloorNr getFloorNr() {
        return floorNr;
    }

    /**
     * The floor number, 0 when the floor is unknown.
     */
    public int getFloorNumberValue() {
        return floorNr == null || floorNr.getFloorNumber() == null ? 0 : floorNr.getFloorNumberValue();
    }
}
