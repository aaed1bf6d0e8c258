/*
 * Offset and row count for paged queries, carried by CommodityQuery; both default to 0 until set.
 */
package com.braritor.model;

public class Pagination {
    private int offset;
    private int rows;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }
}
