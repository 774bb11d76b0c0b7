package com.sellaren.stepinside.sdk.internal.obfuscated;

public final class ParameterExport<T> {
    private final String legacySettingName;
    private final Version scope;
    private final hj<String, T> handler;

    public final String getLegacySettingName() {
        return this.legacySettingName;
    }

    public final Version getScope() {
        return this.scope;
    }

    public final hj<String, T> getHandler() {
        return this.handler;
    }

    /**
     * scope may be null, and the two-argument constructor always passes null. The cast narrows the
     * wildcard types to the stored field type and is unchecked.
     */
    public ParameterExport(String legacySettingName, Version scope, hj<? super String, ? extends T> handler) {
        ip.b(legacySettingName, "legacySettingName");
        ip.b(handler, "handler");
        this.legacySettingName = legacySettingName;
        this.scope = scope;
        this.handler = (hj<String, T>) handler;
    }

    public ParameterExport(String legacySettingName, hj<? super String, ? extends T> handler) {
        this(legacySettingName, (Version) null, handler);
    }

}
