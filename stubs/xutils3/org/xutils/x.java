/*
 * Stand-in for xUtils 3 (org.xutils): the entry point, its database part on Android's SQLite.
 */
package org.xutils;

import android.app.Application;

import org.xutils.db.DbManagerImpl;

public final class x {
    private static Application app;

    /**
     * This gives null until Ext.init has run, unlike xUtils 3, which throws a RuntimeException
     * asking for x.Ext.init.
     */
    public static Application app() {
        return app;
    }

    public static DbManager getDb(DbManager.DaoConfig daoConfig) {
        return DbManagerImpl.getInstance(daoConfig);
    }

    public static class Ext {
        public static void init(Application application) {
            app = application;
        }
    }
}
