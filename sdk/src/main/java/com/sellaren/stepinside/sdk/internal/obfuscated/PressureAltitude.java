package com.sellaren.stepinside.sdk.internal.obfuscated;

public class PressureAltitude {

    // Transforms static air pressure value in hPa to static altitude in meters according to the ISA Standard.
    public static double altitudeFromPressure(double pressureHpa)
    {
        return -8434.667799225785*Math.log(pressureHpa/1013.25);
    }
    // hPa
    public static double pressureFromAltitude(double altitude) {
        return 1013.25*Math.exp(-0.28404373326*altitude/2395.8145305);

    }

    /**
     * Altitude difference for a pressure change at sea-level pressure; a negative delta gives a
     * positive altitude.
     */
    public static double altitudeChange(double delta) {
        double altitude = altitudeFromPressure(1013.25);

        return altitudeFromPressure(1013.25 + delta) - altitude;
    }

    /**
     * The inverse direction: pressureChange(0.5) is about -0.06 hPa.
     */
    public static double pressureChange(double altitudeDelta) {
        double altitude = altitudeFromPressure(1013.25);

        return pressureFromAltitude(altitude + altitudeDelta) - 1013.25;
    }
}
