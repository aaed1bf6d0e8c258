/*
 * Search request for tour guides, mapped to capitalized JSON keys such as CityId and PageIndex;
 * the int fields default to 0 and filters to null.
 */
package com.braritor.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.braritor.bean.TourGuideSearchTag;

import java.util.List;

public class TourGuideSearchRequest {
    @JSONField(name = "CityId")
    public int cityId;
    @JSONField(name = "PageIndex")
    public int pageIndex;
    @JSONField(name = "PageSize")
    public int pageSize;
    @JSONField(name = "Filters")
    public List<TourGuideSearchTag> filters;
}
