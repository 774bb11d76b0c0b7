/*
 * Holds a zone's id, its name and the messages attached to it, in the form GeoMessengerApi returns
 * from getCurrentZones() and passes to its listeners.
 */
package com.sellaren.stepinside.sdk;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * Describes a zone and messages attached to it.
 */
public class GeoMessengerZone {
    private final String             id;
    private final String             name;
    private final List<GeoMessengerMessage> messages;

    public GeoMessengerZone(@NonNull String                   id,
                            @NonNull String                   name,
                            @NonNull List<GeoMessengerMessage> messages) {
        this.id       = id;
        this.name     = name;
        // The list is stored by reference and not copied, so later changes to the caller's list
        // show through getMessages().
        this.messages = messages;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public List<GeoMessengerMessage> getMessages() {
        return messages;
    }
}
