package com.braritor.net.event.user;

import com.braritor.data.model.UserZone;
import com.braritor.util.JsonUtils;
import com.priralor.okrest.model.RestEvent;

/**
 * 登录用户空间（myZone）的回应
 */
public class LoginResponse extends RestEvent {

    public UserZone getZone() {
        return JsonUtils.parseObject(getVal(), UserZone.class);
    }
}
