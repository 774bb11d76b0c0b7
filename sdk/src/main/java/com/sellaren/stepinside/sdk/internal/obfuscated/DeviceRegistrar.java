/*
 * Keeps process-wide logging state: class loading builds a placeholder LoggerContext and one
 * EventLogger that fetches its HTTP client through a supplier at each use. initialize() fills the
 * context, stores the network monitor and builds the GELF client; shutdown() stops and clears
 * both. getLogger() returns that same logger throughout, while the client it sees is null before a
 * successful initialize() and after shutdown().
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.net.MalformedURLException;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeviceRegistrar {
    private static LoggerContext logContext;
    public static DeviceRegistrar instance;
    private static GelfHttpClient gelfClient;
    private static EventLogger logger;
    private static NetworkMonitor networkMonitor;

    public static final void initialize(String customerId, List<String> mapKeys, String deviceId, String sdkVersion, NetworkMonitor networkMonitor) {
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        Intrinsics.checkParameterIsNotNull(mapKeys, "mapKeys");
        Intrinsics.checkParameterIsNotNull(deviceId, "deviceId");
        Intrinsics.checkParameterIsNotNull(sdkVersion, "sdkVersion");
        Intrinsics.checkParameterIsNotNull(networkMonitor, "networkMonitor");
        // Stored before the client is built, so shutdown() still calls stopWatching() on this
        // monitor when the URL turns out malformed.
        DeviceRegistrar.networkMonitor = networkMonitor;
        logContext.setCustomerId(customerId);
        logContext.setMapKeys(mapKeys);
        logContext.setDeviceId(deviceId);
        logContext.setSdkVersion(sdkVersion);
        try {
            GelfEndpoint endpoint = new GelfEndpoint(SdkConfig.getGelfUrl());
            gelfClient = new GelfHttpClient((GelfTransport) endpoint, networkMonitor, (HttpClientFactory) new DefaultHttpClientFactory());
            // The monitor starts watching only after the client is built. shutdown() stops it.
            networkMonitor.startWatching();
        } catch (MalformedURLException e) {
            // On a bad URL gelfClient keeps its earlier value, null on a first call, while the
            // context fields above stay updated.
            SdkLogConfig.warn("Unable to create GelfHttpClient. Any GrayLogger gotten through getLogger will discard all messages.");
        }
    }

    public static final void shutdown() {
        GelfHttpClient client = gelfClient;
        if (client != null) {
            client.stop();
        }
        // Cleared so the logger's supplier yields null after shutdown rather than a stopped
        // client.
        gelfClient = (GelfHttpClient) null;
        NetworkMonitor monitor = networkMonitor;
        if (monitor != null) {
            monitor.stopWatching();
        }
        networkMonitor = (NetworkMonitor) null;
    }

    public static final EventLogger getLogger() {
        return logger;
    }


    private DeviceRegistrar() {
        instance = (DeviceRegistrar) this;
        logContext = new LoggerContext(null, null, null, null, 15, null);
        // The supplier reads gelfClient on each call instead of capturing it, which lets this
        // logger, built before initialize(), pick up the client created later.
        logger = (EventLogger) new GrayLogger(logContext, (Function0) DeviceRegistrar.GelfClientSupplier.INSTANCE);
    }

    static {
        new DeviceRegistrar();
    }

    static final class GelfClientSupplier extends Lambda implements Function0 {
        public static final DeviceRegistrar.GelfClientSupplier INSTANCE = new DeviceRegistrar.GelfClientSupplier();

        @Override
        public Object invoke() {
            return getClient();
        }

        public final GelfHttpClient getClient() {
            return gelfClient;
        }

        GelfClientSupplier() {
            super(0);
        }
    }
}
