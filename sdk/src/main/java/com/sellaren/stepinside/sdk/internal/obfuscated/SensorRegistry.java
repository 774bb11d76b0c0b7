package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Static access to the motion and pressure samples for code that has no {@link EngineHost} (the
 * Android fallback engine). A registered listener gets the same samples as the listeners of the
 * engine host, while the host's sensors run.
 */
public final class SensorRegistry {
    private static final Set<SensorListener> listeners = new CopyOnWriteArraySet<>();

    private SensorRegistry() {
    }

    public static void register(@NonNull SensorListener listener) {
        listeners.add(listener);
    }

    public static void unregister(@NonNull SensorListener listener) {
        listeners.remove(listener);
    }

    static Set<SensorListener> getListeners() {
        return listeners;
    }
}
