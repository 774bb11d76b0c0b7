/*
 * Holds a key equality policy and a value equality policy for map entries, both required when the
 * object is built. It is equal to any MapEntryEquality whose two policies are equal to its own.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

final class PairEquivalence<K, V> extends EqualityPolicy.MapEntryEquality<K, V> {
	private final EqualityPolicy<K> keyEquivalence;
	private final EqualityPolicy<V> valueEquivalence;

	PairEquivalence(EqualityPolicy<K> keyEquivalence, EqualityPolicy<V> valueEquivalence) {
		// Null policies throw NullPointerException, the key checked first, so equals and hashCode
		// can rely on both fields.
		if (keyEquivalence == null) {
			throw new NullPointerException("Null keyEquivalence");
		} else {
			this.keyEquivalence = keyEquivalence;
			if (valueEquivalence == null) {
				throw new NullPointerException("Null valueEquivalence");
			} else {
				this.valueEquivalence = valueEquivalence;
			}
		}
	}

	@Override
	EqualityPolicy<K> keyEquality() {
		return this.keyEquivalence;
	}

	@Override
	EqualityPolicy<V> valueEquality() {
		return this.valueEquivalence;
	}

	@Override
	public String toString() {
		return "EntryEquivalence{keyEquivalence="
				+ this.keyEquivalence
				+ ", valueEquivalence="
				+ this.valueEquivalence
				+ "}";
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		} else if (o instanceof EqualityPolicy.MapEntryEquality) {
			EqualityPolicy.MapEntryEquality that = (EqualityPolicy.MapEntryEquality) o;
			return this.keyEquivalence.equals(that.keyEquality())
					&& this.valueEquivalence.equals(that.valueEquality());
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Starting from 1, the hash multiplies by 1000003 and XORs in each policy's hash in turn,
		// with int overflow wrapping as usual.
		int h = 1;
		h *= 1000003;
		h ^= this.keyEquivalence.hashCode();
		h *= 1000003;
		h ^= this.valueEquivalence.hashCode();
		return h;
	}
}
