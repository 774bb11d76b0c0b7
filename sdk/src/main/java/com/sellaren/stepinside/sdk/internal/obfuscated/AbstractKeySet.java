/*
 * Abstract set base whose final containsAll always delegates to CollectionBridge.containsAll,
 * passing this set and the given collection.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Collection;

import javax.annotation.Nonnull;

public abstract class AbstractKeySet<K> extends AbstractSafeSet<K> implements SafeSet<K>, MutableKeyCollection<K> {
   @Override
   public final boolean containsAll(@Nonnull Collection<?> collection) {
      return CollectionBridge.containsAll(this, collection);
   }
}
