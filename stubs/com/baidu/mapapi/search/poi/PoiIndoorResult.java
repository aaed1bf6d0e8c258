// Stand-in for the Baidu Map search SDK, which can't be had: a detail answer of a search.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
