// Stand-in for the Umeng share SDK's (old API) request type, which can't be had.
package com.umeng.socialize.controller;

public enum RequestType {
    SOCIAL
}
