/*
 * Mutable pair of long begin and end values, both zero until set; no order between them is
 * enforced.
 */
package com.braritor.event;

public class BeginEnd {
    private long begin;
    private long end;

    public long getBegin() {
        return begin;
    }

    public void setBegin(long begin) {
        this.begin = begin;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }
}
