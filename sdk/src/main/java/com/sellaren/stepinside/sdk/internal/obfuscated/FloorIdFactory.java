/*
 * Kotlin function reference to the FloorNr constructor that takes an int, passed as the factory of
 * the floors IdCache in ZipMapDataSource; the single INSTANCE is shared.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class FloorIdFactory
        extends FunctionReference
        implements Function1 {
    public static final FloorIdFactory INSTANCE = new FloorIdFactory();

    @Override
    public Object invoke(Object id) {
        // Any Number is narrowed with intValue, so a Long is truncated; a non-Number argument
        // throws ClassCastException.
        return createFloorId(((Number) id).intValue());
    }

    public final FloorNr createFloorId(int id) {
        return new FloorNr(id);
    }

    FloorIdFactory() {
        super(1);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(FloorNr.class);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final String getSignature() {
        // Kotlin reflection sees this as a constructor taking one int and returning nothing.
        return "<init>(I)V";
    }

}
