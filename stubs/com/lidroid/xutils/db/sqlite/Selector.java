// Stand-in for xUtils' (com.lidroid.xutils) Selector, which can't be had: the rows of one bean
// class matching AND-joined conditions, in an order.
package com.lidroid.xutils.db.sqlite;

public class Selector {
    private final Class<?> entityType;
    private WhereBuilder where;
    private String orderBy;
    private int limit;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String column, String op, Object value) {
        where = WhereBuilder.b(column, op, value);
        return this;
    }

    public Selector and(String column, String op, Object value) {
        where.and(column, op, value);
        return this;
    }

    public Selector orderBy(String column, boolean desc) {
        orderBy = '"' + column + "\" " + (desc ? "DESC" : "ASC");
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    /** The row limit as SQL takes it, or null for all rows. */
    public String getLimit() {
        return limit > 0 ? String.valueOf(limit) : null;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public WhereBuilder getWhere() {
        return where;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public static String whereSql(WhereBuilder where) {
        return where == null ? null : where.getSql();
    }

    public static String[] whereArgs(WhereBuilder where) {
        return where == null ? null : where.getArgs();
    }
}
