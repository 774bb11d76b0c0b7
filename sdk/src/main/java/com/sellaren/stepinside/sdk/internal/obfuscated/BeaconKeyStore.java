/*
 * Keeps an in-memory map from device id to EncryptionKey. The singleton loads this map once from
 * the DeviceStore's JSON when it is built, and every putState rewrites the whole JSON. Keys are
 * stored as decimal id strings and values as hex strings. setKey is the BeaconKeyWriter entry
 * point: it decodes a hex key and hands it to putState.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import flexjson.JSONDeserializer;
import flexjson.JSONSerializer;

public class BeaconKeyStore implements BeaconKeyWriter {
    private static BeaconKeyStore instance = null;
    private final DeviceStore deviceStore;
    /**
     * A concurrent map, so each put can run outside the lock that guards persistence.
     */
    private final Map<Integer, EncryptionKey> states = new ConcurrentHashMap();

    public static BeaconKeyStore getInstance(Context context) {
        if (instance == null) {
            instance = new BeaconKeyStore(context.getApplicationContext());
        }
        return instance;
    }

    private BeaconKeyStore(Context context) {
        this.deviceStore = SharedPrefsDeviceStore.getInstance(context);
        // A parse failure ends the loop and keeps the entries already read; a stored empty JSON
        // object yields an empty map.
        try {
            // Stored as a JSON object mapping the id to the hex-encoded key
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) new JSONDeserializer().deserialize(this.deviceStore.getBeaconKeyStoreJson())).entrySet()) {
                this.states.put(Integer.valueOf(Integer.parseInt((String) entry.getKey())), new EncryptionKey(ByteUtils.hexToBytes((String) entry.getValue())));
            }
        } catch (Exception e) {
        }
    }

    public void putState(int deviceId, EncryptionKey state) {
        this.states.put(Integer.valueOf(deviceId), state);
        // Holding the lock stops two puts from interleaving their snapshot and write; each
        // snapshot holds every entry present while its loop runs.
        synchronized (this) {
            HashMap hashMap = new HashMap();
            for (Map.Entry next : this.states.entrySet()) {
                hashMap.put(((Integer) next.getKey()).toString(), ByteUtils.toHex(((EncryptionKey) next.getValue()).getBytes()));
            }
            this.deviceStore.setBeaconKeyStoreJson(new JSONSerializer().serialize(hashMap));
        }
    }

    @Override
    public void setKey(int deviceId, String key) {
        putState(deviceId, new EncryptionKey(ByteUtils.hexToBytes(key)));
    }

    /**
     * A read-only view backed by the live map, so later putState calls show through it.
     */
    public Map<Integer, EncryptionKey> getStates() {
        return Collections.unmodifiableMap(this.states);
    }
}
