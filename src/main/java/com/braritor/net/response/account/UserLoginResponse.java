package com.braritor.net.response.account;

import com.braritor.bean.User;
import com.braritor.util.JsonUtils;
import com.priralor.okrest.model.RestEvent;

/**
 * The answer of a login or register call: val is the logged-in user.
 */
public class UserLoginResponse extends RestEvent {

    public User getUser() {
        return JsonUtils.parseObject(getVal(), User.class);
    }
}
