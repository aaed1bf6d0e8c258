package com.braritor.upload.event;

import com.priralor.okrest.model.RestEvent;

/**
 * A plain answer of the server; getResult is its payload text.
 */
public class RestResult extends RestEvent {

    public String getResult() {
        return getVal();
    }
}
