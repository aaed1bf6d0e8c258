package com.braritor.net.event;

import com.priralor.okrest.model.RestEvent;

/**
 * 带请求参数的请求结果。
 */
public class UrlEvent {

    /** 结果里可按参数名取回请求发出的值。 */
    public static class ParamEvent extends RestEvent {
    }

    /** The answer of experMT (an experience marked as been to). */
    public static class ExperienceMethodSpec extends RestEvent {
    }
}
