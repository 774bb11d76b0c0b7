/*
 * Represents a 16-bit service data advertising field as a service UUID plus the bytes that follow
 * it. The field offsets are static values: type at 0, a two-byte UUID starting at 1 and service
 * data from 3, the last two derived in the static initializer. The Companion checks the type byte
 * 22 and the minimum length, then parse slices the input by those offsets.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Arrays;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Service data AD field carrying a 16 bit service UUID followed by the service data.
 */
public final class ServiceData16bitAdField implements AdvertisingData {

    private static final int typeIndex = 0;
    private static final int lengthIndex = 1;
    /**
     * Not a compile-time constant; set in the static block at the end.
     */
    private static final int uuidIndex;
    private static final int uuidLength = 2;
    private static final int serviceDataIndex;
    private final byte[] serviceData;
    private final ServiceUuid16Bit uuid;

    public static final Companion companion = new Companion(null);

    /**
     * Keeps both given arrays as they are, without copying.
     */
    public ServiceData16bitAdField(final ServiceUuid16Bit uuid, final byte[] serviceData) {
        super();
        Intrinsics.checkParameterIsNotNull(uuid, "uuid");
        Intrinsics.checkParameterIsNotNull(serviceData, "serviceData");
        this.uuid = uuid;
        this.serviceData = serviceData;
    }

    @Override
    public String toString() {
        return "ServiceData16bitAdField(uuid=" + this.uuid + ", serviceData=" + HexConversionsKt.toHexString(this.serviceData) + ')';
    }

    public static final class Companion {
        public final int getTypeIndex() {
            return ServiceData16bitAdField.getTypeIndex();
        }

        public final int getLengthIndex() {
            return ServiceData16bitAdField.getLengthIndex();
        }

        public final int getUuidIndex() {
            return ServiceData16bitAdField.getUuidIndex();
        }

        public final int getUuidLength() {
            return ServiceData16bitAdField.getUuidLength();
        }

        public final int getServiceDataIndex() {
            return ServiceData16bitAdField.getServiceDataIndex();
        }

        public final boolean isServiceData16bit(final byte[] data) {
            Intrinsics.checkParameterIsNotNull(data, "data");
            // Needs at least three bytes and type 22; exactly three bytes passes and later gives
            // empty service data.
            return data.length >= this.getServiceDataIndex() && data[this.getTypeIndex()] == 22;
        }

        /**
         * Does not check the type byte itself, so callers use isServiceData16bit first; input
         * shorter than three bytes throws from copyOfRange.
         */
        public final ServiceData16bitAdField parse(final byte[] data) {
            Intrinsics.checkParameterIsNotNull(data, "data");
            // Bytes 1 and 2: {22, 0xAA, 0xBB, 0x01} gives UUID bytes AA BB and service data 01.
            final byte[] uuidData = Arrays.copyOfRange(data, this.getUuidIndex(), this.getUuidIndex() + this.getUuidLength());
            Intrinsics.checkExpressionValueIsNotNull((Object) uuidData, "java.util.Arrays.copyOfR\u2026this, fromIndex, toIndex)");
            final ServiceUuid16Bit uuid = new ServiceUuid16Bit(uuidData);
            byte[] source = data;
            int fromIndex = this.getServiceDataIndex();
            int toIndex = data.length;
            final byte[] serviceData = Arrays.copyOfRange(source, fromIndex, toIndex);
            Intrinsics.checkExpressionValueIsNotNull((Object) serviceData, "java.util.Arrays.copyOfR\u2026this, fromIndex, toIndex)");
            final ServiceData16bitAdField result = new ServiceData16bitAdField(uuid, serviceData);
            return result;
        }

        private Companion() {
            super();
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final int getTypeIndex() {
        return typeIndex;
    }

    public static final int getLengthIndex() {
        return lengthIndex;
    }

    public static final int getUuidIndex() {
        return uuidIndex;
    }

    public static final int getUuidLength() {
        return uuidLength;
    }

    public static final int getServiceDataIndex() {
        return serviceDataIndex;
    }

    static {
        // Runs after companion is assigned, since static initializers run in text order, and
        // moving this block above that field would use a null companion; gives uuidIndex 0 + 1 = 1
        // and serviceDataIndex 1 + 2 = 3.
        uuidIndex = companion.getTypeIndex() + companion.getLengthIndex();
        serviceDataIndex = companion.getUuidIndex() + companion.getUuidLength();
    }
}
