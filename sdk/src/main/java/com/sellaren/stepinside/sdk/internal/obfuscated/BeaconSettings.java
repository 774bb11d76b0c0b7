/*
 * Holds three beacon broadcast statuses (iOS wake-up, name, iBeacon) and builds them in one of two
 * ways: from a flags byte and firmware byte via fromFlags, or from JSON via the nested
 * BeaconSettingsAdapter, which can also write them back. Each status starts at its UNKNOWN value.
 * Because of that, fromFlags for firmware below 6 leaves the name and iBeacon statuses UNKNOWN.
 * The adapter gathers fields through readField, and open throws if any of the three keys was not
 * read. build and newModel then wrap whatever was gathered. writeSettings emits the same three
 * keys that readField accepts, so its output can be read back.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.IOException;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;

/**
 * Class representing the settings that the beacon has.
 */
public class BeaconSettings implements Record {
    /**
     * Starts as IWM_UNKNOWN; fromFlags always overwrites it, while the no-argument constructor
     * keeps it.
     */
    private IosWakeupMessageStatus iosWakeupMessageStatus = IosWakeupMessageStatus.IWM_UNKNOWN;
    /**
     * Stays UNKNOWN when fromFlags is given a firmware version below 6.
     */
    private NameMessageStatus nameMessageStatus = NameMessageStatus.UNKNOWN;
    /**
     * Stays UNKNOWN when fromFlags is given a firmware version below 6.
     */
    private IBeaconMessageStatus ibeaconMessageStatus = IBeaconMessageStatus.UNKNOWN;

    /**
     * Constructor
     */
    public BeaconSettings() {
        super();
    }

    /**
     * Stores the given statuses as they are, null included; writeSettings calls getValue on each,
     * so all three must be non-null before writing.
     */
    public BeaconSettings(final IosWakeupMessageStatus iosWakeupMessageStatus, final NameMessageStatus nameMessageStatus, final IBeaconMessageStatus ibeaconMessageStatus) {
        super();

        this.iosWakeupMessageStatus = iosWakeupMessageStatus;
        this.nameMessageStatus = nameMessageStatus;
        this.ibeaconMessageStatus = ibeaconMessageStatus;
    }

    public IosWakeupMessageStatus getIosWakeupMessageStatus() {
        return iosWakeupMessageStatus;
    }

    public void setIosWakeupMessageStatus(final IosWakeupMessageStatus iosWakeupMessageStatus) {
        this.iosWakeupMessageStatus = iosWakeupMessageStatus;
    }

    public NameMessageStatus getNameMessageStatus() {
        return nameMessageStatus;
    }

    public void setNameMessageStatus(final NameMessageStatus nameMessageStatus) {
        this.nameMessageStatus = nameMessageStatus;
    }

    public IBeaconMessageStatus getIbeaconMessageStatus() {
        return ibeaconMessageStatus;
    }

    public void setIbeaconMessageStatus(final IBeaconMessageStatus ibeaconMessageStatus) {
        this.ibeaconMessageStatus = ibeaconMessageStatus;
    }

    /**
     * Returns a BeaconSettings object from the flags byte and the firmwareVersion byte. The name and iBeacon flags are only read for firmware version 6 and above.
     *
     * @param flags           The flags byte consisting of several flags.
     * @param firmwareVersion The version number transmitted by the beacon.
     * @return A BeaconSettings object according to the settings transmitted by the beacon.
     */
    public static BeaconSettings fromFlags(final byte flags, final byte firmwareVersion) {
        // Starts from the defaults so that statuses skipped by the firmware check keep their
        // UNKNOWN values.
        final BeaconSettings bs = new BeaconSettings();

        // Bit 0 (0x01) is read for every firmware version; flags 0x05 sets it, giving IWM_ENABLED.
        if ((flags & 0x01) > 0) {
            bs.setIosWakeupMessageStatus(IosWakeupMessageStatus.IWM_ENABLED);
        } else {
            bs.setIosWakeupMessageStatus(IosWakeupMessageStatus.IWM_DISABLED);
        }

        // Reads the firmware byte unsigned, so 0x80 counts as 128 and passes rather than as -128;
        // versions 0 to 5 skip bits 1 and 2 entirely.
        if (ByteUtils.unsigned(firmwareVersion) >= 6) {
            // Bit 1 (0x02): with flags 0x05 and firmware 6 this bit is clear, so the name status
            // becomes DISABLED.
            if ((flags & 0x02) > 0) {
                bs.setNameMessageStatus(NameMessageStatus.ENABLED);
            } else {
                bs.setNameMessageStatus(NameMessageStatus.DISABLED);
            }
        }

        if (ByteUtils.unsigned(firmwareVersion) >= 6) {
            // Bit 2 (0x04): flags 0x05 has it set, so with firmware 6 the iBeacon status becomes
            // ENABLED.
            if ((flags & 0x04) > 0) {
                bs.setIbeaconMessageStatus(IBeaconMessageStatus.ENABLED);
            } else {
                bs.setIbeaconMessageStatus(IBeaconMessageStatus.DISABLED);
            }
        }

        return bs;
    }

