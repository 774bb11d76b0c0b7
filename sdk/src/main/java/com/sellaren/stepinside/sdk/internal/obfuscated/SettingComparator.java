/*
 * Orders Setting objects by name using compareValues, which places null names first; arguments
 * that are not Setting instances throw ClassCastException.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class SettingComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
      Setting first = (Setting)a;
      String firstName = first.getName();
      Setting second = (Setting)b;
      return ComparisonsKt.compareValues((Comparable) firstName, (Comparable) second.getName());
   }
}
