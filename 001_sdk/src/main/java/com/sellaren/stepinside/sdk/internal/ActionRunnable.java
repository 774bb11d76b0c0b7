package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.Intrinsics;
import com.sellaren.stepinside.sdk.internal.obfuscated.ZeroArgFunction;

/**
 * Adapts a ZeroArgFunction to Runnable so it can be posted to an Android Handler.
 */
final class ActionRunnable implements Runnable {
   private final ZeroArgFunction action;

   @Override
   public final void run() {
      Object result = this.action.a();
      Intrinsics.a(result, "invoke(...)");
   }

   ActionRunnable(ZeroArgFunction action) {
      this.action = action;
   }
}
