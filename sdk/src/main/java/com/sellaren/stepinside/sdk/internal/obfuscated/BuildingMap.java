package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.core.JsonParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.io.FilesKt;

/**
 * One version of a building's map, as a map file holds it: its identity and texts, the building's
 * position, and its sub-maps, each a {@link NetworkMap} over some of the building's floors. With
 * radio data the sub-maps are {@link IndoorNetworkMap}s.
 */
public final class BuildingMap {

    private final MapVersion version;
    private final MapMetadata metadata;
    private final SLCoordinate2D headingParameters;
    private final List<SubMapDefinition> subMapDefinitions;
    private NetworkCore networkCore;
    private QuantityContainerCore radios;
    private Map<Integer, List<QuantityId>> radiosByLink;
    private Map<QuantityId, RadioLevels> levels;
    private Map<SubMapId, NetworkMap> subMaps = Collections.emptyMap();
    private NetworkMap mapData;
    private ConfigType mapIncludedSettings = new ConfigType();
    private File file;

    private BuildingMap(MapVersion version, MapMetadata metadata, SLCoordinate2D headingParameters,
                        List<SubMapDefinition> subMapDefinitions) {
        this.version = version;
        this.metadata = metadata;
        this.headingParameters = headingParameters;
        this.subMapDefinitions = subMapDefinitions;
    }

    /**
     * Reads a map file, as {@link BuildingMapLoader#load} does.
     */
    @NonNull
    public static BuildingMap load(@NonNull File file) throws IOException, InvalidDataException {
        return new BuildingMapLoader().load(file);
    }

    /**
     * Reads building-map.json. Its network comes separately, through {@link #setNetworkCore}.
     *
     * @param requireSubMaps refuse a map without sub-maps
     * @throws IOException if the text is not such a document
     */
    @NonNull
    public static BuildingMap fromStream(@NonNull InputStream in, boolean requireSubMaps) throws IOException {
        try {
            JSONObject json = new JSONObject(QuantityContainerCore.readText(in));
            MapVersion version = new MapVersion(json.getString("mapId"), json.getString("versionId"));
            MapMetadata metadata = new MapMetadata(json.optString("name", ""), json.optString("description", ""),
                    json.optString("label", ""), version.getId());
            SLCoordinate2D position = new SLCoordinate2D(json.getDouble("latitude"), json.getDouble("longitude"));
            List<SubMapDefinition> definitions = new ArrayList<>();
            JSONArray subMaps = json.optJSONArray("subMaps");
            for (int i = 0; subMaps != null && i < subMaps.length(); i++) {
                JSONObject subMap = subMaps.getJSONObject(i);
                List<NetworkMap.FloorInfo> floors = new ArrayList<>();
                JSONArray floorArray = subMap.getJSONArray("floors");
                for (int j = 0; j < floorArray.length(); j++) {
                    JSONObject floor = floorArray.getJSONObject(j);
                    floors.add(new NetworkMap.FloorInfo(new FloorNr(floor.getInt("floorNr")),
                            Math.toRadians(floor.optDouble("rotation", 0.0)), floor.optDouble("height", 0.0)));
                }
                definitions.add(new SubMapDefinition(
                        new NetworkMap.SubMapInfo(new SubMapId(subMap.getString("id")), subMap.optString("type", "BUILDING")),
                        new GeoCoordinate2D(subMap.optDouble("latitude", position.getLatitude()),
                                subMap.optDouble("longitude", position.getLongitude())),
                        floors));
            }
            if (requireSubMaps && definitions.isEmpty()) {
                throw new IOException("Invalid building-map.json: no sub-maps");
            }
            return new BuildingMap(version, metadata, position, definitions);
        } catch (JSONException e) {
            throw new IOException("Invalid building-map.json: " + e.getMessage(), e);
        }
    }

    /**
     * Reads a map logged as a record (see {@link LogRecordWrapper}): the data object is a
     * building-map.json document.
     */
    @NonNull
    public static MapRecord fromJson(@NonNull JsonParser jp) throws IOException {
        return MapRecord.read(jp);
    }

    /**
     * Sets the link network and builds the sub-maps on it.
     *
     * @throws InvalidDataException if a link names a point the network does not have
     */
    public void setNetworkCore(@NonNull NetworkCore networkCore) throws InvalidDataException {
        this.networkCore = networkCore;
        buildSubMaps();
    }

    /**
     * Sets the radio data, which turns the sub-maps into {@link IndoorNetworkMap}s.
     */
    public void setRadioData(@NonNull QuantityContainerCore radios, @NonNull Map<Integer, List<QuantityId>> radiosByLink,
                             @NonNull Map<QuantityId, RadioLevels> levels) throws InvalidDataException {
        this.radios = radios;
        this.radiosByLink = radiosByLink;
        this.levels = levels;
        buildSubMaps();
    }

