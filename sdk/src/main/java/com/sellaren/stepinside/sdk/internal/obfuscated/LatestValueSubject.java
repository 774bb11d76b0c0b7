/*
 * Keeps a latest value and an immutable, copy-on-write subscriber array in a SubscriberState held
 * by this AtomicReference, changed only by compare-and-set or getAndSet. subscribe wraps each
 * child in a QueuedObserver, gives the child a disposable that removes it, then adds it unless
 * terminated. Emitters store a value and get back the current array to deliver to; the completing
 * call swaps in TERMINATED so that array is handed out once. Each QueuedObserver orders a first
 * replay against later emissions under its own lock.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

final class LatestValueSubject<T> extends AtomicReference<LatestValueSubject.SubscriberState<T>>
    implements Observable.OnSubscribe<T> {
  boolean open = true;
  volatile Object value;

  ValueListener<QueuedObserver<T>> activeSubscribers = ValueLists.create();

  ValueListener<QueuedObserver<T>> completedSubscribers = ValueLists.create();

  ValueListener<QueuedObserver<T>> errorSubscribers = ValueLists.create();


  @SuppressWarnings("unchecked")
  public LatestValueSubject() {
    super(SubscriberState.UNTERMINATED);
  }

  @Override
  public void subscribe(Observer<? super T> child) {
    final QueuedObserver<T> observer = new QueuedObserver<>(child);
    // The removal hook reaches the child before the add, so a child that disposes at once is
    // caught by the isDisposed check below and never joins the array.
    registerRemoval(child, observer);
    activeSubscribers.add(observer);
    if (child.isDisposed()) {
      return;
    }
    if (addSubscriber(observer)) {
      // A dispose racing with the add may run its removal before the observer was present; this
      // recheck removes it again.
      if (child.isDisposed()) {
        removeSubscriber(observer);
        return;
      }
    }
  }

  void registerRemoval(final Observer<? super T> child, final QueuedObserver<T> bo) {
    child.onSubscribe(Disposables.create(new ActionListener() {
      @Override
      public void onAction() {
        removeSubscriber(bo);
      }
    }));
  }

  void setValue(final Object value) {
    this.value = value;
  }

  Object getValue() {
    return value;
  }

  /**
   * Adds the observer unless the state is already terminated.
   * @param bo the observer to add
   * @return true if the observer was added
   */
  boolean addSubscriber(QueuedObserver<T> bo) {
    // Retries until no other thread changed the state between the read and the swap; a terminated
    // state rejects the observer with false.
    while (true) {
      SubscriberState<T> state = get();

      if (state.terminated) {
        errorSubscribers.add(bo);
        return false;
      }

      if (compareAndSet(state, state.withSubscriber(bo))) {
        completedSubscribers.add(bo);
        return true;
      }
    }
  }

  void removeSubscriber(QueuedObserver<T> bo) {
    while (true) {
      SubscriberState<T> state = get();
      if (state.terminated) {
        return;
      }
      SubscriberState<T> next = state.withoutSubscriber(bo);
      // An absent observer yields the same instance, which ends the loop without a write.
      if (next == state || compareAndSet(state, next)) {
        return;
      }
    }
  }

  QueuedObserver<T>[] setValueAndGetSubscribers(Object newValue) {
    setValue(newValue);

    SubscriberState<T> current = get();
    return current.subscribers;
  }

  @SuppressWarnings("unchecked")
  QueuedObserver<T>[] setValueAndGetCompleted(Object newValue) {
    setValue(newValue);
    // mark as no longer an open observable source
    open = false;

    SubscriberState<T> current = get();
    if (current.terminated) {
      return SubscriberState.EMPTY_SUBSCRIBERS;
    }
    // getAndSet gives the last subscriber array to one caller only; a racing completer receives
    // the empty array of TERMINATED.
    current = getAndSet(SubscriberState.TERMINATED);
    return current.subscribers;
  }

  /**
   * Immutable holder of the terminated flag and the current subscribers.
   * @param <T> the value type
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  protected static final class SubscriberState<T> {
    static final QueuedObserver[] EMPTY_SUBSCRIBERS = new QueuedObserver[0];
    final boolean terminated;
    final QueuedObserver[] subscribers;

    /** Terminated state with no subscribers. */
    static final SubscriberState TERMINATED =
        new SubscriberState(true, EMPTY_SUBSCRIBERS);

    /** Unterminated state with no subscribers. */
    static final SubscriberState UNTERMINATED =
        new SubscriberState(false, EMPTY_SUBSCRIBERS);

    public SubscriberState(boolean terminated, QueuedObserver[] subscribers) {
      this.terminated = terminated;
      this.subscribers = subscribers;
    }

    public SubscriberState<T> withSubscriber(QueuedObserver subscriber) {
      int size = subscribers.length;
      QueuedObserver<T>[] updated = new QueuedObserver[size + 1];
      System.arraycopy(subscribers, 0, updated, 0, size);
      updated[size] = subscriber;
      return new SubscriberState<>(terminated, updated);
    }

    // Example: from [a, b, c], removing b copies a and c into two slots; removing d fills both
    // slots with a and b, then meets c with count already 2 and returns this, which callers detect
    // by identity.
    public SubscriberState<T> withoutSubscriber(QueuedObserver subscriber) {
      int size = subscribers.length;
      // Fast path for sole observer which is being removed.
      if (size == 1 && subscribers[0] == subscriber) {
        return UNTERMINATED;
      }
      // Fast path for no subscribers to remove.
      if (size == 0) {
        return this;
      }
      // Shrink array by one.
      QueuedObserver[] updated = new QueuedObserver[size - 1];
      int count = 0;
      for (int i = 0; i < size; i++) {
        QueuedObserver o = subscribers[i];
        if (o != subscriber) {
          // The subscriber was not found so nothing to do.
          if (count == size - 1) {
            return this;
          }
          updated[count++] = o;
        }
      }
      // count below size - 1 happens only when the observer appears more than once; every copy is
      // dropped and the array is trimmed, while none left reuses UNTERMINATED.
      return count == 0 ? UNTERMINATED :
        (count < size - 1 ? new SubscriberState<>(terminated, Arrays.copyOf(updated, count)) :
        new SubscriberState<>(terminated, updated));
    }
  }

  /**
   * Wraps the actual observer and tracks the status of emission
   * (indicates a value is being emitted).
   *
   * @param <T> the value type
   */
  protected static final class QueuedObserver<T> implements FailureObserver<T> {
    final Observer<? super T> downstream;

    /**
     * open is true until the first emitFirst or emit, draining marks a replay in progress, and
     * queue holds values emitted during that replay.
     */
    boolean open = true;
    boolean draining;
    boolean done;

    List<Object> queue;

    public QueuedObserver(Observer<? super T> downstream) {
      this.downstream = downstream;
    }

    @Override
    public void onNext(T t) {
      downstream.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
      downstream.onError(e);
    }

    @Override
    public void onComplete() {
      downstream.onComplete();
    }

    /**
     * During a replay the value is queued for the drainer so order holds; otherwise it is
     * delivered directly, and done lets later calls skip the lock. Clearing open keeps a later
     * emitFirst from replaying an older value.
     */
    void emit(Object o) {
      if (!done) {
        synchronized (this) {
          open = false;
          if (draining) {
            if (queue == null) {
              queue = new ArrayList<>();
            }
            queue.add(o);
            return;
          }
        }
        done = true;
      }
      Notifications.deliver(downstream, o);
    }

    /**
     * Replays only if nothing was emitted yet; a null value just closes the observer.
     */
    void emitFirst(Object o) {
      synchronized (this) {
        if (!open || draining) {
          return;
        }
        open = false;
        draining = o != null;
      }
      if (o != null) {
        drain(null, o);
      }
    }

    /**
     * Sends the given queue, then last, then whatever emit queued meanwhile, until an empty queue
     * under the lock ends draining; if a delivery throws, finally still clears draining so emit
     * stops queueing.
     */
    void drain(List<Object> queue, Object last) {
      boolean lastPending = true;

      boolean complete = false;
      try {
        for (;;) {
          if (queue != null) {
            for (Object o : queue) {
              emitOne(o);
            }
          }

          if (lastPending) {
            lastPending = false;
            emitOne(last);
          }

          synchronized (this) {
            queue = this.queue;
            this.queue = null;

            if (queue == null) {
              draining = false;
              complete = true;
              break;
            }
          }
        }
      } finally {
        if (!complete) {
          synchronized (this) {
            draining = false;
          }
        }
      }
    }

    void emitOne(Object o) {
      if (o != null) {
        Notifications.deliver(downstream, o);
      }
    }
  }
}
