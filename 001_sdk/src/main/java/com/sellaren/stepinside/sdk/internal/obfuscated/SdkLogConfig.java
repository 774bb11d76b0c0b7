package com.sellaren.stepinside.sdk.internal.obfuscated;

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
