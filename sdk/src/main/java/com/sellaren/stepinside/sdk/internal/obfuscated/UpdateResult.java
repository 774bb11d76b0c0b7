/*
 * Immutable outcome of a radio update. It records which kind of update ran and a reset flag that
 * is stored separately, not derived from the type.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class UpdateResult {

    private final UpdateType type;
    private final boolean reset;

    public UpdateResult(UpdateType type, boolean reset) {
        super();
        this.type = type;
        this.reset = reset;
    }

    public UpdateType getType() {
        return type;
    }

    public boolean isReset() {
        return reset;
    }

}
