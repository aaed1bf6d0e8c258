/*
 * Orders assist points by ascending distance with Float.compare, which puts NaN after every
 * number.
 */
package com.braritor.util;

import com.braritor.model.map.AssistPoint;

import java.util.Comparator;

/**
 * 配套设施按距离由近到远。
 */
public class AssistDistanceComparator implements Comparator<AssistPoint> {
    @Override
    public int compare(AssistPoint a, AssistPoint b) {
        return Float.compare(a.getDistance(), b.getDistance());
    }
}
