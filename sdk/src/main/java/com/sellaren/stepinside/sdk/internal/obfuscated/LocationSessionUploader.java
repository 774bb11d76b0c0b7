/*
 * Buffers location, sensor-fix and beacon measurements and uploads them within a session that the
 * server opens. startUsageUpload starts a thread that posts usage info every 10 seconds until an
 * accepted response arrives. That response stores sessionId, applies or switches off location and
 * sensor upload, and starts the location and beacon upload threads. The running flags are shared
 * between callers and those threads and keep the loops alive. stopTracking clears the flags, so
 * each loop sends what is left and exits, and it posts an end-of-session request if a session
 * exists. Subclasses supply only the connectivity check.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.sellaren.stepinside.sdk.internal.lib.slutilities.dto.BeaconServerDataListDTO;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.util.ArrayList;

/**
 * Every post method returns false without sending anything while isOnline is false, and the retry
 * loops calling it then wait and try again.
 */
public abstract class LocationSessionUploader {

    private UsageInfo usageInfo;

    private LocationBuffer locationBuffer;
    private BeaconBuffer beaconBuffer;

    /**
     * Stays null until an accepted usage response supplies it. Location and beacon posts refuse to
     * send while it is null, and stopTracking sends the end request only when it is set.
     */
    private String sessionId = null;

    /**
     * These flags decide whether add calls buffer data at all. The location and sensor flags are
     * cleared only when the usage response turns those uploads off, and after that new data of
     * that kind is dropped for good.
     */
    private boolean locationEnabled = true;
    private boolean sensorEnabled = true;
    private boolean beaconEnabled = true;

    /**
     * These flags keep the upload loops alive. They become true once a usage response is accepted,
     * and stopTracking clears all three. After that, each loop runs only while its buffer still
     * holds data.
     */
    private boolean locationRunning = false;
    private boolean sensorRunning = false;
    private boolean usageRunning = false;

    public LocationSessionUploader(UsageInfo usageInfo, SensorDataSource sensorDataSource) {

        this.usageInfo = usageInfo;

        locationBuffer = new LocationBuffer(sensorDataSource);
        beaconBuffer = new BeaconBuffer(sensorDataSource);

    }

    protected abstract boolean isOnline();

    /**
     * Silently ignored once the server has disabled location upload, so callers need not check
     * session state.
     */
    public void addLocation(MeasurementSource source, double latitude, double longitude, LocationQuality quality, SignalArea signalArea, Altitude altitude) {
        if (!locationEnabled) return;

        locationBuffer.addLocation(source, latitude, longitude, quality, signalArea, altitude);

    }

    /**
     * Does nothing once location upload is disabled, even while sensor fixes are still enabled in
     * the same buffer.
     */
    public void flushLocations() {
        if (!locationEnabled) return;

        locationBuffer.flush();
    }

    /**
     * Sensor fixes share the location buffer but have their own flag, so the server can switch
     * them off independently of plain locations.
     */
    public void addSensorFix(WifiPositioningRequest wifiPositioningRequest, MeasurementSource source, double latitude, double longitude, LocationQuality quality, Altitude altitude) {
        if (!sensorEnabled) return;

        locationBuffer.addSensorFix(wifiPositioningRequest, source, latitude, longitude, quality, altitude);
    }

    public void addBeaconScan(BeaconScan beaconMeasurement, MeasurementSource source, double latitude, double longitude, LocationQuality quality, Altitude altitude) {
        if (!beaconEnabled) return;

        // Only the scan's measurements are buffered, together with the position at which the scan
        // was taken.
        beaconBuffer.add(beaconMeasurement.getMeasurements(), source, latitude, longitude, quality, altitude);
    }

    /**
     * Nothing is uploaded and no upload thread starts until the usage post started here is
     * accepted. Each call starts one more retry thread.
     */
    public void startUsageUpload() {
        new UsageInfoThread(usageInfo);

    }


    /**
     * Clearing the flags does not stop the threads at once. The location loop keeps posting until
     * its buffer is empty, and the beacon loop sends one last batch if scans remain.
     */
    public void stopTracking() {
        locationRunning = false;
        sensorRunning = false;
        usageRunning = false;

         if (sessionId != null) new EndLocationThread();
    }

    /**
     * Unlike stopTracking, this is permanent. addLocation and flushLocations become no-ops, and
     * the buffer's own location handling is disabled as well.
     */
    private void stopLocationUpdates() {
        locationEnabled = false;
        locationRunning = false;

        locationBuffer.disableLocations();
    }

