/*
 * Turns 10-byte or 13-byte plain message data into a SellarenMessageData. Only the longer form has
 * its flags read. Rotating id status is set by whether a key id was passed.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Arrays;

public class SellarenMessageDataParser {
    public SellarenMessageDataParser() {
        super();
    }

    public SellarenMessageData parse(final byte[] data, final BeaconMode beaconMode, final Integer encryptionKeyId) {
        // 10 is the short form without flags; 13 adds the flags byte at index 10, and bytes 11 and
        // 12 are not read.
        if (data.length != 10 && data.length != 13) {
            return null;
        }

        try {
            final SellarenIdentifier sellarenIdentifier = new SellarenIdentifier(Arrays.copyOfRange(data, 0, 5));
            final double voltage = DoubleDecoder.decodeVoltage(Arrays.copyOfRange(data, 5, 7));
            // Signed byte, so 0xFE gives -2.0.
            final double temperatorure = data[7];
            final byte firmwareVersion = data[8];
            // Masked to 0 to 255 before the code lookup, so 0xFF is looked up as 255.
            final TxPowerLevel beaconTxPower = TxPowerLevel.fromCode(data[9] & 0xFF);
            final BeaconSettings beaconSettings;
            if (data.length >= 13) {
                beaconSettings = BeaconSettings.fromFlags(data[10], firmwareVersion);
            } else {
                // Short messages get default settings with every status UNKNOWN.
                beaconSettings = new BeaconSettings(); // empty beacon settings
            }
            // A key id is present only for decrypted messages, so they are ENABLED, which also
            // meets the constructor's requirement of a key id.
            final RotatingIdStatus rotatingIdStatus = (encryptionKeyId != null) ? RotatingIdStatus.ENABLED : RotatingIdStatus.DISABLED;

            return new SellarenMessageData(sellarenIdentifier, voltage, temperatorure, firmwareVersion, beaconTxPower, beaconMode, beaconSettings, rotatingIdStatus, encryptionKeyId);
        } catch (final Exception exception) {
            SdkLogConfig.warn("Failed in SellarenMessageData parsing.");
            return null;
        }
    }
}
