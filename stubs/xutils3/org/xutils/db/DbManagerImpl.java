/*
 * Stand-in for xUtils 3 (org.xutils): the database manager on Android's SQLite. A table is created
 * from its entity's annotations when first used; values are always bound as parameters.
 */
package org.xutils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;
import org.xutils.x;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DbManagerImpl implements DbManager {
    private final DaoConfig config;
    private final SQLiteDatabase database;
    private final Map<Class<?>, TableEntity<?>> tables = new HashMap<>();

    private DbManagerImpl(DaoConfig config) {
        this.config = config;
        this.database = x.app().openOrCreateDatabase(config.getDbName(), Context.MODE_PRIVATE, null);
        int old = database.getVersion();
        if (old != config.getDbVersion()) {
            if (old != 0 && config.getDbUpgradeListener() != null) {
                config.getDbUpgradeListener().onUpgrade(this, old, config.getDbVersion());
            }
            database.setVersion(config.getDbVersion());
        }
    }

    /**
     * This stub opens a new manager and database handle on every call, while xUtils 3 keeps one
     * manager per DaoConfig and returns it again.
     */
    public static DbManagerImpl getInstance(DaoConfig config) {
        return new DbManagerImpl(config);
    }

    /** The entity's table, created (with its onCreated SQL, then the listener) if it is not there yet. */
    @SuppressWarnings("unchecked")
    private synchronized <T> TableEntity<T> table(Class<T> type) {
        TableEntity<T> table = (TableEntity<T>) tables.get(type);
        if (table == null) {
            table = new TableEntity<>(type);
            try (Cursor c = database.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?",
                    new String[]{table.getName()})) {
                if (!c.moveToFirst()) {
                    database.execSQL(table.createTableSql());
                    if (!table.getOnCreated().isEmpty()) {
                        database.execSQL(table.getOnCreated());
                    }
                    if (config.getTableCreateListener() != null) {
                        config.getTableCreateListener().onTableCreated(this, table);
                    }
                }
            }
            tables.put(type, table);
        }
        return table;
    }

    @Override
    public void saveOrUpdate(Object entity) throws DbException {
        try {
            TableEntity<?> table = table(entity.getClass());
            ContentValues values = table.toValues(entity);
            if (!table.isAutoId()) {
                database.replaceOrThrow(table.getName(), null, values);
                return;
            }
            Object id = table.getId().get(entity);
            if (id != null && ((Number) id).longValue() != 0) {
                database.update(table.getName(), values, "\"" + TableEntity.columnName(table.getId()) + "\" = ?",
                        new String[]{id.toString()});
                return;
            }
            long rowId = database.insertOrThrow(table.getName(), null, values);
            Class<?> idType = table.getId().getType();
            table.getId().set(entity, idType == int.class || idType == Integer.class ? (Object) (int) rowId : rowId);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    @Override
    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return selector(entityType).findAll();
    }

    @Override
    public int delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        try {
            TableEntity<?> table = table(entityType);
            return database.delete(table.getName(), whereBuilder.getSql(), whereBuilder.getArgs());
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    @Override
    public <T> Selector<T> selector(Class<T> entityType) throws DbException {
        try {
            return new Selector<>(this, table(entityType));
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    <T> List<T> query(TableEntity<T> table, String sql) throws DbException {
        List<T> result = new ArrayList<>();
        try (Cursor c = database.rawQuery(sql, null)) {
            while (c.moveToNext()) {
                result.add(table.fromCursor(c));
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
        return result;
    }
}
