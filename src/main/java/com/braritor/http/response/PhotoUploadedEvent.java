package com.braritor.http.response;

import com.priralor.okrest.model.RestEvent;

public class PhotoUploadedEvent extends RestEvent {

    /** The address the uploaded picture got on the server (the answer's payload). */
    public String getServer() {
        return getVal();
    }
}
