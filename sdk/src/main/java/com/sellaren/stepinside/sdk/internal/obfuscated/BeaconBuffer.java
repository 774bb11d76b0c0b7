package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.sellaren.stepinside.sdk.internal.lib.slutilities.dto.BeaconServerDataDTO;
import com.sellaren.stepinside.sdk.internal.lib.slutilities.dto.SLCoordinate3DDTO;
import com.sellaren.stepinside.sdk.internal.lib.slutilities.dto.SellarenBeaconDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * The beacon sightings waiting for a beacon-data upload: one entry per beacon the server knows how
 * to describe (the vendor's beacons and iBeacons, see
 * {@link SellarenBeaconDTO#convertRadioMeasurementToDto}), with the position it was seen from. At
 * most 1000 are kept; the oldest go first.
 */
public final class BeaconBuffer {
    static final int MAX_BUFFERED = 1000;

    private final List<BeaconServerDataDTO> beacons = new ArrayList<>();
    private List<BeaconServerDataDTO> handedOut = new ArrayList<>();

    /**
     * The session's settings decide nothing here yet.
     */
    public BeaconBuffer(SensorDataSource settings) {
    }

    public synchronized void add(List<? extends Measurement2> measurements, MeasurementSource source,
                                 double latitude, double longitude, LocationQuality quality, Altitude altitude) {
        long now = System.currentTimeMillis();
        for (Measurement2 measurement : measurements) {
            SellarenBeaconDTO beacon = SellarenBeaconDTO.convertRadioMeasurementToDto(measurement);
            if (beacon == null) {
                continue;
            }
            BeaconServerDataDTO data = new BeaconServerDataDTO();
            data.dataTime = now;
            data.location = new SLCoordinate3DDTO();
            data.location.latitude = latitude;
            data.location.longitude = longitude;
            data.location.floorNr = altitude == null ? 0 : altitude.getFloorNumberValue();
            if (quality != null) {
                data.uncertaintyRadius = quality.getAccuracy();
                data.heading = quality.getHeadingRadians();
            }
            data.sellarenBeacon = beacon;
            data.rssi = measurement.getRssi();
            if (beacons.size() >= MAX_BUFFERED) {
                beacons.remove(0);
            }
            beacons.add(data);
        }
    }

    /**
     * A copy of the waiting entries; they stay until {@link #clear()}, which removes only those
     * handed out here.
     */
    public synchronized List<BeaconServerDataDTO> getBeacons() {
        handedOut = new ArrayList<>(beacons);
        return new ArrayList<>(handedOut);
    }

    public synchronized int size() {
        return beacons.size();
    }

    public synchronized void clear() {
        beacons.removeAll(handedOut);
    }
}