    private void buildSubMaps() throws InvalidDataException {
        Map<SubMapId, NetworkMap> built = new LinkedHashMap<>();
        List<NetworkMap.FloorInfo> allFloors = new ArrayList<>();
        List<FloorNr> allFloorNrs = new ArrayList<>();
        for (SubMapDefinition definition : subMapDefinitions) {
            built.put(definition.info.getSubMapId(), create(definition.info, definition.referencePoint, definition.floors));
            for (NetworkMap.FloorInfo floor : definition.floors) {
                if (!allFloorNrs.contains(floor.getFloorNr())) {
                    allFloorNrs.add(floor.getFloorNr());
                    allFloors.add(floor);
                }
            }
        }
        subMaps = Collections.unmodifiableMap(built);
        mapData = built.size() == 1 ? built.values().iterator().next()
                : create(new NetworkMap.SubMapInfo(new SubMapId("building"), "BUILDING"), headingParameters, allFloors);
    }

    private NetworkMap create(NetworkMap.SubMapInfo info, GeoCoordinate2D referencePoint,
                              List<NetworkMap.FloorInfo> floors) throws InvalidDataException {
        List<FloorNr> floorNrs = new ArrayList<>();
        for (NetworkMap.FloorInfo floor : floors) {
            floorNrs.add(floor.getFloorNr());
        }
        List<LinkCandidate> links = networkCore == null ? Collections.<LinkCandidate>emptyList()
                : networkCore.toLinkCandidates(floorNrs);
        if (radios != null) {
            return new IndoorNetworkMap(version, info, metadata, referencePoint, floors, links, radios, radiosByLink, levels);
        }
        return new NetworkMap(version, info, metadata, referencePoint, floors, links);
    }

    /**
     * Sets the map file the map was read from.
     */
    public void setFile(@NonNull File file) {
        this.file = file;
    }

    /**
     * @return the map as a whole, to be kept in its version file (see
     * {@link BuildingMapLoader#getVersionFile}), which reads back the same
     */
    @NonNull
    public Record getRecord() {
        return new Record(file);
    }

    /**
     * Sets the map's own settings (settings.json).
     */
    public void setMapIncludedSettings(@NonNull ConfigType settings) {
        this.mapIncludedSettings = settings;
    }

    /**
     * @return the map's own settings; those it does not name keep their defaults
     */
    @NonNull
    public ConfigType getMapIncludedSettings() {
        return mapIncludedSettings;
    }

    @NonNull
    public MapVersion getVersion() {
        return version;
    }

    @NonNull
    public MapMetadata getMetadata() {
        return metadata;
    }

    /**
     * A synchronous nav-filter factory for an Android device with every motion sensor, for loading
     * the map's only sub map.
     */
    @NonNull
    public NavFilterFactory getNavFilterFactory() {
        return new NavFilterFactory(false, null, new DeviceConfiguration(DeviceOs.ANDROID, true, true, true, true));
    }

    /**
     * @return the building's position, from which the magnetic declination is worked out
     */
    @NonNull
    public SLCoordinate2D getHeadingParameters() {
        return headingParameters;
    }

    @NonNull
    public Map<SubMapId, NetworkMap> getSubMaps() {
        return subMaps;
    }

    /**
     * @return the sub-map, or null when the map has none with that id
     */
    @Nullable
    public NetworkMap getSubMap(@NonNull SubMapId subMapId) {
        return subMaps.get(subMapId);
    }

    /**
     * @return the whole building as one map with its radio data (the only sub-map when there is
     * one), or null when the map file has no radios
     */
    @Nullable
    public IndoorNetworkMap getMapData() {
        return mapData instanceof IndoorNetworkMap ? (IndoorNetworkMap) mapData : null;
    }

    @Override
    public String toString() {
        return "BuildingMap [" + version + ", subMaps=" + subMaps.keySet() + "]";
    }

    /**
     * The bytes of the map file a map was read from.
     */
    public static final class Record {

        private final File file;

        Record(File file) {
            this.file = file;
        }

        @NonNull
        public byte[] getBytes() throws IOException {
            if (file == null) {
                throw new IOException("The map was not read from a file");
            }
            return FilesKt.readBytes(file);
        }
    }

    private static final class SubMapDefinition {
        final NetworkMap.SubMapInfo info;
        final GeoCoordinate2D referencePoint;
        final List<NetworkMap.FloorInfo> floors;

        SubMapDefinition(NetworkMap.SubMapInfo info, GeoCoordinate2D referencePoint, List<NetworkMap.FloorInfo> floors) {
            this.info = info;
            this.referencePoint = referencePoint;
            this.floors = floors;
        }
    }
}
