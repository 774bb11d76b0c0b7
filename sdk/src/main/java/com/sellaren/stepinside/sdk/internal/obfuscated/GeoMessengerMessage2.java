package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * A GeoMessenger message of a zone as the server sends it: its id, its trigger time and the
 * message text. The public {@code GeoMessengerMessage} carries them as id, type and payload.
 */
public class GeoMessengerMessage2 {

    private final String messageId;

    private final String triggerTime;

    private final String message;

    public GeoMessengerMessage2(String messageId, String triggerTime, String message) {
        this.messageId = messageId;
        this.triggerTime = triggerTime;
        this.message = message;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTriggerTime() {
        return triggerTime;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GeoMessengerMessage2 that = (GeoMessengerMessage2) o;
        if (messageId != null ? !messageId.equals(that.messageId) : that.messageId != null) return false;
        if (triggerTime != null ? !triggerTime.equals(that.triggerTime) : that.triggerTime != null) return false;
        return message != null ? message.equals(that.message) : that.message == null;
    }

    @Override
    public int hashCode() {
        int result = messageId != null ? messageId.hashCode() : 0;
        result = 31 * result + (triggerTime != null ? triggerTime.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        return result;
    }
}
