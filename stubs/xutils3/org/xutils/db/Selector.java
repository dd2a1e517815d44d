/*
 * Stand-in for xUtils 3 (org.xutils): a query on one table.
 */
package org.xutils.db;

import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;

import java.util.List;

public final class Selector<T> {
    private final DbManagerImpl db;
    private final TableEntity<T> table;
    private String orderBy = "";

    Selector(DbManagerImpl db, TableEntity<T> table) {
        this.db = db;
        this.table = table;
    }

    public Selector<T> orderBy(String columnName, boolean desc) {
        orderBy += (orderBy.isEmpty() ? " ORDER BY \"" : ", \"") + columnName + (desc ? "\" DESC" : "\"");
        return this;
    }

    public List<T> findAll() throws DbException {
        return db.query(table, "SELECT * FROM \"" + table.getName() + "\"" + orderBy);
    }
}
