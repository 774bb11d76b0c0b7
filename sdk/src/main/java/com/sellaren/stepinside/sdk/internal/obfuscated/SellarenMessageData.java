/*
 * Carries one decoded beacon message: identifier, voltage, temperature, firmware byte, transmit
 * power, mode, broadcast settings, rotating id status and an optional key id.
 * SellarenMessageDataParser creates it through the nine-argument constructor, which rejects
 * ENABLED rotating id without a key id. The shorter constructors leave settings, rotating id and
 * key id at their defaults. The nested adapter reads the JSON that writeMessage produces and falls
 * back to those same defaults when settings, rotating id or key id keys are absent. equals and
 * hashCode cover all nine fields.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;

/**
 * Decoded beacon message. It is also a Record, so it can round-trip through JSON via
 * SellarenMessageDataAdapter.
 */
public class SellarenMessageData implements AdvertisingData, Record {

    private SellarenIdentifier identifier;
    private double temperature;
    private double voltage;
    /**
     * Kept as the raw signed byte; BeaconSettings.fromFlags reads it unsigned.
     */
    private byte firmwareVersion;
    private TxPowerLevel txPower;
    private BeaconMode beaconMode;
    /**
     * Default object with UNKNOWN statuses, so constructors that take no settings still leave a
     * non-null value.
     */
    private BeaconSettings beaconSettings = new BeaconSettings();
    /**
     * DISABLED unless the nine-argument constructor supplies another status.
     */
    private RotatingIdStatus rotatingIdStatus = RotatingIdStatus.DISABLED;
    /**
     * Null when the message carried no key id.
     */
    private Integer encryptionKeyId = null;

    /**
     * Constructor
     */
    @Deprecated
    public SellarenMessageData(
            final SellarenIdentifier identifier,
            final double voltage,
            final double temperature,
            final byte firmwareVersion,
            final TxPowerLevel txPower,
            final BeaconMode beaconMode) {
        super();

        this.identifier = identifier;
        this.voltage = voltage;
        this.temperature = temperature;
        this.firmwareVersion = firmwareVersion;
        this.txPower = txPower;
        this.beaconMode = beaconMode;
    }

    /**
     * Constructor
     */
    public SellarenMessageData(
            final SellarenIdentifier identifier,
            final double voltage,
            final double temperature,
            final byte firmwareVersion,
            final TxPowerLevel txPower,
            final BeaconMode beaconMode,
            final IosWakeupMessageStatus iosWakeupStatus) {
        // Chains to the six-argument constructor, then changes only the wake-up status on this
        // instance's own default settings object.
        this(identifier, voltage, temperature, firmwareVersion, txPower, beaconMode);
        this.beaconSettings.setIosWakeupMessageStatus(iosWakeupStatus);
    }

    /**
     * Constructor
     */
    public SellarenMessageData(
            final SellarenIdentifier identifier,
            final double voltage,
            final double temperature,
            final byte firmwareVersion,
            final TxPowerLevel txPower,
            final BeaconMode beaconMode,
            final BeaconSettings beaconSettings,
            final RotatingIdStatus rotatingIdStatus,
            final Integer encryptionKeyId) {
        // Replaces the default settings with the caller's object by reference, so changes through
        // the caller's reference or getBeaconSettings show in this message.
        this(identifier, voltage, temperature, firmwareVersion, txPower, beaconMode);
        this.beaconSettings = beaconSettings;
        this.rotatingIdStatus = rotatingIdStatus;
        // The caller passes a non-null rotatingIdStatus here, since equals is called on it; the
        // parser passes ENABLED only together with a key id, so its calls pass this check.
        if (rotatingIdStatus.equals(RotatingIdStatus.ENABLED) && encryptionKeyId == null) {
            throw new IllegalArgumentException("If rotating id is enabled, an encryptionKeyId must be supplied.");
        }
        this.encryptionKeyId = encryptionKeyId;
    }

    public SellarenIdentifier getIdentifier() {
        return identifier;
    }

    public double getTemperature() {
        return temperature;
    }

    public double getVoltage() {
        return voltage;
    }

    public byte getFirmwareVersion() {
        return firmwareVersion;
    }

    public BeaconMode getBeaconMode() {
        return beaconMode;
    }

    public BeaconSettings getBeaconSettings() {
        return beaconSettings;
    }

