package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a map file (a zip, see {@link ZipMapDataSource}) into a {@link BuildingMap}, all at once,
 * so that a broken file fails here and not later while positioning.
 */
public class BuildingMapLoader {

    /**
     * @throws IOException, InvalidDataException or the reader's unchecked exceptions (e.g.
     *                      BufferUnderflowException for a truncated entry) if the file cannot be read
     */
    @NonNull
    public BuildingMap load(@NonNull File file) throws IOException, InvalidDataException {
        ZipMapDataSource source = new ZipMapDataSource(file);
        try {
            BuildingMap buildingMap = source.getBuildingMap2();
            buildingMap.setMapIncludedSettings(ConfigType.Serializer.fromJson(source.getSettings2()));
            buildingMap.setFile(file);
            QuantityContainerCore radios = source.getQuantityContainerCore2();
            List<QuantityId> radioIds = radios.getQuantityIds();
            if (!radioIds.isEmpty()) {
                Map<QuantityId, RadioLevels> levels = new HashMap<>();
                for (QuantityId radio : radioIds) {
                    levels.put(radio, source.readRadioLevel(radio));
                }
                buildingMap.setRadioData(radios, source.getRadioIdsByLink2(), levels);
            }
            return buildingMap;
        } finally {
            source.close();
        }
    }

    /**
     * @return the file beside the map file in which the map's binary radio map is kept
     */
    @NonNull
    public static File getVersionFile(@NonNull File mapFile) {
        return new File(mapFile.getPath() + ".bin");
    }
}
