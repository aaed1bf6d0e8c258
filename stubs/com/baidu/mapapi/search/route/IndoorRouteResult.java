// Stand-in for the Baidu route search SDK, which can't be had: there is no route service, so each search answers RESULT_NOT_FOUND.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class IndoorRouteResult extends SearchResult {
}
