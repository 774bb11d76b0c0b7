// Stand-in for Google Play services' GoogleApiClient (play-services-base, served only as an AAR,
// and needing the Play services app at run time). There is no Play services app to connect to:
// connect() always succeeds, asynchronously, by posting onConnected(null) to the main looper, and
// disconnect() ends the client's location requests.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.List;

/**
 * A client of Google Play services APIs, built with {@link Builder}. The location API it serves
 * hands on to Android's {@link android.location.LocationManager} of {@link #getContext()}.
 */
public final class GoogleApiClient {

    /** Told when the client has connected or its connection is suspended. */
    public interface ConnectionCallbacks {
        void onConnected(@Nullable Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    /** Told when connecting fails. */
    public interface OnConnectionFailedListener {
        void onConnectionFailed(@NonNull ConnectionResult result);
    }

    /** Collects a client's context, callbacks and APIs. */
    public static final class Builder {

        private final Context context;
        private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        @NonNull
        public Builder addConnectionCallbacks(@NonNull ConnectionCallbacks callbacks) {
            this.connectionCallbacks.add(callbacks);
            return this;
        }

        /** Accepted for the caller's sake: this stand-in's connection never fails. */
        @NonNull
        public Builder addOnConnectionFailedListener(@NonNull OnConnectionFailedListener listener) {
            return this;
        }

        /** Accepted for the caller's sake: the one API served here is the location API. */
        @NonNull
        public Builder addApi(@NonNull Api api) {
            return this;
        }

        @NonNull
        public GoogleApiClient build() {
            return new GoogleApiClient(this.context, this.connectionCallbacks);
        }
    }

    private final Context context;
    private final List<ConnectionCallbacks> connectionCallbacks;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable finishConnect = new Runnable() {
        @Override
        public void run() {
            GoogleApiClient.this.onConnectFinished();
        }
    };
    private boolean connecting;
    private boolean connected;

    private GoogleApiClient(Context context, List<ConnectionCallbacks> connectionCallbacks) {
        this.context = context;
        this.connectionCallbacks = new ArrayList<>(connectionCallbacks);
    }

    /** Starts connecting; the callbacks hear onConnected on the main looper once it is done. */
    public void connect() {
        if (this.connected || this.connecting) {
            return;
        }
        this.connecting = true;
        this.mainHandler.post(this.finishConnect);
    }

    /**
     * Disconnects, also when a connect is still pending (its onConnected is then not delivered),
     * and ends the location requests the client made.
     */
    public void disconnect() {
        LocationServices.FusedLocationApi.removeAllLocationUpdates(this);
        this.mainHandler.removeCallbacks(this.finishConnect);
        this.connecting = false;
        this.connected = false;
    }

    public boolean isConnected() {
        return this.connected;
    }

    /** The context the client was built with; the location API finds its LocationManager there. */
    @NonNull
    public Context getContext() {
        return this.context;
    }

    private void onConnectFinished() {
        if (!this.connecting) {
            return;
        }
        this.connecting = false;
        this.connected = true;
        for (ConnectionCallbacks callbacks : this.connectionCallbacks) {
            callbacks.onConnected(null);
        }
    }
}
