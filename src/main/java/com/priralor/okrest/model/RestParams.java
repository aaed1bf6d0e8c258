package com.priralor.okrest.model;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * One REST call as RestAdapter builds it: the url, the body, the event and action that carry the
 * result back, and, once RestProcess has run it, the result text. It travels as JSON in the
 * service intent and in the result broadcast.
 */
public class RestParams {
    private String postUrl;
    private String getUrl;
    private String params;
    private String mediaType;
    private String action;
    private String event;
    private String providerUri;
    private boolean network;
    private ArrayList<HeaderValuePair> headers;
    private String result;

    /**
     * A call with a post url is a POST, otherwise a GET.
     */
    public boolean isPost() {
        return !TextUtils.isEmpty(postUrl);
    }

    public String getPostUrl() {
        return postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public String getGetUrl() {
        return getUrl;
    }

    public void setGetUrl(String getUrl) {
        this.getUrl = getUrl;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getProviderUri() {
        return providerUri;
    }

    public void setProviderUri(String providerUri) {
        this.providerUri = providerUri;
    }

    public boolean isNetwork() {
        return network;
    }

    public void setNetwork(boolean network) {
        this.network = network;
    }

    public ArrayList<HeaderValuePair> getHeaders() {
        return headers;
    }

    public void setHeaders(ArrayList<HeaderValuePair> headers) {
        this.headers = headers;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
