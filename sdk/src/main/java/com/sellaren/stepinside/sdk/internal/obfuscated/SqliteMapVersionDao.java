/*
 * Implements map version storage over one writable SQLite connection opened in the constructor and
 * released by close. For the SLI type only, insert first removes earlier rows with the same key,
 * so SLI keeps one version per key while SLNR rows accumulate. Queries bind values as arguments,
 * and readEntry turns the first matching row into an entry. deleteByKey also removes map files
 * from the file store once no remaining row names them.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sellaren.stepinside.sdk.internal.obfuscated.MapVersionEntry.MapType;

import java.util.HashSet;
import java.util.Set;

public class SqliteMapVersionDao implements MapVersionDao {

	private final MapVersionDbHelper helper;
	private final SQLiteDatabase database;
	/**
	 * This order fixes the indices readEntry reads (0 for id through 4 for type), so the two must
	 * change together.
	 */
	private final static String[] columns = { "_id",
			"map_key",
			"version_id",
			"file_name",
			"map_type" };

	private final FileStore fileStore;

	public SqliteMapVersionDao(Context context) {
		super();
		this.helper = new MapVersionDbHelper(context);
		// Opening the writable database creates the table on first use through the helper's
		// onCreate.
		this.database = this.helper.getWritableDatabase();

		this.fileStore = new FileStoreImpl(context);
	}
	
	@Override
	public void close() {
		this.helper.close();
	}
	
	@Override
	public MapVersionEntry insert(String key, String version, String fileName, MapType mapType) {
		// SLI replaces the earlier row, and deleting it also removes the old files if nothing else
		// names them. SLNR rows are simply appended.
		if (mapType == MapType.SLI) {
			deleteByKey(key, mapType);
		}
		final ContentValues insertValues = new ContentValues();
		insertValues.put("map_key", key);
		insertValues.put("version_id", version);
		insertValues.put("file_name", fileName);
		insertValues.put("map_type", mapType.name());

		// The new row is read back by its id so the returned entry carries the generated _id.
		final long rowId = this.database.insert("map_version", null,
				insertValues);
		final String selection = "_id = " + rowId;
		final Cursor cursor = this.database.query("map_version", columns,
				selection, null, null, null, null);
		cursor.moveToFirst();

		final MapVersionEntry mapVersion = readEntry(cursor);
		cursor.close();
		return mapVersion;
	}
	
	@Override
	public void clear() {
		// Removes every row but, unlike deleteByKey, leaves map files in place.
		this.database.delete("map_version", null, null);
	}

	@Override
	public void deleteByKey(String key, MapType mapType) {
		final String whereClause = "map_key = ? AND map_type = ?";
		// String.valueOf turns a null key into the text "null", so such a key matches only rows
		// storing that text.
		final String[] whereArgs = { String.valueOf(key), mapType.name() };
		final Cursor cursor = this.database.query(
				"map_version", columns, whereClause, whereArgs, null, null,
				null);
		if (cursor.getCount() == 0) {
			cursor.close();
			return;
		}
		cursor.moveToFirst();
		// Rows are deleted while iterating, and the entries are kept for the file cleanup that
		// follows once all rows for the key are gone.
		final Set<MapVersionEntry> toBeDeleted = new HashSet<MapVersionEntry>();
		while (cursor.isAfterLast() == false) {
			MapVersionEntry mv = readEntry(cursor);
			toBeDeleted.add(mv);
			this.database.delete("map_version",
					"_id = " + mv.getId(), null);
			cursor.moveToNext();
		}
		cursor.close();
		// delete map files
		for (MapVersionEntry mapVersion : toBeDeleted) {
			final String selection = "file_name = ?";
			final String[] selectionArgs = { String.valueOf(mapVersion.getFileName()) };
			// This runs after the key's rows are gone, so a file is kept only if a row of another
			// key or type still names it. For example, if keys A and B both use file f, deleting A
			// keeps f.
			final Cursor fileCursor = this.database.query(
					"map_version", columns, selection, selectionArgs, null, null,
					null);
			// if there is no other entry with the same file name then delete
			if (fileCursor.getCount() == 0) {
				this.fileStore.deleteFile(mapVersion.getFileName());
				// Besides the map file, this removes a JSON info file named from the version id
				// and a .bin file named from the file name.
				this.fileStore.deleteFile(mapVersion.getVersionId() + "_mapInfo.json");
				this.fileStore.deleteFile(mapVersion.getFileName() + ".bin");
			}
			fileCursor.close();
		}
	}

	@Override
	public MapVersionEntry findByKey(String key, MapType mapType) {
		final String whereClause = "map_key = ? AND map_type = ?";
		final String[] whereArgs = { String.valueOf(key), mapType.name() };
		// When several rows match, as SLNR allows, the first one the query returns is used; no
		// ordering is requested.
		final Cursor cursor = this.database.query(
				"map_version", columns, whereClause, whereArgs, null, null,
				null);
		if (cursor.getCount() == 0) {
			cursor.close();
			return null;
		}
		cursor.moveToFirst();
		final MapVersionEntry mapVersion = readEntry(cursor);

		cursor.close();
		return mapVersion;
	}

	@Override
	public MapVersionEntry findByVersion(String version, MapType mapType) {
		final String whereClause = "version_id = ? AND map_type = ?";
		final String[] whereArgs = { String.valueOf(version), mapType.name() };
		final Cursor cursor = this.database.query(
				"map_version", columns, whereClause, whereArgs, null, null,
				null);
		// Returns null when nothing matches; otherwise, like findByKey, it takes the first row
		// returned.
		if (cursor.getCount() == 0) {
			cursor.close();
			return null;
		}
		cursor.moveToFirst();
		final MapVersionEntry mapVersion = readEntry(cursor);
		cursor.close();
		return mapVersion;
	}
	
	@Override
	public boolean exists(String key, String currentVersion, MapType mapType) {
		final String whereClause = "map_key = ? AND version_id = ? AND map_type = ?";
		final String[] whereArgs = { String.valueOf(key), String.valueOf(currentVersion), mapType.name() };
		final Cursor cursor = this.database.query(
				"map_version", columns, whereClause, whereArgs, null, null,
				null);
		// Only the row count matters: the result is true when at least one row matches all three
		// values.
		if (cursor.getCount() == 0) {
			cursor.close();
			return false;
		}
		cursor.close();
		return true;
	}

	/**
	 * Expects a cursor already positioned on a row whose columns follow the columns array. It
	 * throws IllegalArgumentException if map_type holds unknown text.
	 */
	public MapVersionEntry readEntry(final Cursor cursor) {
		final MapVersionEntry entry = new MapVersionEntry();

		long id = cursor.getLong(0);
		String key = cursor.getString(1);
		String version = cursor.getString(2);
		String fileName = cursor.getString(3);
		String mapType = cursor.getString(4);

		entry.setId(id);
		entry.setMapKey(key);
		entry.setVersionId(version);
		entry.setFileName(fileName);
		entry.setMapType(MapType.fromValue(mapType));
		return entry;
	}
}
