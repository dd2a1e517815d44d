/*
 * Stand-in for xUtils 3 (org.xutils): a table made from an entity class, read from its
 * @Table and @Column annotations; moves field values (String, Date, int, long) to and from rows.
 */
package org.xutils.db.table;

import android.content.ContentValues;
import android.database.Cursor;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TableEntity<T> {
    private final Class<T> entityType;
    private final String name;
    private final String onCreated;
    private final List<Field> columns = new ArrayList<>();
    private Field id;

    public TableEntity(Class<T> entityType) {
        this.entityType = entityType;
        Table table = entityType.getAnnotation(Table.class);
        this.name = table.name();
        this.onCreated = table.onCreated();
        for (Field f : entityType.getDeclaredFields()) {
            Column c = f.getAnnotation(Column.class);
            if (c != null) {
                f.setAccessible(true);
                columns.add(f);
                if (c.isId()) {
                    id = f;
                }
            }
        }
    }

    public Class<T> getEntityType() {
        return entityType;
    }

    public String getName() {
        return name;
    }

    public String getOnCreated() {
        return onCreated;
    }

    public Field getId() {
        return id;
    }

    public boolean isAutoId() {
        return id != null && id.getAnnotation(Column.class).autoGen();
    }

    public static String columnName(Field f) {
        return f.getAnnotation(Column.class).name();
    }

    public String createTableSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name).append("\" (");
        for (Field f : columns) {
            if (f != columns.get(0)) {
                sql.append(", ");
            }
            Column c = f.getAnnotation(Column.class);
            // Every column that is not a String is declared INTEGER, so a double field stored
            // through toValues loses its fraction; xUtils 3 maps types such as double to REAL and
            // byte[] to BLOB.
            sql.append('"').append(c.name()).append(f.getType() == String.class ? "\" TEXT" : "\" INTEGER");
            if (c.isId()) {
                sql.append(c.autoGen() ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            } else {
                sql.append(' ').append(c.property());
            }
        }
        return sql.append(')').toString();
    }

    /** The entity's column values; the id is left out when the database generates it. */
    public ContentValues toValues(Object entity) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field f : columns) {
            if (f == id && isAutoId()) {
                continue;
            }
            Object v = f.get(entity);
            String col = columnName(f);
            if (v == null) {
                values.putNull(col);
            } else if (v instanceof Date) {
                values.put(col, ((Date) v).getTime());
            } else if (v instanceof Number) {
                values.put(col, ((Number) v).longValue());
            } else {
                values.put(col, v.toString());
            }
        }
        return values;
    }

    public T fromCursor(Cursor cursor) throws ReflectiveOperationException {
        T entity = entityType.getDeclaredConstructor().newInstance();
        for (Field f : columns) {
            int i = cursor.getColumnIndex(columnName(f));
            if (i < 0 || cursor.isNull(i)) {
                continue;
            }
            // Fields of any other type keep their default value here, while xUtils 3 also reads
            // types such as boolean, double and byte[] through its column converters.
            Class<?> t = f.getType();
            if (t == String.class) {
                f.set(entity, cursor.getString(i));
            } else if (t == Date.class) {
                f.set(entity, new Date(cursor.getLong(i)));
            } else if (t == int.class || t == Integer.class) {
                f.set(entity, cursor.getInt(i));
            } else if (t == long.class || t == Long.class) {
                f.set(entity, cursor.getLong(i));
            }
        }
        return entity;
    }
}
