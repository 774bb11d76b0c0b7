package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * A {@link Bssid} parsed from its text form.
 */
public class StringBssid extends Bssid {
    private static final Pattern FORMAT = Pattern.compile("[0-9a-f]{2}(:[0-9a-f]{2}){5}");

    private final String mac;
    private final Address type;

    /**
     * @throws InvalidDataException when the text is not six hex bytes separated by colons
     */
    public StringBssid(String bssid) throws InvalidDataException {
        if (bssid == null || !FORMAT.matcher(bssid.toLowerCase(Locale.ROOT)).matches()) {
            throw new InvalidDataException("Invalid BSSID: " + bssid);
        }
        this.mac = bssid.toLowerCase(Locale.ROOT);
        this.type = Address.WIFI_24GHZ;
    }

    StringBssid(@NonNull String mac, @NonNull Address type) {
        this.mac = mac;
        this.type = type;
    }

    @NonNull
    @Override
    public String getMac() {
        return mac;
    }

    @NonNull
    @Override
    public Address getType() {
        return type;
    }
}
