package com.sellaren.stepinside.sdk;

import android.support.annotation.NonNull;

import java.util.Date;

/**
 * Contains information about user heading.
 */
public class Heading {
    /**
     * Angle indicating how the user is heading.
     */
    private final double angle;

    /**
     * Time when this heading instance was created/measured.
     */
    private final Date time;

    /**
     * Angle and time are stored as given with no range normalisation; the Date is kept by
     * reference.
     */
    public Heading(double angle, Date time) {
        this.angle = angle;
        this.time = time;
    }

    public double getAngle() {
        return angle;
    }

    @NonNull
    public Date getTime() {
        return time;
    }
}
