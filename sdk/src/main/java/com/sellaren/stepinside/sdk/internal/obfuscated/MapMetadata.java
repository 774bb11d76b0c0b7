package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * The descriptive texts of a map.
 */
public final class MapMetadata {

    private final String name;
    private final String description;
    private final String label;
    private final String debugInfo;

    public MapMetadata(String name, String description, String label, String debugInfo) {
        this.name = name;
        this.description = description;
        this.label = label;
        this.debugInfo = debugInfo;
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

    /**
     * @return the text a location source shows as the map version
     */
    public String getDebugInfo() {
        return debugInfo;
    }
}
