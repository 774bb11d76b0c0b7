/*
 * Singleton callable reference wrapping simpleSerialize, for use where a one-argument Kotlin
 * function is expected. invoke forwards to serialize, which quotes and escapes strings, writes
 * booleans, doubles, longs and integers with toString, and throws IllegalArgumentException for
 * anything else. getOwner, getName and getSignature describe that target for Kotlin reflection.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class SimpleSerializeFunction extends FunctionReference implements Function1 {
   public static final SimpleSerializeFunction INSTANCE = new SimpleSerializeFunction();

   @Override
   public Object invoke(Object value) {
      return this.serialize(value);
   }

   public final String serialize(Object value) {
      return SimpleSerializationKt.simpleSerialize(value);
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinPackage(SimpleSerializationKt.class, "androidsdk_main");
   }

   @Override
   public final String getName() {
      return "simpleSerialize";
   }

   @Override
   public final String getSignature() {
      return "simpleSerialize(Ljava/lang/Object;)Ljava/lang/String;";
   }

   public SimpleSerializeFunction() {
      // The arity passed here is one, matching the single argument that invoke accepts.
      super(1);
   }
}
