/*
 * Static helpers that supply containsAll and addAll for SafeCollections. They take faster paths
 * when the other side is also a SafeCollection or SafeSet and otherwise fall back to plain
 * iteration.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Collection;

public final class CollectionBridge {
    /**
     * Returns true at once for the same object and for an empty plain collection; otherwise it
     * stops at the first element this collection lacks.
     */
    public static boolean containsAll(final SafeCollection<?> safeCollection, Collection<?> collection) {
        if (safeCollection == collection) {
            return true;
        }
        if (collection instanceof SafeCollection) {
            SafeCollection safeCollection2 = (SafeCollection) collection;
            // The size shortcut and the set delegation are tried only when both sides share an
            // equivalence; with different equivalences the code goes straight to allMatch.
            if (safeCollection.equivalence().equals(safeCollection2.equivalence())) {
                // A smaller key collection cannot contain every element of a larger one
                if ((safeCollection instanceof MutableKeyCollection) && (safeCollection2 instanceof MutableKeyCollection) && safeCollection.size() < collection.size()) {
                    return false;
                }
                if (safeCollection2 instanceof SafeSet) {
                    return ((SafeSet) safeCollection2).containsAllOf(safeCollection);
                }
            }
            // Passes each element of the argument to this collection's contains.
            return safeCollection2.allMatch(new ElementPredicate() {
                @Override
                public boolean test(Object element) {
                    return safeCollection.contains(element);
                }
            });
        }
        for (Object element : collection) {
            if (!safeCollection.contains(element)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Adds each element and returns true if any add changed this collection; for example, adding a
     * and b when a is already present gives false then true, so the result is true. Passing the
     * collection to itself throws IllegalArgumentException.
     */
    public static <E> boolean addAll(final SafeCollection<E> safeCollection, Collection<? extends E> collection) {
        if (safeCollection != collection) {
            // Calls setSize with the combined long count before any element is added.
            safeCollection.setSize(safeCollection.sizeLong() + SizeHelper.sizeOf(collection));
            if (collection instanceof SafeCollection) {
                if (collection instanceof SafeSet) {
                    return ((SafeSet) collection).addAllTo(safeCollection);
                }
                class includingConsumer implements ElementConsumer<E> {
                    boolean modified = false;

                    @Override
                    public void accept(E element) {
                        // The |= keeps the flag true once any add reports a change.
                        this.modified |= safeCollection.add(element);
                    }
                }
                includingConsumer includingconsumer = new includingConsumer();
                ((SafeCollection) collection).forEachElement(includingconsumer);
                return includingconsumer.modified;
            }
            boolean modified = false;
            for (Object element : collection) {
                modified |= safeCollection.add((E) element);
            }
            return modified;
        }
        throw new IllegalArgumentException();
    }
}
