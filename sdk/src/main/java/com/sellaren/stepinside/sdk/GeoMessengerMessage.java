/*
 * Immutable holder for one geomessage, made of an id, a type and a payload, all strings set once
 * in the constructor and returned unchanged by the getters.
 */
package com.sellaren.stepinside.sdk;

import android.support.annotation.NonNull;

/**
 * Describes geomessage content.
 */
public class GeoMessengerMessage {
    private final String id;
    private final String type;
    private final String payload;

    public GeoMessengerMessage(@NonNull String id,
                               @NonNull String type,
                               @NonNull String payload) {
        this.id = id;
        this.type = type;
        this.payload = payload;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public String getType() {
        return type;
    }

    @NonNull
    public String getPayload() {
        return payload;
    }
}
