/*
 * Function reference over a SingleMapManagerFactory. invoke() checks the listener for null and
 * forwards it, so every session comes from that one factory and its settings. MapManagerFactory
 * creates one per engine and passes it as the one-argument session builder.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.LocationListener3;
import com.sellaren.stepinside.sdk.internal.obfuscated.LocationSession;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;

final class SingleMapManagerFunction extends FunctionReference implements Function1 {
    /**
     * Bound receiver of this reference, set once and used by every call.
     */
    final SingleMapManagerFactory singleMapManagerFactory;

    @Override
    public Object invoke(Object p1) {
        return invoke((LocationListener3) p1);
    }

    public final LocationSession invoke(LocationListener3 locationListener3) {
        Intrinsics.checkParameterIsNotNull(locationListener3, "p1");
        // A null argument is rejected here under the name p1, so the factory's own check under the
        // name listener never fires on this path.
        return this.singleMapManagerFactory.invoke(locationListener3);
    }

    /**
     * Returns null, unlike the constructor references in this package, which pass a class to
     * Reflection.getOrCreateKotlinClass.
     */
    @Override
    public final KDeclarationContainer getOwner() {
        return null;
    }

    @Override
    public final String getName() {
        return "singleMapManagerFactory";
    }

    @Override
    public final String getSignature() {
        return "invoke(Lcom/senionlab/slutilities/SingleMapManagerListener;)Lcom/senionlab/slutilities/SingleMapManagerInterface;";
    }

    SingleMapManagerFunction(SingleMapManagerFactory singleMapManagerFactory) {
        super(1);
        this.singleMapManagerFactory = singleMapManagerFactory;
    }
}
