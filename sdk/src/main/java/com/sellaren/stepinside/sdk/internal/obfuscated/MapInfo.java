package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * What a positioning session tells about the map it runs on. Every field is null when no map is
 * loaded.
 */
public final class MapInfo {

    private final MapVersion version;
    private final String name;
    private final String description;
    private final String label;

    public MapInfo(MapVersion version, String name, String description, String label) {
        this.version = version;
        this.name = name;
        this.description = description;
        this.label = label;
    }

    public MapVersion getVersion() {
        return version;
    }

    public String getMapId() {
        return version == null ? null : version.getMapId();
    }

    public String getMapVersionId() {
        return version == null ? null : version.getId();
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getLabel() {
        return label;
    }
}
