package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Which radios the nav filter uses, and whether a disabled radio is reported: Wi-Fi scans are used
 * when the Wi-Fi state is ON, beacon scans when the Bluetooth state is ON, and a used radio is
 * required (reported when it is switched off) when the radio state is ON. The "radioEnableState"
 * setting; stored as a JSON object such as {"wifi":"ON","bluetooth":"ON","radio":"ON"}.
 */
public final class RadioEnableState {

    /** Whether Wi-Fi scans are used. */
    public enum WifiState { ON, OFF }

    /** Whether Bluetooth beacon scans are used. */
    public enum BluetoothState { ON, OFF }

    /** Whether the used radios are required. */
    public enum RadioState { ON, OFF }

    private WifiState wifiState;
    private BluetoothState bluetoothState;
    private RadioState radioState;

    /**
     * All radios used and required.
     */
    public RadioEnableState() {
        this(WifiState.ON, BluetoothState.ON, RadioState.ON);
    }

    public RadioEnableState(@NonNull WifiState wifiState, @NonNull BluetoothState bluetoothState,
                            @NonNull RadioState radioState) {
        this.wifiState = wifiState;
        this.bluetoothState = bluetoothState;
        this.radioState = radioState;
    }

    public boolean usesWifi() {
        return wifiState == WifiState.ON;
    }

    public boolean usesBeacons() {
        return bluetoothState == BluetoothState.ON;
    }

    public boolean requiresWifi() {
        return usesWifi() && radioState == RadioState.ON;
    }

    public boolean requiresBle() {
        return usesBeacons() && radioState == RadioState.ON;
    }

    /**
     * Reads the states from the JSON object {@link #writeObjectToString()} writes. A missing key
     * keeps its state; an unknown key is skipped.
     *
     * @throws IOException if the text is not such an object or names an unknown state
     */
    public void readObjectFromString(@NonNull String json) throws IOException {
        try (JsonParser parser = new JsonFactory().createParser(json)) {
            if (parser.nextToken() != JsonToken.START_OBJECT) {
                throw new IOException("radioEnableState is not a JSON object: " + json);
            }
            while (parser.nextToken() == JsonToken.FIELD_NAME) {
                String name = parser.getCurrentName();
                parser.nextToken();
                String value = parser.getValueAsString();
                try {
                    if ("wifi".equals(name)) {
                        wifiState = WifiState.valueOf(value);
                    } else if ("bluetooth".equals(name)) {
                        bluetoothState = BluetoothState.valueOf(value);
                    } else if ("radio".equals(name)) {
                        radioState = RadioState.valueOf(value);
                    } else {
                        parser.skipChildren();
                    }
                } catch (IllegalArgumentException | NullPointerException e) {
                    throw new IOException("unknown " + name + " state: " + value, e);
                }
            }
        }
    }

    @NonNull
    public String writeObjectToString() {
        StringWriter out = new StringWriter();
        try (JsonGenerator generator = new JsonFactory().createGenerator(out)) {
            generator.writeStartObject();
            generator.writeStringField("wifi", wifiState.name());
            generator.writeStringField("bluetooth", bluetoothState.name());
            generator.writeStringField("radio", radioState.name());
            generator.writeEndObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toString();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RadioEnableState)) {
            return false;
        }
        RadioEnableState that = (RadioEnableState) other;
        return wifiState == that.wifiState && bluetoothState == that.bluetoothState
                && radioState == that.radioState;
    }

    @Override
    public int hashCode() {
        return (wifiState.hashCode() * 31 + bluetoothState.hashCode()) * 31 + radioState.hashCode();
    }

    @Override
    public String toString() {
        return writeObjectToString();
    }
}
