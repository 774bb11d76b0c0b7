package com.sellaren.stepinside.sdk.internal;

import android.os.Handler;
import android.os.Looper;

import com.sellaren.stepinside.sdk.internal.obfuscated.Intrinsics;
import com.sellaren.stepinside.sdk.internal.obfuscated.Unit;
import com.sellaren.stepinside.sdk.internal.obfuscated.ZeroArgFunction;

/**
 * MainThreadHandler backed by an Android Handler. The Handler's looper, taken at construction,
 * decides whether runOrPost runs inline.
 */
public final class WrappedMainThreadHandler implements MainThreadHandler {
   private final Looper looper;
   private final Handler handler;
   private final Handler wrappedHandler;

   @Override
   public void runOrPost(ZeroArgFunction<Unit> action) {
      Intrinsics.b(action, "action");
      // On the handler's own thread the action runs synchronously, before runOrPost returns. From
      // any other thread it is queued and runs later.
      if(Intrinsics.a(this.looper, Looper.myLooper())) {
         action.a();
      } else {
         this.post(action);
      }

   }

   @Override
   public void post(ZeroArgFunction<Unit> action) {
      Intrinsics.b(action, "action");
      this.wrappedHandler.post(new ActionRunnable(action));
   }

   @Override
   public void postDelayed(long delayMillis, ZeroArgFunction<Unit> action) {
      Intrinsics.b(action, "action");
      this.wrappedHandler.postDelayed(new ActionRunnable(action), delayMillis);
   }

   public final Handler getHandler() {
      return this.handler;
   }

   public WrappedMainThreadHandler(Handler wrappedHandler) {
      Intrinsics.b(wrappedHandler, "wrappedHandler");
      this.wrappedHandler = wrappedHandler;
      this.looper = this.wrappedHandler.getLooper();
      // handler and wrappedHandler are the same instance. getHandler exposes it.
      this.handler = this.wrappedHandler;
   }
}
