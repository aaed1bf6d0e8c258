/*
 * Sorts spot beans nearest first by comparing getDistance(); both arguments are cast to the spot
 * type, so any other element throws ClassCastException, and equal distances give 0.
 */
package com.braritor.util;

import com.braritor.bean.BaiduFeatureSpot;

import java.util.Comparator;

// 用户根据距离远近展示百度特色景点
public class DistanceComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {

        int result = 0;
        BaiduFeatureSpot blhs = (BaiduFeatureSpot) lhs;
        BaiduFeatureSpot brhs = (BaiduFeatureSpot) rhs;

        if (blhs.getDistance() > brhs.getDistance()) {
            result = 1;
        } else if (blhs.getDistance() < brhs.getDistance()) {
            result = -1;
        }

        return result;
    }
}
