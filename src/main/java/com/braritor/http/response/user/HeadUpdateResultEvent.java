package com.braritor.http.response.user;

import com.priralor.okrest.model.RestEvent;

public class HeadUpdateResultEvent extends RestEvent {

    /** The answer as text (the new head picture's address). */
    public String getResult() {
        return getVal();
    }
}
