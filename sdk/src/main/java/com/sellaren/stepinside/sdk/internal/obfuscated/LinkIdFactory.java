/*
 * Kotlin function reference to the ChannelKey constructor that takes an int, passed as the factory
 * of the linkIds IdCache in ZipMapDataSource; the single INSTANCE is shared.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class LinkIdFactory
        extends FunctionReference
        implements Function1 {
    public static final LinkIdFactory INSTANCE = new LinkIdFactory();

    @Override
    public Object invoke(Object id) {
        // Any Number is narrowed with intValue, so a Long is truncated; a non-Number argument
        // throws ClassCastException.
        return createLinkId(((Number) id).intValue());
    }

    public final ChannelKey createLinkId(int id) {
        return new ChannelKey(id);
    }

    LinkIdFactory() {
        super(1);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ChannelKey.class);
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
