package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ParameterExport<T> {
    private final String legacySettingName;
    private final Version scope;
    private final Function1<String, T> handler;

    public final String getLegacySettingName() {
        return this.legacySettingName;
    }

    public final Version getScope() {
        return this.scope;
    }

    public final Function1<String, T> getHandler() {
        return this.handler;
    }

    /**
     * scope may be null, and the two-argument constructor always passes null. The cast narrows the
     * wildcard types to the stored field type and is unchecked.
     */
    public ParameterExport(String legacySettingName, Version scope, Function1<? super String, ? extends T> handler) {
        Intrinsics.checkParameterIsNotNull(legacySettingName, "legacySettingName");
        Intrinsics.checkParameterIsNotNull(handler, "handler");
        this.legacySettingName = legacySettingName;
        this.scope = scope;
        this.handler = (Function1<String, T>) handler;
    }

    public ParameterExport(String legacySettingName, Function1<? super String, ? extends T> handler) {
        this(legacySettingName, (Version) null, handler);
    }

}
