package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Map;

import javax.annotation.Nonnull;

/**
 * A strategy for determining whether two instances are considered equivalent.
 */
public abstract class EqualityPolicy<T> {
  /**
   * Shared instances. Only objectEquality is handed out, through anyEquality and entryEquality.
   */
  private static final EqualityPolicy<Object> objectEquality = new DefaultObjectEquality();
  private static final EqualityPolicy<Object> plainObjectEquality = new PlainObjectEquality();
  private static final EqualityPolicy<String> stringEquality = new StringEquality();
  private static final EqualityPolicy<CharSequence> charSequenceEquality = new CharSequenceEquality();

  /**
   * Returns the shared default equality policy.
   */
  @Nonnull
  public static <T> EqualityPolicy<T> anyEquality() {
    // One instance serves every T through an unchecked cast.
    @SuppressWarnings("unchecked") // this implementation's lack of type parameter is convenient
        EqualityPolicy<T> objectEquality = (EqualityPolicy<T>) EqualityPolicy.objectEquality;
    return objectEquality;
  }

  /**
   * Returns an equality policy over map entries built from the given key and value policies.
   * If both policies are the default policy, the default policy itself is returned.
   */
  @Nonnull
  public static <K, V> EqualityPolicy<Map.Entry<K, V>> entryEquality(
      @Nonnull EqualityPolicy<K> keyEqModifiableAssertion,
      @Nonnull EqualityPolicy<V> valEqModifiableAssertion) {
    // Compares with equals, not identity, so any policy equal to the default also collapses to it.
    if (keyEqModifiableAssertion.equals(anyEquality()) && valEqModifiableAssertion.equals(anyEquality())) {
      return anyEquality();
    }
    return new PairEquivalence<>(keyEqModifiableAssertion, valEqModifiableAssertion);
  }

  protected EqualityPolicy() {
  }

  /**
   * Subclasses must define equals and hashCode, because entryEquality relies on equals to detect
   * the default policy.
   */
  @Override
  public abstract boolean equals(Object o);

  @Override
  public abstract int hashCode();

  private static class CharSequenceEquality extends BasicEqualityPolicy<CharSequence> {}

  private static class StringEquality extends BasicEqualityPolicy<String> {}

  private static class PlainObjectEquality extends BasicEqualityPolicy<Object> {}

  private static class DefaultObjectEquality extends BasicEqualityPolicy<Object> {}

  /**
   * Equality policy for a {@code Map.Entry} (key/value pair).
   */
  abstract static class MapEntryEquality<K, V> extends EqualityPolicy<Map.Entry<K, V>> {
    @Nonnull
    abstract EqualityPolicy<K> keyEquality();

    @Nonnull
    abstract EqualityPolicy<V> valueEquality();
  }

}
