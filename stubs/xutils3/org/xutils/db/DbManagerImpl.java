/*
 * Stand-in for xUtils 3 (org.xutils): the database manager on Android's SQLite.
 */
package org.xutils.db;

import android.database.sqlite.SQLiteDatabase;

import org.xutils.DbManager;
import org.xutils.x;

public final class DbManagerImpl implements DbManager {
    private final DaoConfig config;
    private final SQLiteDatabase database;

    private DbManagerImpl(DaoConfig config) {
        this.config = config;
        this.database = x.app().openOrCreateDatabase(config.getDbName(), 0, null);
        int old = database.getVersion();
        if (old != config.getDbVersion()) {
            if (old != 0 && config.getDbUpgradeListener() != null) {
                config.getDbUpgradeListener().onUpgrade(this, old, config.getDbVersion());
            }
            database.setVersion(config.getDbVersion());
        }
    }

    public static DbManagerImpl getInstance(DaoConfig config) {
        return new DbManagerImpl(config);
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }
}