    public RotatingIdStatus getRotatingIdStatus() {
        return rotatingIdStatus;
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        final SellarenMessageData that = (SellarenMessageData) object;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the bit-based hashing below.
        if (Double.compare(that.temperature, temperature) != 0) {
            return false;
        }
        if (Double.compare(that.voltage, voltage) != 0) {
            return false;
        }
        if (firmwareVersion != that.firmwareVersion) {
            return false;
        }
        // Identifier and settings compare with equals behind null checks; the enum fields compare
        // by identity.
        if (identifier != null ? !identifier.equals(that.identifier) : that.identifier != null) {
            return false;
        }
        if (txPower != that.txPower) {
            return false;
        }
        if (beaconMode != that.beaconMode) {
            return false;
        }
        if (beaconSettings != null ? !beaconSettings.equals(that.beaconSettings) : that.beaconSettings != null) {
            return false;
        }
        if (rotatingIdStatus != that.rotatingIdStatus) {
            return false;
        }
        return encryptionKeyId != null ? encryptionKeyId.equals(that.encryptionKeyId) : that.encryptionKeyId == null;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = identifier != null ? identifier.hashCode() : 0;
        // Folds each double's 64-bit pattern to 32 bits by XOR of its two halves, as
        // Double.hashCode does.
        temp = Double.doubleToLongBits(temperature);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(voltage);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        // Adds the signed byte, so firmware byte 0xFF contributes -1.
        result = 31 * result + (int) firmwareVersion;
        result = 31 * result + (txPower != null ? txPower.hashCode() : 0);
        result = 31 * result + (beaconMode != null ? beaconMode.hashCode() : 0);
        result = 31 * result + (beaconSettings != null ? beaconSettings.hashCode() : 0);
        result = 31 * result + (rotatingIdStatus != null ? rotatingIdStatus.hashCode() : 0);
        result = 31 * result + (encryptionKeyId != null ? encryptionKeyId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SellarenMessageData{" + "identifier=" + identifier + ", temperature=" + temperature + ", voltage=" + voltage + ", firmwareVersion=" + firmwareVersion + ", beaconTxPower="
                + txPower + ", beaconMode=" + beaconMode + ", beaconSettings=" + beaconSettings + ", rotatingIdStatus=" + rotatingIdStatus + ", encryptionKeyId=" + encryptionKeyId + '}';
    }

    /**
     * Adapter for converting JSON to and from {@link com.sellaren.stepinside.sdk.internal.obfuscated.SellarenMessageData} instances.
     */
    public static class SellarenMessageDataAdapter extends RecordBuilder {
        /**
         * Key names used for both reading and writing, except iosWakeupMessageStatus, which
         * readField accepts but writeMessage never writes.
         */
        private static String identifierKey = "identifier";
        private static String temperatureKey = "temperature";
        private static String voltageKey = "voltage";
        private static String firmwareVersionKey = "firmwareVersion";
        private static String beaconModeKey = "beaconMode";
        private static String txPowerKey = "txPower";
        private static String iosWakeupMessageStatusKey = "iosWakeupMessageStatus";
        private static String settingsKey = "settings";
        private static String rotatingIdStatusKey = "rotatingIdStatus";
        private static String encryptionKeyIdKey = "encryptionKeyId";

        /**
         * Boxed types so that null marks a required field not yet read, which open checks.
         */
        private SellarenIdentifier identifier = null;
        private Double temperature = null;
        private Double voltage = null;
        private Byte firmwareVersion = null;
        private TxPowerLevel txPower = null;
        private BeaconMode beaconMode = null;
        private Integer encryptionKeyId = null;
        /**
         * Defaults kept when the JSON has no rotatingIdStatus or settings key.
         */
        private RotatingIdStatus rotatingIdStatus = RotatingIdStatus.DISABLED;
        private BeaconSettings beaconSettings = new BeaconSettings();

        /**
         * Default constructor.
         */
        public SellarenMessageDataAdapter() {
            super();
        }

        @Override
        public boolean readField(final String key, final JsonParser reader) throws IOException, JsonParseException, InvalidDataException, UnexpectedTokenException {
            if (identifierKey.equals(key)) {
                // Reads the nested identifier object with a fresh identifier adapter.
                this.identifier = (SellarenIdentifier) new SellarenIdentifier.SellarenIdentifierAdapter().readObject(reader);

                return true;
            }
            if (temperatureKey.equals(key)) {
                this.temperature = reader.getDoubleValue();

                return true;
            }
            if (voltageKey.equals(key)) {
                this.voltage = reader.getDoubleValue();

                return true;
            }
            if (firmwareVersionKey.equals(key)) {
                // writeMessage writes this byte as its signed number, so values it produces read
                // back unchanged.
                this.firmwareVersion = reader.getByteValue();

                return true;
            }
            if (txPowerKey.equals(key)) {
                // Tries the text form first, as writeMessage writes it; if that throws, the token
                // is read as an integer code, so numeric power values are accepted too.
                try {
                    this.txPower = TxPowerLevel.fromValue(reader.getText());
                } catch (final Exception exception) {
                    txPower = TxPowerLevel.fromCode(reader.getIntValue());
                }

                return true;
            }
            if (beaconModeKey.equals(key)) {
                this.beaconMode = BeaconMode.fromValue(reader.getText());

                return true;
            }
            if (iosWakeupMessageStatusKey.equals(key)) {
                // Changes only the wake-up status on the current settings: a settings key read
                // later replaces the whole object and this value with it, while one read earlier
                // keeps all but the wake-up status.
                this.beaconSettings.setIosWakeupMessageStatus(IosWakeupMessageStatus.fromValue(reader.getText()));

                return true;
            }
            if (settingsKey.equals(key)) {
                // Parses the nested settings object with its own adapter, which demands all three
                // of its keys.
                this.beaconSettings = (BeaconSettings) new BeaconSettings.BeaconSettingsAdapter().readObject(reader);

                return true;
            }
            if (encryptionKeyIdKey.equals(key)) {
                this.encryptionKeyId = reader.getIntValue();

                return true;
            }
            if (rotatingIdStatusKey.equals(key)) {
                this.rotatingIdStatus = RotatingIdStatus.fromValue(reader.getText());

                return true;
            }

            return false;
        }

        @Override
        public void open() throws InvalidDataException, UnexpectedTokenException {
            // Identifier through beaconMode must be present; settings, rotating id and key id fall
            // back to their defaults.
            if (identifier == null) {
                throw new InvalidDataException(identifierKey + " field is missing.");
            }
            if (temperature == null) {
                throw new InvalidDataException(temperatureKey + " field is missing.");
            }
            if (voltage == null) {
                throw new InvalidDataException(voltageKey + " field is missing.");
            }
            if (firmwareVersion == null) {
                throw new InvalidDataException(firmwareVersionKey + " field is missing.");
            }
            if (txPower == null) {
                throw new InvalidDataException(txPowerKey + " field is missing.");
            }
            if (beaconMode == null) {
                throw new InvalidDataException(beaconModeKey + " field is missing.");
            }
            if (encryptionKeyId == null) {
            }
        }

        public SellarenMessageData build() throws InvalidDataException {
            // Unboxes voltage, temperature and firmwareVersion, so it throws NullPointerException
            // if those were never read; the constructor throws IllegalArgumentException for
            // ENABLED rotating id without a key id.
            return new SellarenMessageData(identifier, voltage, temperature, firmwareVersion, txPower, beaconMode, beaconSettings, rotatingIdStatus, encryptionKeyId);
        }

        public SellarenMessageDataAdapter createBuilder() {
            return new SellarenMessageDataAdapter();
        }

        @Override
        public void writeFields(final JsonGenerator writer, final Record value) throws JsonGenerationException, IOException {
            writeMessage(writer, (SellarenMessageData) value);
        }

        public void writeMessage(final JsonGenerator writer, final SellarenMessageData sellarenMessageData) throws JsonGenerationException, IOException {
            // The identifier goes as a nested object; its adapter writes the inner fields between
            // the start and end written here.
            writer.writeObjectFieldStart(identifierKey);
            new SellarenIdentifier.SellarenIdentifierAdapter().writeIdentifier(writer, sellarenMessageData.identifier);
            writer.writeEndObject();

            writer.writeNumberField(temperatureKey, sellarenMessageData.temperature);
            writer.writeNumberField(voltageKey, sellarenMessageData.voltage);
            // Written as a signed number, so byte 0x90 appears as -112.
            writer.writeNumberField(firmwareVersionKey, sellarenMessageData.firmwareVersion);
            // Power and mode are written as text, which readField converts back with fromValue.
            writer.writeStringField(txPowerKey, sellarenMessageData.txPower.getValue());
            writer.writeStringField(beaconModeKey, sellarenMessageData.beaconMode.getValue());

            // Settings are nested under one key, matching the settings branch of readField.
            writer.writeObjectFieldStart(settingsKey);
            new BeaconSettings.BeaconSettingsAdapter().writeSettings(writer, sellarenMessageData.beaconSettings);
            writer.writeEndObject();
            writer.writeStringField(rotatingIdStatusKey, sellarenMessageData.rotatingIdStatus.getValue());

            // The key id is left out when null, and readField then leaves it null.
            if (sellarenMessageData.encryptionKeyId != null) {
                writer.writeNumberField(encryptionKeyIdKey, sellarenMessageData.encryptionKeyId.intValue());
            }
        }

        @Override
        public RecordBuilder delegate() {
            return createBuilder();
        }

        @Override
        public Record newModel() throws InvalidDataException {
            return build();
        }
    }
}
