/*
 * An exception that carries an SdkEvent, an optional cause and string parameters for the event's
 * message, with a fixed message and a mutable handled flag.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * handled lets a logger process an exception only once, even when several catch sites pass the
 * same instance.
 */
public final class SdkEventException extends Exception {
    private boolean handled;
    private final String message;
    private final SdkEvent eventId;
    private final Exception cause;
    private final String[] eventParams;

    public final boolean getHandled() {
        return this.handled;
    }

    public final void setHandled(boolean handled) {
        this.handled = handled;
    }

    public final SdkEvent getEventId() {
        return this.eventId;
    }

    /**
     * Overrides Throwable.getCause with an Exception return type, giving the same object that was
     * passed to super.
     */
    public final Exception getCause() {
        return this.cause;
    }

    public final String[] getEventParams() {
        return this.eventParams;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    /**
     * eventParams is kept as the passed array. cause may be null.
     */
    public SdkEventException(SdkEvent eventId, Exception cause, String... eventParams) {
        super((Throwable)cause);
        Intrinsics.checkParameterIsNotNull(eventId, "eventId");
        Intrinsics.checkParameterIsNotNull(eventParams, "eventParams");
        this.eventId = eventId;
        this.cause = cause;
        this.eventParams = eventParams;
        // For an event whose id is E and short message is S, the message reads "Error: E: S".
        // getMessage returns this text, not the cause's message.
        this.message = "Error: " + this.eventId.getEventId() + ": " + this.eventId.getShortMessage();
    }

    public SdkEventException(SdkEvent eventId) {
        // Chains through the two-argument constructor, which passes an empty array, so eventParams
        // is never null.
        this(eventId, (Exception)null);
    }

    public SdkEventException(SdkEvent eventId, Exception cause) {
        this(eventId, cause, new String[0]);
    }
}
