/*
 * Read-only pair of a data ID and a page number; the constructor takes dataId first and page
 * second.
 */
package com.braritor.event;

public class PagedDataRef {
    private int page;
    private int dataId;

    public PagedDataRef(int dataId, int page) {
        this.page = page;
        this.dataId = dataId;
    }

    public int getDataId() {
        return dataId;
    }

    public int getPage() {
        return page;
    }
}
