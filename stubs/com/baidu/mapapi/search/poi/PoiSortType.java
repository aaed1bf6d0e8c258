// Stand-in for the Baidu Map search SDK, which can't be had: the order of search results.
package com.baidu.mapapi.search.poi;

public enum PoiSortType {
    comprehensive,
    distance_from_near_to_far
}
