/*
 * Creates the SQLite database holding the map_version table: an autoincrement _id plus text
 * columns for key, version, file name and type. onUpgrade is empty, so raising the version leaves
 * the existing table unchanged.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MapVersionDbHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "SLIndoorLocationSDK_mapversions.db";
	private static final int DATABASE_VERSION = 1;
	
	
	public MapVersionDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(
				"CREATE TABLE map_version"
				+ " ( _id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " map_key TEXT,"
				+ " version_id TEXT,"
				+ " file_name TEXT,"
				+ " map_type TEXT);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
}
