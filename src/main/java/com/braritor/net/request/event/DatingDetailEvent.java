/*
 * Reads the RestEvent's val text as JSON and builds a DatingDetailInfo from it anew on each
 * getDetail call.
 */
package com.braritor.net.request.event;

import com.braritor.data.model.DatingDetailInfo;
import com.braritor.util.JsonUtils;
import com.priralor.okrest.model.RestEvent;

/**
 * 约伴详情的回应
 */
public class DatingDetailEvent extends RestEvent {

    public DatingDetailInfo getDetail() {
        return JsonUtils.parseObject(getVal(), DatingDetailInfo.class);
    }
}
