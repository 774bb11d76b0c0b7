/*
 * Runs Kotlin actions on the looper thread of a given Android Handler, wrapping each in an
 * ActionRunnable before posting. runOrPost invokes the action at once when the caller is already
 * on that looper and posts it otherwise.
 */
package com.sellaren.stepinside.sdk.internal;

import android.os.Handler;
import android.os.Looper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;


public final class WrappedMainThreadHandler implements MainThreadHandler {
   private final Looper looper;
   private final Handler handler;
   private final Handler wrappedHandler;

   @Override
   public void runOrPost(Function0<Unit> action) {
      Intrinsics.checkParameterIsNotNull(action, "action");
      // Looper.myLooper() returns null on a thread without a looper, so callers on such threads
      // always post.
      if(Intrinsics.areEqual(this.looper, Looper.myLooper())) {
         action.invoke();
      } else {
         this.post(action);
      }

   }

   @Override
   public void post(Function0<Unit> action) {
      Intrinsics.checkParameterIsNotNull(action, "action");
      this.wrappedHandler.post(new ActionRunnable(action));
   }

   @Override
   public void postDelayed(long delayMillis, Function0<Unit> action) {
      Intrinsics.checkParameterIsNotNull(action, "action");
      // Argument order differs from Handler.postDelayed, which takes the runnable first.
      this.wrappedHandler.postDelayed(new ActionRunnable(action), delayMillis);
   }

   public final Handler getHandler() {
      return this.handler;
   }

   public WrappedMainThreadHandler(Handler wrappedHandler) {
      Intrinsics.checkParameterIsNotNull(wrappedHandler, "wrappedHandler");
      this.wrappedHandler = wrappedHandler;
      // The looper is read once from the handler given, so actions run on that handler's thread,
      // whichever thread that is.
      this.looper = this.wrappedHandler.getLooper();
      this.handler = this.wrappedHandler;
   }
}
