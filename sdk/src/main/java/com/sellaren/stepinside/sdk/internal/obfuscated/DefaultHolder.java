/*
 * Wraps SimpleSerializer.serialize as a one-argument Kotlin function object that can be passed
 * wherever a Function1 is expected. invoke forwards each value to serialize. The reflection
 * getters report a package owner, a name and a signature, and one INSTANCE is built when the class
 * loads.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * A shared function reference to SimpleSerializer.serialize. The name and signature describe that
 * function for reflection.
 */
public final class DefaultHolder extends FunctionReference implements Function1 {
   public static final DefaultHolder INSTANCE;

   @Override
   public Object invoke(Object value) {
	   // Unsupported value types throw IllegalArgumentException from serialize.
	   return this.serialize(value);
   }

   /**
    * A String comes back quoted, with backslashes and quotes escaped, so a"b gives "a\"b".
    */
   public final String serialize(Object value) {
	   return SimpleSerializer.serialize(value);
   }

   @Override
   public final KDeclarationContainer getOwner() {
	   return Reflection.getOrCreateKotlinPackage(SimpleSerializer.class, "androidsdk");
   }

   @Override
   public final String getName() {
      return "simpleSerialize";
   }

   @Override
   public final String getSignature() {
      return "simpleSerialize(Ljava/lang/Object;)Ljava/lang/String;";
   }

   /**
    * The 1 is the arity given to FunctionReference, matching the single argument of invoke.
    */
   public DefaultHolder() {
	  super(1);
   }

   static {
      INSTANCE = new DefaultHolder();
   }
}
