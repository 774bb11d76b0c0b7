package com.sellaren.stepinside.sdk.internal.lib.slutilities.dto;

import com.sellaren.stepinside.sdk.internal.obfuscated.GeoMessengerMessage2;

/**
 * A message of a zone as exchanged in JSON:
 * {@code {"messageId":"m1","triggerTime":"ON_ENTER","message":"Welcome"}}.
 */
public class GeoMessengerMessageDto {
    public String messageId;
    public String triggerTime;
    public String message;

    /**
     * No-arg constructor, used by the JSON parser.
     */
    public GeoMessengerMessageDto() {
    }

    public GeoMessengerMessage2 toGeoMessengerMessage() {
        return new GeoMessengerMessage2(messageId, triggerTime, message);
    }
}
