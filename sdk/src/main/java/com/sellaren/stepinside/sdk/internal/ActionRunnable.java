package com.sellaren.stepinside.sdk.internal;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;


/**
 * Adapts a Function0 to Runnable so it can be posted to an Android Handler.
 */
final class ActionRunnable implements Runnable {
   private final Function0 action;

   @Override
   public final void run() {
      Object result = this.action.invoke();
      Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
   }

   ActionRunnable(Function0 action) {
      this.action = action;
   }
}
