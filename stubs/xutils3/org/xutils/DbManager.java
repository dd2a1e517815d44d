/*
 * Stand-in for xUtils 3 (org.xutils): the database manager and its settings.
 */
package org.xutils;

import org.xutils.db.Selector;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;

import java.util.List;

public interface DbManager {

    /** Inserts the entity, or replaces the row with the same id. */
    void saveOrUpdate(Object entity) throws DbException;

    <T> List<T> findAll(Class<T> entityType) throws DbException;

    int delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException;

    <T> Selector<T> selector(Class<T> entityType) throws DbException;

    interface TableCreateListener {
        void onTableCreated(DbManager db, TableEntity<?> table);
    }

    interface DbUpgradeListener {
        void onUpgrade(DbManager db, int oldVersion, int newVersion);
    }

    class DaoConfig {
        String dbName = "xUtils.db";
        int dbVersion = 1;
        /**
         * Nothing here reads allowTransaction, so writes run without the explicit transactions
         * that xUtils 3 opens when it is true.
         */
        boolean allowTransaction = true;
        TableCreateListener tableCreateListener;
        DbUpgradeListener dbUpgradeListener;

        public DaoConfig setDbName(String dbName) {
            this.dbName = dbName;
            return this;
        }

        public DaoConfig setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
            return this;
        }

        public DaoConfig setAllowTransaction(boolean allowTransaction) {
            this.allowTransaction = allowTransaction;
            return this;
        }

        public DaoConfig setTableCreateListener(TableCreateListener listener) {
            this.tableCreateListener = listener;
            return this;
        }

        public DaoConfig setDbUpgradeListener(DbUpgradeListener listener) {
            this.dbUpgradeListener = listener;
            return this;
        }

        public String getDbName() {
            return dbName;
        }

        public int getDbVersion() {
            return dbVersion;
        }

        public TableCreateListener getTableCreateListener() {
            return tableCreateListener;
        }

        public DbUpgradeListener getDbUpgradeListener() {
            return dbUpgradeListener;
        }
    }
}
