/*
 * Plain record of one map_version row (id, key, version id, file name and map type), filled in by
 * the SQLite DAO from a cursor.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class MapVersionEntry {

    private long id;

    private String mapKey;

    private String versionId;

    private String fileName;
    
    private MapType mapType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMapKey(String mapKey) {
        this.mapKey = mapKey;
    }

    public String getVersionId() {
        return versionId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setMapType(MapType mapType) {
        this.mapType = mapType;
    }
    
    @Override
    public String toString() {
        return "MapVersionEntry [id=" + id + ", mapKey=" + mapKey + ", versionId=" + versionId
                + ", fileName=" + fileName + ", mapType=" + mapType + "]";
    }


    /**
     * Stored in the map_type column by enum name, which equals getValue for both constants.
     */
    public enum MapType {
        SLI("SLI"),
        SLNR("SLNR");

        private final String value;

        private MapType(String value) {
            this.value = value;
        }

       public String getValue() {
           return value;
       }

       /**
        * Matching ignores case. Any other text, including null, throws IllegalArgumentException,
        * so a row holding such a value fails the whole read.
        */
       public static MapType fromValue(String value) {
    	   for (MapType mapType: MapType.values()) {
    		   if (mapType.getValue().equalsIgnoreCase(value)) {
    			   return mapType;
    		   }
    	   }
		 throw new IllegalArgumentException();
       }
    }
    
}
