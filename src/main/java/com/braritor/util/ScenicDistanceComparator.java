/*
 * Sorts attractions by distance, nearest first; Double.compare also gives NaN and negative zero a
 * fixed place.
 */
package com.braritor.util;

import com.braritor.bean.AttractionInfo;

import java.util.Comparator;

/**
 * 景点按距离由近到远。
 */
public class ScenicDistanceComparator implements Comparator<AttractionInfo> {
    @Override
    public int compare(AttractionInfo a, AttractionInfo b) {
        return Double.compare(a.getDistance(), b.getDistance());
    }
}
