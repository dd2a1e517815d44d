/*
 * Stand-in for xUtils 3 (org.xutils): a WHERE clause whose values are bound as parameters.
 */
package org.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WhereBuilder {
    private final StringBuilder sql = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        if (sql.length() > 0) {
            sql.append(" AND ");
        }
        sql.append('"').append(columnName).append("\" ").append(op).append(" ?");
        // This stub binds a null value as the text "null", unlike xUtils 3, which writes IS NULL
        // for "=".
        args.add(String.valueOf(value instanceof Date ? ((Date) value).getTime() : value));
        return this;
    }

    public String getSql() {
        return sql.toString();
    }

    public String[] getArgs() {
        return args.toArray(new String[0]);
    }
}
