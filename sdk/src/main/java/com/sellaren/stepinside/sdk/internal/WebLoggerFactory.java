/*
 * Creates a WebLoggerImpl from a used-map-info key and a web-logger settings value, using the
 * context, customer id and network monitor captured at construction. Each call builds a new
 * WebLogSender from device info, that key and the customer id, then wraps it with the settings and
 * the network monitor. PositioningFactory passes the same network monitor to its map data cache
 * loader.
 */
package com.sellaren.stepinside.sdk.internal;

import android.content.Context;

import com.sellaren.stepinside.sdk.internal.obfuscated.NetworkMonitor;
import com.sellaren.stepinside.sdk.internal.obfuscated.NetworkStatusMonitor;
import com.sellaren.stepinside.sdk.internal.obfuscated.WebLogKey;
import com.sellaren.stepinside.sdk.internal.obfuscated.WebLogSender;
import com.sellaren.stepinside.sdk.internal.obfuscated.WebLogUtils;
import com.sellaren.stepinside.sdk.internal.obfuscated.WebLogValue;
import com.sellaren.stepinside.sdk.internal.obfuscated.WebLoggerImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class WebLoggerFactory extends Lambda<WebLoggerImpl> implements Function2<WebLogKey, WebLogValue, WebLoggerImpl> {
    final Context $context;
    final String $customerId;
    /**
     * Shared with the map data cache loader, so web logging and map loading see the same network
     * state.
     */
    final NetworkStatusMonitor $networkStatusMonitor;

    @Override
    public final WebLoggerImpl invoke(WebLogKey usedMapInfo, WebLogValue webLoggerSettingsInterface) {
        // Both arguments must be non-null; device info is read from the context again on every
        // call.
        Intrinsics.checkParameterIsNotNull(usedMapInfo, "usedMapInfo");
        Intrinsics.checkParameterIsNotNull(webLoggerSettingsInterface, "webLoggerSettingsInterface");
        WebLogSender sender = new WebLogSender(WebLogUtils.getDeviceInfo(this.$context), usedMapInfo, this.$customerId);
        // Each call returns a new logger with its own sender; nothing is reused between calls.
        return new WebLoggerImpl(sender, webLoggerSettingsInterface, (NetworkMonitor) this.$networkStatusMonitor);
    }

    WebLoggerFactory(Context context, String customerId, NetworkStatusMonitor networkStatusMonitor) {
        super(2);
        this.$context = context;
        this.$customerId = customerId;
        this.$networkStatusMonitor = networkStatusMonitor;
    }
}
