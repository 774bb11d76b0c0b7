/*
 * Holds an identifier, voltage and temperature decoded from an array: bytes 0 to 4 form the
 * identifier, bytes 5 and 6 go through DoubleDecoder.decodeVoltage, and byte 7 is the temperature.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Arrays;

public class SellarenIdentifierVoltageTemperatureAdField implements AdvertisingData {

    private SellarenIdentifier identifier;
    private double temperature;
    private double voltage;

    public SellarenIdentifierVoltageTemperatureAdField(final SellarenIdentifier identifier, final double voltage, final double temperature) {
        super();
        this.identifier = identifier;
        this.voltage = voltage;
        this.temperature = temperature;
    }

    /**
     * True only for the byte value 1; 0, 2 or -1 all give false.
     */
    public static boolean isSet(final byte data) {
        return (data == 1);
    }

    public static SellarenIdentifierVoltageTemperatureAdField parse(final byte[] data) {
        // Expects at least eight bytes; any bytes after index 7 are ignored.
        final SellarenIdentifier sellarenIdentifier = new SellarenIdentifier(Arrays.copyOfRange(data, 0, 5));
        final double voltage = DoubleDecoder.decodeVoltage(Arrays.copyOfRange(data, 5, 7));
        // Read unsigned, so 0xFE gives 254, whereas SellarenMessageDataParser reads byte 7 signed.
        final double temperatorure = (data[7] & 0xFF);
        return new SellarenIdentifierVoltageTemperatureAdField(sellarenIdentifier, voltage, temperatorure);
    }

    @Override
    public String toString() {
        return "SellarenIdentifierVoltageTemperatureAdField [identifier=" + identifier + ", temperature=" + temperature + ", voltage=" + voltage + "]";
    }
}
