/*
 * Orders must-play items by sort number, smallest first; comparing sort 2 with 5 gives -3.
 */
package com.braritor.util;

import com.braritor.bean.MustPlay;

import java.util.Comparator;

/**
 * 必玩排序：按服务器给的序号从小到大
 */
public class MustPlayComparator implements Comparator<MustPlay> {
    @Override
    public int compare(MustPlay a, MustPlay b) {
        return a.getSort() - b.getSort();
    }
}
