/*
 * Adapts internal positioning callbacks to the public PositioningApi.Listener. A location update
 * is passed on only while a current LocationSource exists: the listener first gets the converted
 * availability, then a Location built from latitude, longitude, converted floor, an accuracy value
 * scaled by the session, that source and the current time. Heading-switcher updates become Heading
 * objects in degrees, and the other callbacks use the MotionSettingsListener defaults. Session and
 * source are fetched through getters on every call, so they may change between updates.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.sellaren.stepinside.sdk.Heading;
import com.sellaren.stepinside.sdk.Location;
import com.sellaren.stepinside.sdk.LocationAvailability;
import com.sellaren.stepinside.sdk.LocationSource;
import com.sellaren.stepinside.sdk.PositioningApi;
import com.sellaren.stepinside.sdk.internal.CoordinateConverters;

import java.util.Date;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class PositioningListenerAdapter implements MotionSettingsListener {
    private final PositioningApi.Listener listener;
    /**
     * Both getters are read anew on each update; a null source suppresses the location, and a null
     * session zeroes the scaled value.
     */
    private final Function0<LocationSession> singleMapManagerGetter;
    private final Function0<LocationSource> currentLocationSourceGetter;

    @Override
    public void onLocationUpdate(
            SLCoordinate3D location,
            double accuracy,
            LocationStatus status,
            MeasurementSource navFilterStatus,
            Availability locationAvailability,
            double headingRadians,
            MotionType motionType,
            SerializableMarker locationSource) {

        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(navFilterStatus, "navFilterStatus");
        Intrinsics.checkNotNullParameter(locationAvailability, "locationAvailability");
        Intrinsics.checkNotNullParameter(motionType, "motionType");
        Intrinsics.checkNotNullParameter(locationSource, "locationSource");
        LocationSource source = currentLocationSourceGetter.invoke();
        // With no current source nothing is sent, not even the availability.
        if (source != null) {
            LocationSource s = source;

            LocationAvailability availability = CoordinateConverters.toAvailability(locationAvailability);
            // Availability is reported before the location, so listeners see it first for each
            // update.
            listener.onLocationAvailabilityUpdated(availability);
            // The fourth argument is the accuracy passed through adjustHeading, not
            // headingRadians; the timestamp is the time of delivery, not of the measurement.
            Location location2 = (new Location(
                    location.getLatitude(),
                    location.getLongitude(),
                    CoordinateConverters.toFloorId(location.getFloorNr()),
                    adjustHeading(accuracy),
                    s,
                    new Date()));

            listener.onLocationUpdated(location2);
        }
    }

    /**
     * Clamps its argument between the session latitude scale as lower bound and longitude scale as
     * upper bound, then multiplies by the heading scale; e.g. bounds 1 and 10 with scale 2 turn 15
     * into 20 and 0.5 into 2. coerceIn throws if the lower bound exceeds the upper, and without a
     * session the result is 0.0.
     */
    private double adjustHeading(double heading) {
        LocationSession session = singleMapManagerGetter.invoke();
        return session != null ?
                        RangesKt.coerceIn(heading, session.getLatitudeScale(), session.getLongitudeScale()) * session.getHeadingScale() : 0.0;
    }

    @Override
    public void onHeadingUpdate(HeadingSwitcherEstimate headingEstimate) {
        Intrinsics.checkNotNullParameter(headingEstimate, "headingEstimate");
        (this.listener).onHeadingUpdated(new Heading(headingEstimate.getHeadingDegrees(), new Date()));
    }

    public PositioningListenerAdapter(
            Function0<? extends LocationSession> singleMapManagerGetter,
            Function0<? extends LocationSource> currentLocationSourceGetter,
            PositioningApi.Listener listener) {
        Intrinsics.checkNotNullParameter(singleMapManagerGetter, "singleMapManagerGetter");
        Intrinsics.checkNotNullParameter(currentLocationSourceGetter, "currentLocationSourceGetter");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // The unchecked casts hold for reading, since each getter only returns values of the named
        // type or its subtypes.
        this.singleMapManagerGetter = (Function0<LocationSession>) singleMapManagerGetter;
        this.currentLocationSourceGetter = (Function0<LocationSource>) currentLocationSourceGetter;
        this.listener = listener;
    }

    @Override
    public void onHeadingEstimateUpdate(final HeadingEstimate navFilterHeadingEstimate) {
        Intrinsics.checkNotNullParameter(navFilterHeadingEstimate, "navFilterHeadingEstimate");
        MotionSettingsListener.DefaultImpls.onHeadingEstimateUpdate(this, navFilterHeadingEstimate);
    }

    @Override
    public void onMotionTypeUpdate(final MotionType motionType) {
        Intrinsics.checkNotNullParameter(motionType, "motionType");
        MotionSettingsListener.DefaultImpls.onMotionTypeUpdate(this, motionType);
    }

    @Override
    public void onSettingsUpdate(ConfigType settings) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        MotionSettingsListener.DefaultImpls.onSettingsUpdate(this, settings);
    }

    @Override
    public void onValueUpdate(double value) {
        MotionSettingsListener.DefaultImpls.onValueUpdate(this, value);
    }

    @Override
    public void onStop() {
        MotionSettingsListener.DefaultImpls.onStop(this);
    }
}
