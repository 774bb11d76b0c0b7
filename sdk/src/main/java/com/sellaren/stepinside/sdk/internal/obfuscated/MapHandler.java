/*
 * Defines how map data is fetched by key and customer, read back as a file of a given map type,
 * and deleted. It also defines a listener contract for integer pairs and resets.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.File;

/**
 * This interface defines the functionality
 * required to control and access the Maps handling.
 */
public interface MapHandler {
    void downloadMapData(String customerId, String mapKey, boolean downloadCompressedData)
            throws SdkEventException;

    File getMapFile(String mapKey, MapVersionEntry.MapType mapType) throws InvalidDataException;

    interface MapHandlerListener {
        void onPair(IntPair pair);

        void onReset();
    }

    void deleteMapData(String mapKey, MapVersionEntry.MapType mapType);

    final class IntPair {
        private final int first;
        private final int second;

        public IntPair(int first, int second) {
            this.first = first;
            this.second = second;
        }
    }
}
