/*
 * Stand-in for xUtils 3 (org.xutils): a table made from an entity class.
 */
package org.xutils.db.table;

public class TableEntity<T> {
    private final Class<T> entityType;

    public TableEntity(Class<T> entityType) {
        this.entityType = entityType;
    }

    public Class<T> getEntityType() {
        return entityType;
    }
}
