package com.braritor.net.event.user;

import com.braritor.data.model.UserZone;
import com.braritor.util.JsonUtils;
import com.braritor.net.response.RestResponse;

/**
 * The answer of myZone: val is the user's zone.
 */
public class LoginResponse extends RestResponse {

    public UserZone getZone() {
        return JsonUtils.parseObject(getVal(), UserZone.class);
    }
}
