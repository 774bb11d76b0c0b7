/*
 * Each createDao call builds a new SQLite-backed DAO for the held Android context. Each one opens
 * its own database connection, which its caller must close.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.Context;

public final class MapVersionDaoFactory implements MapVersionDaoProvider
{
    private final Context context;
    
    public SqliteMapVersionDao createSqliteDao() {
        return new SqliteMapVersionDao(this.context);
    }
    
    @Override
    public MapVersionDao createDao() {
        return this.createSqliteDao();
    }
    
    public MapVersionDaoFactory(final Context context) {
        super();
        this.context = context;
    }
}
