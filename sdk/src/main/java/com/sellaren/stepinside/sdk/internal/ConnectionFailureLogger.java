/*
 * Logs a failed Google Play Services connection at error priority, including the ConnectionResult
 * text, and does nothing else.
 */
package com.sellaren.stepinside.sdk.internal;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.sellaren.stepinside.sdk.internal.obfuscated.SdkLogConfig;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectionFailureLogger implements OnConnectionFailedListener {


    public void onConnectionFailed( ConnectionResult result) {
        Intrinsics.checkParameterIsNotNull(result, "result");
        SdkLogConfig logConfig = SdkLogConfig.INSTANCE;
        int priority = Log.ERROR;
        // Nothing is logged when the configured level is 0 or above Log.ERROR.
        if (priority >= logConfig.getLogLevel() && logConfig.getLogLevel() != 0) {
            Log.println(priority, logConfig.getTag(), "Failed to connect to Google Play Services API. ConnectionResult: '" + result + "'. ");
        }

    }

    /**
     * Package-private, so only code in this package, such as AndroidPositioningEngine, creates it.
     */
    ConnectionFailureLogger() {
    }
}