    @Override
    public String toString() {
        return "BeaconSettings{" + "iosWakeupMessageStatus=" + iosWakeupMessageStatus + ", nameMessageStatus=" + nameMessageStatus + ", ibeaconMessageStatus=" + ibeaconMessageStatus + '}';
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        final BeaconSettings that = (BeaconSettings) object;

        // Statuses are enum constants compared by identity, which also handles null on either
        // side.
        if (iosWakeupMessageStatus != that.iosWakeupMessageStatus) {
            return false;
        }
        if (nameMessageStatus != that.nameMessageStatus) {
            return false;
        }
        return ibeaconMessageStatus == that.ibeaconMessageStatus;
    }

    @Override
    public int hashCode() {
        // Combines the three statuses with the multiplier 31, using 0 for a null status so that
        // hashing agrees with equals on null fields.
        int result = iosWakeupMessageStatus != null ? iosWakeupMessageStatus.hashCode() : 0;
        result = 31 * result + (nameMessageStatus != null ? nameMessageStatus.hashCode() : 0);
        result = 31 * result + (ibeaconMessageStatus != null ? ibeaconMessageStatus.hashCode() : 0);
        return result;
    }

    /**
     * Adapter for converting JSON to and from {@link com.sellaren.stepinside.sdk.internal.obfuscated.BeaconSettings} instances.
     */
    public static class BeaconSettingsAdapter extends RecordBuilder {
        /**
         * Key names shared by readField, the missing-field messages in open and writeSettings, so
         * renaming one changes both reading and writing.
         */
        private static String iosWakeupMessageStatusKey = "iosWakeupMessageStatus";
        private static String nameMessageStatusKey = "nameMessageStatus";
        private static String ibeaconMessageStatusKey = "ibeaconMessageStatus";

        /**
         * Null means the key has not been read yet; open relies on this to detect missing fields.
         */
        private IosWakeupMessageStatus iosWakeupStatus = null;
        private NameMessageStatus nameStatus = null;
        private IBeaconMessageStatus ibeaconStatus = null;

        /**
         * The default constructor.
         */
        public BeaconSettingsAdapter() {
            super();
        }

        @Override
        public boolean readField(final String key, final JsonParser reader) throws IOException, JsonParseException, InvalidDataException, UnexpectedTokenException {
            // Each known key converts the current token's text through the enum's fromValue; true
            // marks the key as consumed, while false leaves an unknown key to the caller.
            if (iosWakeupMessageStatusKey.equals(key)) {
                this.iosWakeupStatus = IosWakeupMessageStatus.fromValue(reader.getText());

                return true;
            }
            if (nameMessageStatusKey.equals(key)) {
                this.nameStatus = NameMessageStatus.fromValue(reader.getText());

                return true;
            }
            if (ibeaconMessageStatusKey.equals(key)) {
                this.ibeaconStatus = IBeaconMessageStatus.fromValue(reader.getText());

                return true;
            }

            return false;
        }

        @Override
        public void open() throws InvalidDataException, UnexpectedTokenException {
            // Checks in a fixed order, so when several keys are absent the exception names the
            // first of them.
            if (iosWakeupStatus == null) {
                throw new InvalidDataException(iosWakeupMessageStatusKey + " field is missing.");
            }
            if (nameStatus == null) {
                throw new InvalidDataException(nameMessageStatusKey + " field is missing.");
            }
            if (ibeaconStatus == null) {
                throw new InvalidDataException(ibeaconMessageStatusKey + " field is missing.");
            }
        }

        /**
         * Passes the gathered statuses straight through, so any key that was never read arrives as
         * null.
         */
        public BeaconSettings build() throws InvalidDataException {
            return new BeaconSettings(iosWakeupStatus, nameStatus, ibeaconStatus);
        }

        /**
         * Returns a fresh adapter so that state gathered for one object is not carried into the
         * next read.
         */
        public BeaconSettingsAdapter createBuilder() {
            return new BeaconSettingsAdapter();
        }

        @Override
        public void writeFields(final JsonGenerator writer, final Record value) throws JsonGenerationException, IOException {
            writeSettings(writer, (BeaconSettings) value);
        }

        /**
         * Writes only the three string fields; the caller opens and closes the enclosing JSON
         * object, as SellarenMessageDataAdapter does around its settings key.
         */
        public void writeSettings(final JsonGenerator writer, final BeaconSettings settings) throws JsonGenerationException, IOException {
            writer.writeStringField(iosWakeupMessageStatusKey, settings.iosWakeupMessageStatus.getValue());
            writer.writeStringField(nameMessageStatusKey, settings.nameMessageStatus.getValue());
            writer.writeStringField(ibeaconMessageStatusKey, settings.ibeaconMessageStatus.getValue());
        }

        @Override
        public RecordBuilder delegate() {
            // Hands out a new, empty adapter instead of this one, which may already hold read
            // state.
            return createBuilder();
        }

        @Override
        public Record newModel() throws InvalidDataException {
            // Same result as build, through the Record type.
            return build();
        }
    }
}
