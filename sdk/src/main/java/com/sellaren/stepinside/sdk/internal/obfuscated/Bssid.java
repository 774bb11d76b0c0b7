package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Identity of a Wi-Fi access point: its BSSID (MAC address) on one band. The same BSSID on
 * 2.4 GHz and on 5 GHz are two radios.
 */
public abstract class Bssid extends RadioId {
    private static final String FIELD = "bssid";

    /**
     * The BSSID as lower-case text, "aa:bb:cc:dd:ee:ff".
     */
    @NonNull
    public abstract String getMac();

    @NonNull
    public Address getAddress() {
        return getType();
    }

    @NonNull
    @Override
    public String getIdString() {
        return getMac();
    }

    /**
     * The same BSSID on the band of the given frequency (MHz): 5 GHz from 4900 MHz on, else 2.4 GHz.
     */
    @NonNull
    public static Bssid withFrequency(@NonNull Bssid bssid, int frequency) {
        return new StringBssid(bssid.getMac(), frequency >= 4900 ? Address.WIFI_5GHZ : Address.WIFI_24GHZ);
    }

    /**
     * Writes the BSSID as a field of the object the caller opened.
     */
    public void write(@NonNull JsonGenerator jg) throws IOException {
        jg.writeStringField(FIELD, getMac());
    }

    /**
     * Reads what {@link #write} wrote: the object holding the BSSID field (or the BSSID text
     * itself).
     */
    @NonNull
    public static String readString(@NonNull JsonParser jp) throws IOException {
        JsonToken token = jp.currentToken();
        if (token == JsonToken.FIELD_NAME) {
            token = jp.nextToken();
        }
        if (token == JsonToken.VALUE_STRING) {
            return jp.getText();
        }
        String mac = null;
        while ((token = jp.nextToken()) != JsonToken.END_OBJECT && token != null) {
            if (token == JsonToken.FIELD_NAME && FIELD.equals(jp.currentName())) {
                jp.nextToken();
                mac = jp.getText();
            } else if (token == JsonToken.START_OBJECT || token == JsonToken.START_ARRAY) {
                jp.skipChildren();
            }
        }
        if (mac == null) {
            throw new IOException("bssid field is missing");
        }
        return mac;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Bssid)) {
            return false;
        }
        Bssid that = (Bssid) o;
        return getType() == that.getType() && getMac().equals(that.getMac());
    }

    @Override
    public int hashCode() {
        return getMac().hashCode() * 31 + getType().hashCode();
    }
}
