/*
 * Declares storage of map version records addressed by map key, version id and map type. Being
 * Closeable, an instance must be closed to release its store.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.sellaren.stepinside.sdk.internal.obfuscated.MapVersionEntry.MapType;

import java.io.Closeable;

public interface MapVersionDao extends Closeable {

	public MapVersionEntry insert(String mapKey, String versionId, String fileName, MapType mapType);

	public void clear();
	
	public void deleteByKey(String mapKey, MapType mapType);
	
	public MapVersionEntry findByKey(String mapKey, MapType mapType);
	
	public MapVersionEntry findByVersion(String versionId, MapType mapType);
	
	public boolean exists(String mapKey, String versionId, MapType mapType);

	@Override
	public void close();
	
}
