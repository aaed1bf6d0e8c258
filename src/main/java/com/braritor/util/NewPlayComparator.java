/*
 * Puts items with IsExper true ahead of false ones; equal items compare as 0, so a stable sort
 * keeps their order.
 */
package com.braritor.util;

import com.braritor.bean.NewPlayRecommend;

import java.util.Comparator;

/**
 * 必玩推荐排序：体验项目在前，其余保持原顺序
 */
public class NewPlayComparator implements Comparator<NewPlayRecommend> {
    @Override
    public int compare(NewPlayRecommend a, NewPlayRecommend b) {
        return Boolean.compare(b.IsExper, a.IsExper);
    }
}
