package com.priralor.okrest.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

/**
 * The result of a REST call as its subscribers and listeners read it. The server answers
 * {"error": code, "message": text, "val": payload}; error 0 is success, a positive error carries
 * the message to show. A call that got no answer reads as error 1.
 */
public class RestEvent {
    private RestParams params;
    private int error;
    private String message;
    private String val;

    public void setParams(RestParams params) {
        this.params = params;
        String result = params == null ? null : params.getResult();
        JSONObject json = null;
        try {
            json = JSON.parseObject(result, Feature.OrderedField);
        } catch (RuntimeException e) {
            json = null;
        }
        if (json == null) {
            error = 1;
            message = "网络连接失败";
            return;
        }
        error = json.getIntValue("error");
        message = json.getString("message");
        val = json.getString("val");
    }

    public RestParams getParams() {
        return params;
    }

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public String getVal() {
        return val;
    }

    public String getAction() {
        return params == null ? null : params.getAction();
    }

    /**
     * A value that the call sent, by its field name.
     */
    public String getParamByName(String name) {
        if (params == null || params.getParams() == null) {
            return null;
        }
        try {
            JSONObject sent = JSON.parseObject(params.getParams());
            return sent == null ? null : sent.getString(name);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The @Term value that the call carried (e.g. the scanned text), handed back with its result.
     */
    public String getUri() {
        return params == null ? null : params.getProviderUri();
    }
}
