// Stand-in for xUtils' com.lidroid.xutils.db.sqlite.Selector (xUtils is not served): a query on
// an entity's table, turned into SQL by DbUtils. Values go in as parameters.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class Selector {
    private final Class<?> entityType;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> whereArgs = new ArrayList<>();
    private String orderBy;
    private int limit;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String columnName, String op, Object value) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append('"').append(columnName).append("\" ").append(op).append(" ?");
        whereArgs.add(value);
        return this;
    }

    public Selector orderBy(String columnName, boolean desc) {
        orderBy = '"' + columnName + '"' + (desc ? " DESC" : " ASC");
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** The SQL after "SELECT * FROM table": where, order and limit. */
    public String getClauses() {
        StringBuilder sql = new StringBuilder();
        if (where.length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit > 0) {
            sql.append(" LIMIT ").append(limit);
        }
        return sql.toString();
    }

    public String[] getWhereArgs() {
        String[] args = new String[whereArgs.size()];
        for (int i = 0; i < args.length; i++) {
            args[i] = String.valueOf(whereArgs.get(i));
        }
        return args;
    }
}
