/*
 * Holds a map's radio list and translates between radios and their positions in it. The
 * constructor numbers the radios from 0 in list order and indexes them by identity. resolve turns
 * a radio into its entry, or a legacy index back into its radio. The Builder parses
 * quantities.json with org.json and passes the parsed list to the constructor.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The radios of a map file (quantities.json), in index order: the index is how the binary
 * entries name a radio.
 */
public final class QuantityContainerCore {

    private final List<Entry> entries;
    private final Map<QuantityId, Entry> byId;

    public QuantityContainerCore(@NonNull List<QuantityId> radios) {
        entries = new ArrayList<>(radios.size());
        byId = new HashMap<>();
        for (QuantityId radio : radios) {
            // The index is the list size before the add, so entries get 0, 1, 2 in input order; a
            // radio listed twice keeps both entries, but byId points to the later one.
            Entry entry = new Entry(entries.size(), radio);
            entries.add(entry);
            byId.put(radio, entry);
        }
    }

    @NonNull
    public List<QuantityId> getQuantityIds() {
        List<QuantityId> ids = new ArrayList<>(entries.size());
        for (Entry entry : entries) {
            ids.add(entry.getId());
        }
        // Built anew on each call and returned read-only, so callers cannot change the container's
        // order through it.
        return Collections.unmodifiableList(ids);
    }

    /**
     * @throws IllegalArgumentException if the map has no such radio
     */
    @NonNull
    public Entry resolve(@NonNull QuantityId radio) {
        Entry entry = byId.get(radio);
        // A radio that is not in the map raises an error instead of returning null.
        if (entry == null) {
            throw new IllegalArgumentException("Radio not in map: " + radio);
        }
        return entry;
    }

    /**
     * @throws IllegalArgumentException if the index is outside the radio list
     */
    @NonNull
    public QuantityId resolve(@NonNull LegacyQuantityId index) {
        // Example: with 3 radios, indexes 0 to 2 resolve, while 3 or -1 throw.
        if (index.getIndex() < 0 || index.getIndex() >= entries.size()) {
            throw new IllegalArgumentException("Radio index out of range: " + index.getIndex());
        }
        return entries.get(index.getIndex()).getId();
    }

    /**
     * A radio and its index.
     */
    public static final class Entry {

        private final int index;
        private final QuantityId id;

        Entry(int index, QuantityId id) {
            this.index = index;
            this.id = id;
        }

        public int getIndex() {
            return index;
        }

        @NonNull
        public QuantityId getId() {
            return id;
        }
    }

    /**
     * Reads quantities.json: {@code {"quantities": [{"type": "WIFI_24", "id": "..."}, ...]}}.
     */
    public static final class Builder {

        @NonNull
        public QuantityContainerCore readObjectFromStream(@NonNull InputStream in) throws IOException {
            try {
                // The whole stream is read as text first; a missing quantities key, an element
                // that is not an object, or a missing type or id raises JSONException.
                JSONArray array = new JSONObject(readText(in)).getJSONArray("quantities");
                List<QuantityId> radios = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    JSONObject radio = array.getJSONObject(i);
                    // type is taken as any string; nothing here checks it against the four known
                    // kinds.
                    radios.add(new QuantityId(radio.getString("type"), radio.getString("id")));
                }
                return new QuantityContainerCore(radios);
            } catch (JSONException e) {
                // JSON errors are rethrown as IOException, so callers handle a single failure type
                // for both a bad stream and bad content.
                throw new IOException("Invalid quantities.json: " + e.getMessage(), e);
            }
        }
    }

    /**
     * The stream is not closed here; the caller keeps that duty.
     */
    static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // Stops when read returns -1 at end of stream. The bytes are decoded only at the end, so a
        // multi-byte UTF-8 character split across two reads still decodes whole.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
