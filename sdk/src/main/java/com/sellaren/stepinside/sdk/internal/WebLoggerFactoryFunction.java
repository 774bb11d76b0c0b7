/*
 * Wraps one WebLoggerFactory as a two-argument function reference for PositioningEngine2. invoke
 * casts the arguments, null-checks them and forwards them to the wrapped factory, which builds a
 * new logger each time. The name and signature members describe the wrapped call for reflection.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.WebLogKey;
import com.sellaren.stepinside.sdk.internal.obfuscated.WebLogValue;
import com.sellaren.stepinside.sdk.internal.obfuscated.WebLoggerImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;

final class WebLoggerFactoryFunction extends FunctionReference implements Function2 {
    /**
     * Captures the context, customer id and network monitor, so every logger created through this
     * wrapper uses the same ones.
     */
    final WebLoggerFactory $receiver;

    WebLoggerFactoryFunction(WebLoggerFactory receiver) {
        super(2);
        this.$receiver = receiver;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Arguments of the wrong type throw ClassCastException before the typed overload runs.
        return invoke((WebLogKey) p1, (WebLogValue) p2);
    }

    public final WebLoggerImpl invoke(WebLogKey p1, WebLogValue p2) {
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        Intrinsics.checkParameterIsNotNull(p2, "p2");
        // The wrapped factory checks both arguments for null again, so a null fails at the first
        // check it reaches.
        return this.$receiver.invoke(p1, p2);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return null;
    }

    @Override
    public final String getName() {
        return "webLoggerFactory";
    }

    @Override
    public final String getSignature() {
        return "invoke(Lcom/senionlab/slutilities/logger/UsedMapInfo;Lcom/senionlab/slutilities/logger/WebLoggerSettings;)Lcom/senionlab/slutilities/logger/web/WebLogger;";
    }
}
