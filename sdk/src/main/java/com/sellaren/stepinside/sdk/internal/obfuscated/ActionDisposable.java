/*
 * Runs a wrapped action at most once on disposal, by atomically swapping the held action for the
 * shared DISPOSED sentinel.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.concurrent.atomic.AtomicReference;

public final class ActionDisposable implements Subscription2 {
  final AtomicReference<ActionListener> action;
  static final ActionListener DISPOSED = new ActionListener() {
    @Override
    public void onAction() {
    }
  };

  public ActionDisposable() {
    action = new AtomicReference<ActionListener>();
  }

  private ActionDisposable(ActionListener action) {
    this.action = new AtomicReference<ActionListener>(action);
  }

  public static ActionDisposable of(ActionListener action) {
    return new ActionDisposable(action);
  }

  @Override
  public boolean isDisposed() {
    return action.get() == DISPOSED;
  }

  @Override
  public void dispose() {
    if (action.get() != DISPOSED) {
      // getAndSet settles races between callers, so only the one that receives the real action
      // runs it; the null action from the no-arg constructor runs nothing.
      ActionListener oldAction = action.getAndSet(DISPOSED);
      if (oldAction != null && oldAction != DISPOSED) {
        oldAction.onAction();
      }
    }
  }
}
