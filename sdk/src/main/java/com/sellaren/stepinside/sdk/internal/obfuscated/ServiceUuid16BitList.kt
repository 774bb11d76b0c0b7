package com.sellaren.stepinside.sdk.internal.obfuscated

/**
 * Provides a list of 16bit GATT service UUIDs for components supplying a complete list of available services
 */
class ServiceUuid16BitList constructor(
    private val uuidList: List<ServiceUuid16Bit>
) :
    AdvertisingData {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        // Equality and hash depend only on the UUID list, in order.
        other as ServiceUuid16BitList

        if (uuidList != other.uuidList) return false

        return true
    }

    override fun hashCode(): Int {
        return uuidList.hashCode()
    }

    override fun toString(): String {
        return "CompleteListServiceUuids16Bit(uuidList=$uuidList)"
    }

    companion object {

        /**
         * This is the Bluetooth AD type for a complete list of 16-bit service UUIDs, and it is
         * checked against the first byte.
         */
        private const val TYPE_COMPLETE_LIST_16BIT: Byte = 0x03
        fun getAdType() = TYPE_COMPLETE_LIST_16BIT

        /**
         * Checks if the provided data can be parsed as an instance of [ServiceUuid16BitList]
         *
         * @param data byte representation of a AD element
         * @return true if the data can be parsed without exceptions
         */
        fun isValid(data: ByteArray): Boolean {
            // An empty array is rejected before data[0] is read. After the type byte, the payload
            // must be a whole number of 2-byte UUIDs.
            return if (data.isEmpty())
                false
            else
                data[0] == getAdType() && ((data.size - 1) % 2 == 0)
        }

        /**
         * Extract the service list contained in a byte representation of a AD element of
         * type Complete List of 16-bit Service Class UUIDs
         *
         * @param data byte representation of a AD element
         * @return the parsed service list, or null if the data is not valid
         */
        fun parse(data: ByteArray): ServiceUuid16BitList? {
            return if (isValid(data)) {
                val list = mutableListOf<ServiceUuid16Bit>()
                var i = 1

                // Reads two bytes per UUID. For example, a 5-byte element gives UUIDs from bytes
                // 1..2 and 3..4, while a 1-byte element gives an empty list.
                while (i + 2 <= data.size) {
                    val uuid = data.copyOfRange(i, i + 2)
                    list.add(ServiceUuid16Bit(uuid))
                    i += 2
                }

                ServiceUuid16BitList(list)
            } else {

                null
            }
        }
    }
}
