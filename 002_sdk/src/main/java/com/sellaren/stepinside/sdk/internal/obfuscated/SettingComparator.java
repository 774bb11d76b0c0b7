/*
 * Orders settings by name, comparing the two names with Comparisons.compareValues; both arguments
 * must be Setting objects or the casts throw ClassCastException.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Comparator;

public final class SettingComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T first, T second) {
      return Comparisons.compareValues((Comparable)((Setting)first).getName(), (Comparable)((Setting)second).getName());
   }
}
