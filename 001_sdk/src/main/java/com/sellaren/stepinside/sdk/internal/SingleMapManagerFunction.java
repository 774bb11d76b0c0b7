package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.internal.obfuscated.Function1;
import com.sellaren.stepinside.sdk.internal.obfuscated.FunctionReference;
import com.sellaren.stepinside.sdk.internal.obfuscated.Intrinsics;
import com.sellaren.stepinside.sdk.internal.obfuscated.KDeclarationContainer;
import com.sellaren.stepinside.sdk.internal.obfuscated.LocationListener3;
import com.sellaren.stepinside.sdk.internal.obfuscated.LocationSession;

/**
 * Forwards every call to one SingleMapManagerFactory, so all sessions it creates share that
 * factory's settings object.
 */
final class SingleMapManagerFunction extends FunctionReference implements Function1<LocationListener3, LocationSession> {
    final SingleMapManagerFactory singleMapManagerFactory;

    @Override
    public final LocationSession a(LocationListener3 locationListener3) {
        Intrinsics.b(locationListener3, "p1");
        return this.singleMapManagerFactory.a(locationListener3);
    }

    /**
     * Returns null, unlike the constructor references in this package, which pass a class to
     * Reflection.a.
     */
    @Override
    public final KDeclarationContainer e() {
        return null;
    }

    @Override
    public final String f() {
        // Fixed literal. Renaming the matching variable in MapManagerFactory does not update it.
        return "singleMapManagerFactory";
    }

    @Override
    public final String g() {
        return "invoke(Lcom/senionlab/slutilities/SingleMapManagerListener;)Lcom/senionlab/slutilities/SingleMapManagerInterface;";
    }

    SingleMapManagerFunction(SingleMapManagerFactory singleMapManagerFactory) {
        super(1);
        this.singleMapManagerFactory = singleMapManagerFactory;
    }
}
