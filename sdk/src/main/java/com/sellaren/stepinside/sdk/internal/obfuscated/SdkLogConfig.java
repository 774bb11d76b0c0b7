package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;
import android.util.Log;

import kotlin.jvm.functions.Function0;

/**
 * Singleton for the default logging configuration. The logging level can be set.
 */
public final class SdkLogConfig
{
    /**
     * The level is static, so setting it through INSTANCE changes it for every reader. It defaults
     * to 0.
     */
    private static int logLevel;
    private static final String TAG = "StepInsideSDK";

    public final int getLogLevel()
    {
        return logLevel;
    }

    public final void setLogLevel(final int logLevel)
    {
        SdkLogConfig.logLevel = logLevel;
    }

    public final String getTag()
    {
        return TAG;
    }

    /**
     * A message is logged when its priority is at or above the level and the level is not 0 (off).
     */
    private static boolean isLoggable(int priority)
    {
        return priority >= logLevel && logLevel != 0;
    }

    private static void log(int priority, String message)
    {
        if (isLoggable(priority))
        {
            Log.println(priority, TAG, message);
        }
    }

    public static void info(@NonNull String message)
    {
        log(Log.INFO, message);
    }

    public static void warn(@NonNull String message)
    {
        log(Log.WARN, message);
    }

    public static void error(@NonNull String message)
    {
        log(Log.ERROR, message);
    }

    /**
     * The message is built only when it is logged.
     */
    public static void error(@NonNull Function0<String> message)
    {
        if (isLoggable(Log.ERROR))
        {
            Log.println(Log.ERROR, TAG, message.invoke());
        }
    }

    public static boolean isDebugEnabled()
    {
        return isLoggable(Log.DEBUG);
    }

    private SdkLogConfig()
    {
        // The static block below runs this constructor once, so INSTANCE is set.
        INSTANCE = this;
    }

    static
    {
        new SdkLogConfig();
    }

    public static SdkLogConfig INSTANCE;
}
