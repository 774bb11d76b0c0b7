package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.Unit;
import com.sellaren.stepinside.sdk.internal.obfuscated.ZeroArgFunction;

/**
 * Runs actions on one handler thread. Delays are in milliseconds.
 */
public interface MainThreadHandler
{
    void runOrPost(ZeroArgFunction<Unit> action);

    void post(ZeroArgFunction<Unit> action);

    void postDelayed(long delayMillis, ZeroArgFunction<Unit> action);
}
