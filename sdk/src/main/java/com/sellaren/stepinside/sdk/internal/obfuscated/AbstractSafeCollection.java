/*
 * Adds a final containsAll to the read-only base collection and routes it through
 * CollectionBridge, so every subclass gets the same equivalence-aware shortcuts.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Collection;

import javax.annotation.Nonnull;

public abstract class AbstractSafeCollection<V> extends AbstractSafeCollectionBase<V> implements SafeCollection<V>, SafeSet<V> {
    @Override
    public final boolean containsAll(@Nonnull Collection<?> collection) {
        return CollectionBridge.containsAll(this, collection);
    }
}
