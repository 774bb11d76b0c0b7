/*
 * Collects subscriptions so they can be disposed together. A volatile flag gives lock-free fast
 * paths, while the lazily created set is only touched under the instance lock. Once disposed, the
 * container stays disposed: later additions are disposed at once, and dispose detaches the whole
 * set under the lock and disposes it outside.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import rx.exceptions.Exceptions;

public final class CompositeDisposable implements Subscription2 {
    private Set<Subscription2> disposables;
    private volatile boolean disposed;

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    public void add(Subscription2 disposable) {
        if (disposable.isDisposed()) {
            return;
        }

        // Double-checked: the unlocked read skips locking after disposal, and the recheck inside
        // the lock catches a concurrent dispose, falling through so the late entry is disposed
        // rather than kept.
        if (!disposed) {
            synchronized (this) {
                if (disposed) {
                    // fall-through so that the disposable is disposed below
                } else {
                    if (disposables == null) {
                        disposables = new HashSet<>(4);
                    }
                    disposables.add(disposable);
                    return;
                }
            }
        }

        disposable.dispose();
    }

    public void remove(Subscription2 disposable) {
        if (!disposed) {
            boolean dispose;
            synchronized (this) {
                if (disposed || disposables == null) {
                    return;
                }
                // Only an entry that was actually removed is disposed, outside the lock; removing
                // an unknown entry does nothing.
                dispose = disposables.remove(disposable);
            }
            if (dispose) {
                disposable.dispose();
            }
        }
    }

    @Override
    public void dispose() {
        if (!disposed) {
            Set<Subscription2> set;
            synchronized (this) {
                if (disposed) {
                    return;
                }
                disposed = true;
                set = disposables;
                disposables = null;
            }

            disposeAll(set);
        }
    }

    private static void disposeAll(Collection<Subscription2> disposables) {
        if (disposables == null) {
            return;
        }

        // Every entry is disposed even if some throw; the collected errors are rethrown together
        // afterwards.
        List<Throwable> errors = null;
        for (Subscription2 s : disposables) {
            try {
                s.dispose();
            } catch (Throwable e) {
                if (errors == null) {
                    errors = new ArrayList<>();
                }
                errors.add(e);
            }
        }
        Exceptions.throwIfAny(errors);
    }
}
