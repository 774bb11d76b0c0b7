/*
 * Turns SDK events into GELF messages and hands them to a sink that is fetched again for every
 * message. Each log overload copies its parameters into an argument array. buildMessage then
 * formats the event's full-message template with them, attaches an optional stack trace, and adds
 * customer, map key, device and SDK fields from the shared LoggerContext. send passes the result
 * to enqueue. Because the sink supplier is invoked per message, logging while it returns null
 * drops messages with a warning instead of failing.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.annotation.TargetApi;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Map;
import java.util.MissingFormatArgumentException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

@TargetApi(9)
public final class GrayLogger implements EventLogger {
    private final LoggerContext loggerContext;
    /**
     * Invoked inside every enqueue rather than once, so whatever sink it currently returns,
     * including null, is used.
     */
    private final Function0<GelfSink> workerGetter;

    @Override
    public void log(SdkEvent eventId, String... fullMessageParams) {
        Intrinsics.checkParameterIsNotNull(eventId, "eventId");
        Intrinsics.checkParameterIsNotNull(fullMessageParams, "fullMessageParams");

        String[] params = fullMessageParams;
        int length = fullMessageParams.length;
        Object[] args = (Object[])Arrays.copyOf((Object[])params, length);
        this.send(this.buildMessage(eventId, (Throwable) null, args));
    }

    @Override
    public void log(SdkEvent eventId, Throwable cause) {
        Intrinsics.checkParameterIsNotNull(eventId, "eventId");

        Object[] args = new Object[0];
        this.send(this.buildMessage(eventId, cause, (Object[])Arrays.copyOf((Object[])args, 0)));
    }

    @Override
    public void log(SdkEvent eventId, Throwable cause, String... fullMessageParams) {
        Intrinsics.checkParameterIsNotNull(eventId, "eventId");
        Intrinsics.checkParameterIsNotNull(fullMessageParams, "fullMessageParams");

        // The short message is warned locally for every event, reportable or not; only reportable
        // events reach the sink.
        SdkLogConfig.warn(eventId.getShortMessage());
        if (eventId.getReportable()) {
            String[] params = fullMessageParams;
            int length = fullMessageParams.length;
            Object[] args = (Object[])Arrays.copyOf((Object[])params, length);
            this.send(this.buildMessage(eventId, cause, (Object[])args));
        }

    }

    @Override
    public void logException(SdkEventException e) {
        Intrinsics.checkParameterIsNotNull(e, "e");

        // The handled flag makes repeated calls with the same exception log it once, through the
        // reportable check of the three-argument log. It is set only after log returns, so if log
        // throws the exception stays unhandled.
        if (!e.getHandled()) {
            SdkEvent eventId = e.getEventId();
            Throwable cause = (Throwable)e.getCause();
            String[] eventParams = e.getEventParams();
            this.log(eventId, cause, Arrays.copyOf(eventParams, eventParams.length));
            e.setHandled(true);
        }

    }

    private final void send(GelfMessage message) {

        this.enqueue(message);

    }

    private final void enqueue(GelfMessage message) {
        try {
            // An Exception while getting the sink or adding the message is caught below and only
            // warned about, so it does not reach the logging caller.
            GelfSink queueWorker = workerGetter.invoke();
            if ((queueWorker) != null) {

                queueWorker.add(message);
            } else {
                SdkLogConfig.warn("Discarding log message. MessageQueueWorker is null, has GrayLoggerManager been shutdown?");
            }
        } catch (Exception e) {
            SdkLogConfig.warn("Unable to enqueue gelf message: " + e);
        }

    }

    private final GelfMessage buildMessage(SdkEvent eventId, Throwable cause, Object... args) {
        SdkGelfMessage message = new SdkGelfMessage();
        message.fields.put("event_id", eventId.getEventId());
        message.shortMessage = eventId.getShortMessage();
        String fullMessage;

        try {
            String format = eventId.getFullMessageFormat();
            // Only MissingFormatArgumentException is caught. A template "%s at %s" with one
            // parameter lands there, fullMessage becomes empty, and the check below replaces it
            // with the short message.
            String formatted = String.format(format, args);
            Intrinsics.checkExpressionValueIsNotNull(formatted, "java.lang.String.format(format, *args)");
            fullMessage = formatted;
        } catch (MissingFormatArgumentException e) {
            fullMessage = "";
        }

        message.fullMessage = fullMessage;
        CharSequence fullMessageText = (CharSequence)message.fullMessage;

        // Also covers a template that formats to an empty string, so an empty full message is
        // always replaced by the short one.
        if (fullMessageText.length() == 0) {
            message.fullMessage = message.shortMessage;
        }

        Map additionalFields = message.additionalFields;
        if (cause != null) {
            additionalFields.put("exception", this.stackTraceToString(cause));
        }

        additionalFields.put("event_type", this.levelName(eventId));
        additionalFields.put("customer_id", loggerContext.getCustomerId());
        // Joins every map key with ", "; the limit -1 means no truncation, so "..." is not
        // appended.
        additionalFields.put("map_keys", CollectionsKt.joinToString((Iterable) loggerContext.getMapKeys(), ", ", "", "", -1, "...", null));
        additionalFields.put("device_id", loggerContext.getDeviceId());
        additionalFields.put("sdk_version", loggerContext.getSdkVersion());
        return (GelfMessage)message;
    }

    private final String levelName(SdkEvent eventId) {
        // Event types other than ERROR, DEBUG and INFO fall through to "<unknown>".
        switch (eventId.getEventType()) {
            case ERROR:
                return (String)"ERROR";
            case DEBUG:
                return (String)"DEBUG";
            case INFO:
                return (String)"INFO";
        }

        return "<unknown>";
    }

    private final String stackTraceToString(Throwable cause) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        PrintStream printStream = new PrintStream((OutputStream)os);

        // The trace is printed into an in-memory buffer and decoded by the charset name "UTF8"; an
        // UnsupportedEncodingException yields an empty string.
        cause.printStackTrace(printStream);
        String result;
        try {
            String value = os.toString("UTF8");
            Intrinsics.checkExpressionValueIsNotNull(value, "os.toString(\"UTF8\")");
            result = value;
        } catch (UnsupportedEncodingException exception) {
            result = "";
        }

        return result;
    }

    public GrayLogger(LoggerContext sdkGrayLoggerContext, Function0<? extends GelfSink> workerGetter) {
        Intrinsics.checkParameterIsNotNull(sdkGrayLoggerContext, "sdkGrayLoggerContext");
        Intrinsics.checkParameterIsNotNull(workerGetter, "workerGetter");

        this.loggerContext = sdkGrayLoggerContext;
        this.workerGetter = (Function0)workerGetter;
    }
}
