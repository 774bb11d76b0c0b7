package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * A setting's other key: a legacy key read through the handler from files older than the scope
 * version (S is String), or an export of the setting under another key (S is the Setting).
 */
public final class ParameterExport<S, T> {
    private final String legacySettingName;
    private final Version scope;
    private final Function1<S, T> handler;

    public final String getKey() {
        return this.legacySettingName;
    }

    public final Version getVersion() {
        return this.scope;
    }

    public final Function1<S, T> getConverter() {
        return this.handler;
    }

    /**
     * scope may be null, and the two-argument constructor always passes null. The cast narrows the
     * wildcard types to the stored field type and is unchecked.
     */
    public ParameterExport(String legacySettingName, Version scope, Function1<? super S, ? extends T> handler) {
        Intrinsics.checkParameterIsNotNull(legacySettingName, "legacySettingName");
        Intrinsics.checkParameterIsNotNull(handler, "handler");
        this.legacySettingName = legacySettingName;
        this.scope = scope;
        this.handler = (Function1<S, T>) handler;
    }

    public ParameterExport(String legacySettingName, Function1<? super S, ? extends T> handler) {
        this(legacySettingName, (Version) null, handler);
    }

}
