/*
 * Recognises and decodes one UID frame inside a service-data field. isValidFrame checks the
 * length, the type byte, the two-byte service UUID and the frame type, and parse then slices
 * ranging data, namespace and instance from fixed offsets. Each offset is computed once, in a
 * static initialiser, from earlier constants read through Companion getters, so the declaration
 * order of these fields matters. The Companion holds the only entry points, and the parser calls
 * isValidFrame before parse.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class EddystoneUidAdField implements AdvertisingData {
    public static final Companion Companion = new Companion();
    private final byte rangingData;
    private final byte[] nameSpace;
    private final byte[] instance;
    // Frame layout: AD type, service uuid, frame type, ranging data, namespace, instance, optional reserved bytes.
    private static final ServiceUuid16Bit serviceUuid = new ServiceUuid16Bit(new byte[]{(byte) 170, (byte) 254});
    private static final byte uidFrameType = 0;
    private static final int adTypeOffset = 0;
    private static final int adTypeLength = 1;
    /**
     * Each offset is the previous offset plus its length: the service UUID sits at 1, frame type
     * at 3, ranging data at 4, namespace at 5-14, instance at 15-20 and reserved bytes at 21-22.
     */
    private static final int serviceUuidOffset = Companion.getAdTypeOffset() + Companion.getAdTypeLength();
    /**
     * This reads serviceUuid, so that field must stay declared above this one, or the initialiser
     * would find it null.
     */
    private static final int serviceUuidLength = Companion.getServiceUuid().getLength();
    private static final int frameTypeOffset = Companion.getServiceUuidOffset() + Companion.getServiceUuidLength();
    private static final int frameTypeLength = 1;
    private static final int rangingDataOffset = Companion.getFrameTypeOffset() + Companion.getFrameTypeLength();
    private static final int rangingDataLength = 1;
    private static final int namespaceOffset = Companion.getRangingDataOffset() + Companion.getRangingDataLength();
    private static final int namespaceLength = 10;
    private static final int instanceOffset = Companion.getNamespaceOffset() + Companion.getNamespaceLength();
    private static final int instanceLength = 6;
    private static final int reservedOffset = Companion.getInstanceOffset() + Companion.getInstanceLength();
    private static final int reservedLength = 2;
    /**
     * An accepted frame is therefore either 21 bytes, or 23 bytes with the reserved pair.
     */
    private static final int frameLengthWithoutReserved = Companion.getReservedOffset();
    private static final int frameLengthWithReserved = Companion.getReservedOffset() + Companion.getReservedLength();

    public final byte getRangingData() {
        return this.rangingData;
    }

    /**
     * Returns the stored array itself, so changes made by a caller alter this object.
     */
    public final byte[] getNameSpace() {
        return this.nameSpace;
    }

    public final byte[] getInstance() {
        return this.instance;
    }

    public static final class Companion {
        private Companion() {
        }

        public final ServiceUuid16Bit getServiceUuid() {
            return EddystoneUidAdField.serviceUuid;
        }

        public final byte getFrameType() {
            return EddystoneUidAdField.uidFrameType;
        }

        private final int getAdTypeOffset() {
            return EddystoneUidAdField.adTypeOffset;
        }

        private final int getAdTypeLength() {
            return EddystoneUidAdField.adTypeLength;
        }

        private final int getServiceUuidOffset() {
            return EddystoneUidAdField.serviceUuidOffset;
        }

        private final int getServiceUuidLength() {
            return EddystoneUidAdField.serviceUuidLength;
        }

        private final int getFrameTypeOffset() {
            return EddystoneUidAdField.frameTypeOffset;
        }

        private final int getFrameTypeLength() {
            return EddystoneUidAdField.frameTypeLength;
        }

        private final int getRangingDataOffset() {
            return EddystoneUidAdField.rangingDataOffset;
        }

        private final int getRangingDataLength() {
            return EddystoneUidAdField.rangingDataLength;
        }

        private final int getNamespaceOffset() {
            return EddystoneUidAdField.namespaceOffset;
        }

        private final int getNamespaceLength() {
            return EddystoneUidAdField.namespaceLength;
        }

        private final int getInstanceOffset() {
            return EddystoneUidAdField.instanceOffset;
        }

        private final int getInstanceLength() {
            return EddystoneUidAdField.instanceLength;
        }

        private final int getReservedOffset() {
            return EddystoneUidAdField.reservedOffset;
        }

        private final int getReservedLength() {
            return EddystoneUidAdField.reservedLength;
        }

        private final int getFrameLengthWithoutReserved() {
            return EddystoneUidAdField.frameLengthWithoutReserved;
        }

        private final int getFrameLengthWithReserved() {
            return EddystoneUidAdField.frameLengthWithReserved;
        }

        /**
         * Returns null for any frame that isValidFrame rejects; reserved bytes, when present, are
         * never read.
         */
        public final EddystoneUidAdField parse(byte[] data) {
            Intrinsics.checkParameterIsNotNull(data, "data");
            if (!isValidFrame(data)) {
                return null;
            }
            // Kept as a signed byte, so values above 127 read as negative.
            byte rangingData = data[getRangingDataOffset()];
            byte[] nameSpace = Arrays.copyOfRange(data, getNamespaceOffset(), getNamespaceOffset() + getNamespaceLength());
            Intrinsics.checkExpressionValueIsNotNull(nameSpace, "java.util.Arrays.copyOfR\u2026this, fromIndex, toIndex)");
            byte[] instance = Arrays.copyOfRange(data, getInstanceOffset(), getInstanceOffset() + getInstanceLength());
            Intrinsics.checkExpressionValueIsNotNull(instance, "java.util.Arrays.copyOfR\u2026this, fromIndex, toIndex)");
            return new EddystoneUidAdField(rangingData, nameSpace, instance);
        }

        /**
         * The length test runs first so that the fixed-index reads after it stay inside the array.
         */
        public final boolean isValidFrame(byte[] data) {
            Intrinsics.checkParameterIsNotNull(data, "data");
            if (data.length != getFrameLengthWithReserved() && data.length != getFrameLengthWithoutReserved()) {
                return false;
            }
            // The type byte must be 22, and below it the frame type byte must equal uidFrameType,
            // which is 0.
            if (data[getAdTypeOffset()] != 22) {
                return false;
            }
            if (!ByteUtils.regionMatches(data, getServiceUuidOffset(), getServiceUuid().getBytes(), 0, getServiceUuid().getLength())) {
                return false;
            }
            if (data[getFrameTypeOffset()] != getFrameType()) {
                return false;
            }
            return true;
        }
    }

    /**
     * The arrays are stored as given, without copying.
     */
    public EddystoneUidAdField(byte rangingData, byte[] nameSpace, byte[] instance) {
        Intrinsics.checkParameterIsNotNull(nameSpace, "nameSpace");
        Intrinsics.checkParameterIsNotNull(instance, "instance");
        this.rangingData = rangingData;
        this.nameSpace = nameSpace;
        this.instance = instance;
    }

    /**
     * Arrays.toString prints namespace and instance bytes as signed decimals, not as hex.
     */
    public String toString() {
        return "EddystoneUidAdField(rangingData=" + ((int) this.rangingData) + ", nameSpace=" + Arrays.toString(this.nameSpace) + ", instance=" + Arrays.toString(this.instance) + ")";
    }
}
