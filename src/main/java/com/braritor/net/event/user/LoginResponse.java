package com.braritor.net.event.user;

import com.braritor.data.model.UserZone;
import com.braritor.util.JsonUtils;
import com.priralor.okrest.model.RestEvent;

/**
 * The answer of myZone: val is the user's zone.
 */
public class LoginResponse extends RestEvent {

    public UserZone getZone() {
        return JsonUtils.parseObject(getVal(), UserZone.class);
    }
}
