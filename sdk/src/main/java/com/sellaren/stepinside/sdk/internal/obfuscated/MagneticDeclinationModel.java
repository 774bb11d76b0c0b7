package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.hardware.GeomagneticField;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The magnetic declination from Android's world magnetic model (GeomagneticField).
 */
public class MagneticDeclinationModel {

    /**
     * @param latitude  degrees
     * @param longitude degrees
     * @param year      decimal year, e.g. 2016.5 for the middle of 2016
     * @param altitude  metres above mean sea level
     * @return the declination in degrees, positive east of true north
     */
    public double getDeclination(double latitude, double longitude, double year, double altitude) {
        int wholeYear = (int) Math.floor(year);
        Calendar start = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        start.clear();
        start.set(wholeYear, Calendar.JANUARY, 1);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.YEAR, 1);
        long time = start.getTimeInMillis()
                + (long) ((year - wholeYear) * (end.getTimeInMillis() - start.getTimeInMillis()));
        GeomagneticField field = new GeomagneticField((float) latitude, (float) longitude, (float) altitude, time);
        return field.getDeclination();
    }
}