    /**
     * Works like stopLocationUpdates but for sensor fixes. Plain locations keep flowing if they
     * are still enabled.
     */
    private void stopSensorUpdates() {
        sensorEnabled = false;
        sensorRunning = false;

        locationBuffer.disableSensorFixes();

    }

    /**
     * Returns true only when the server answers with the request time stamped on this attempt.
     * Being offline, an exception, an error reply or an unparseable body all give false, so
     * UsageInfoThread retries.
     */
    private boolean postUsageInfo(UsageInfo usageInfo) {
        if (!isOnline()) return false;

        // A new time is stamped before the body is written, and request_start keeps this attempt's
        // value for the check against the response.
        usageInfo.updateRequestTime();
        long request_start = usageInfo.getRequestTime();
        boolean response_received = false;

        try {

            String requestBody = new UsageInfo.UsageInfoJsonWriter().write(usageInfo);
            UsageInfoResponse l = new HttpRequest<UsageInfoResponse>(uploadUsageUrl(), "application/json;charset=utf-8", HttpRequest.Method.POST) {
                @Override
                public UsageInfoResponse onResponse(InputStream inputStream) throws IOException {

                    DataInputStream s = new DataInputStream(inputStream);

                    UsageInfoResponse response = null;

                    // A parse failure is swallowed and yields null, which the caller treats as no
                    // answer.
                    try {
                        response = new UsageInfoResponse.UsageInfoResponseParser().parse(s);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    s.close();

                    return response;
                }

                @Override
                public UsageInfoResponse onError(InputStream errorStream) throws IOException {
                    // An error reply also gives null, so HTTP errors count as failures and are
                    // retried.
                    return null;
                }
            }.execute(requestBody);

            if (l != null) {
                // The response is only accepted if it answers this request
                response_received = request_start == l.getRequestTime();

                if (response_received) {

                    // Stored before any upload thread starts, because postLocations and
                    // postBeacons refuse to send without it.
                    sessionId = l.getSessionId();

                    // Each upload kind is either started with the server's settings or switched
                    // off for good. For example, location on and sensor off leaves locationRunning
                    // true and sensorEnabled false, so only plain locations are buffered and sent.
                    if (l.isLocationUploadEnabled()) {
                        locationRunning = true;
                        locationBuffer.setLocationSettings(l.getLocationUploadSettings());
                    } else {
                        stopLocationUpdates();
                    }
                    if (l.isSensorUploadEnabled()) {
                        sensorRunning = true;
                        locationBuffer.setSensorSettings(l.getSensorUploadSettings());
                    } else {
                        stopSensorUpdates();
                    }
                    
                    // One thread serves both kinds because both feed the same buffer. It starts if
                    // either kind is still enabled.
                    if (locationEnabled || sensorEnabled) {
                        new LocationUploadThread(locationBuffer);
                    }

                    // The beacon thread always starts, whatever the location settings are, and
                    // uses usageRunning as its keep-alive flag.
                    usageRunning = true;
                    new BeaconUploadThread(beaconBuffer);

                }
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (UnexpectedTokenException e) {
            e.printStackTrace();
        } catch (InvalidDataException e) {
            e.printStackTrace();
        }

        return response_received;
    }


    /**
     * Sends one batch stamped with the current UTC time. Returns true only when the request
     * reaches onResponse; the caller removes the batch only in that case.
     */
    private boolean postLocations(ArrayList<BeaconSample> locations) {
        if (sessionId == null) return false;
        if (!isOnline()) return false;

        LocationRequest2 locationRequest = new LocationRequest2(sessionId,
                MathUtils.utcMillis(), locations);

        boolean ok = false;

        try {

            String requestBody = new LocationRequest2.LocationRequestJsonWriter().write(locationRequest);

            Boolean l = new HttpRequest<Boolean>(locationUrl(), "application/json;charset=utf-8", HttpRequest.Method.POST) {
                @Override
                public Boolean onResponse(InputStream inputStream) throws IOException {
                    return true;
                }

                @Override
                public Boolean onError(InputStream errorStream) throws IOException {
                    return false;
                }
            }.execute(requestBody);

            ok = l.booleanValue();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (UnexpectedTokenException e) {
            e.printStackTrace();
        } catch (InvalidDataException e) {
            e.printStackTrace();
        }

        return ok;
    }

    /**
     * Closes the session on the server. A null result from the request counts as failure, so
     * EndLocationThread retries.
     */
    private boolean postEndLocation() {
        if (!isOnline()) return false;

        boolean ok = false;

        try {
            // The session id travels in the query string, and execute is called with no body.
            String url = endLocationUrl() + "?deviceSessionId=" + sessionId;
            Boolean b = new HttpRequest<Boolean>(url, "application/x-www-form-urlencoded", HttpRequest.Method.POST) {
                @Override
                public Boolean onResponse(InputStream inputStream) throws IOException {
                    return true;
                }

                @Override
                public Boolean onError(InputStream errorStream) throws IOException {
                    return false;
                }
            }.execute();

            if (b == null) {
                ok = false;
            } else {
                ok = b.booleanValue();
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (UnexpectedTokenException e) {
            e.printStackTrace();
        } catch (InvalidDataException e) {
            e.printStackTrace();
        }

        return ok;
    }

    /**
     * Sends the whole beacon buffer with the device's wall-clock time. The buffer is not emptied
     * here; BeaconUploadThread clears it after a successful send.
     */
    private boolean postBeacons(BeaconBuffer beacons) {
        if (sessionId == null) return false;
        if (!isOnline()) return false;

        BeaconServerDataListDTO data = new BeaconServerDataListDTO();
        data.deviceSessionId = sessionId;
        data.sentDeviceTime = System.currentTimeMillis();
        data.beaconList = beacons.getBeacons();

        return new BeaconServerClient().send(data);
    }


    /**
     * Each endpoint is a fixed path appended to a configured base. Usage and end-of-session go to
     * one base, and locations go to another.
     */
    private static String uploadUsageUrl() {

        String url = SdkConfig.getSldbServerUrl();
        url += "/uploadusageinfo";

        return url;
    }

    private static String locationUrl() {

        String url = SdkConfig.getUasUrl();
        url += "/v1/api/device_data/location";

        return url;
    }


    private static String endLocationUrl() {

        String url = SdkConfig.getSldbServerUrl();
        url += "/endlocation";

        return url;
    }


    /**
     * The constructor starts the thread itself, so a bare new expression is enough. run never
     * gives up until a response is accepted.
     */
    private class UsageInfoThread implements Runnable {

        private UsageInfo usageInfo;

        public UsageInfoThread(UsageInfo usageInfo) {
            this.usageInfo = usageInfo;

            new Thread(this, "UsageInfo thread").start();
        }

        @Override
        public void run() {

            while (!postUsageInfo(usageInfo)) {
                try {
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                    // An interrupt only cuts the current 10-second wait short, and the loop goes
                    // on.
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Each pass takes the pending samples and posts them. With nothing pending or a failed post,
     * it waits 10 seconds and tries again.
     */
    private class LocationUploadThread implements Runnable {

        private LocationBuffer locations;

        public LocationUploadThread(LocationBuffer locations) {
            this.locations = locations;

            new Thread(this, "SendLocation Thread").start();
        }

        @Override
        public void run() {

            // Runs while either upload is running; once both flags are clear, it runs only until
            // the buffer is empty. For example, after stopTracking with 5 samples left, it posts
            // them, removes 5, sees size 0 and exits.
            while (locationRunning || sensorRunning || (!locationRunning && !sensorRunning && locations.size() > 0)) {

                ArrayList<BeaconSample> locs = locations.getPending();

                if (locs.size() <= 0 || !postLocations(locs)) {
                    try {
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }

                // Removes exactly the count that was sent, not the whole buffer.
                locations.removeFirst(locs.size());
            }
        }
    }


    /**
     * After a 30-second delay, it sends the beacon buffer, retrying every 10 seconds until the
     * send succeeds. It then clears the buffer and waits 5 minutes (300000 ms) while the session
     * runs.
     */
    private class BeaconUploadThread implements Runnable {

        private BeaconBuffer beacons;

        public BeaconUploadThread(BeaconBuffer beacons) {

            this.beacons = beacons;

            new Thread(this, "SendBeaconServerData Thread").start();
        }


        @Override
        public void run() {

            // Wait before sending the beacon data for the first time.
            try {
                Thread.sleep(30000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // While running, a batch is sent even when the buffer is empty. After stopTracking,
            // one more pass happens only if scans remain, and the 5-minute wait is skipped so the
            // thread exits.
            while (usageRunning || (!usageRunning && beacons.size() > 0)) {

                while (!postBeacons(beacons)) {
                    try {
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // Cleared only after a successful send, so a failed batch is resent in full.
                beacons.clear();

                if (usageRunning) {
                    try {
                        Thread.sleep(300000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }

        }
    }



    /**
     * Started by stopTracking only once a session id exists. It retries the end post every 10
     * seconds until it succeeds.
     */
    private class EndLocationThread implements Runnable {
        public EndLocationThread() {
            new Thread(this, "SendEndLocation Thread").start();
        }

        @Override
        public void run() {

            while (!postEndLocation()) {
                try {
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
