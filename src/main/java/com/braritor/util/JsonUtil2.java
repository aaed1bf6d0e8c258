package com.braritor.util;

/**
 * JsonUtils under the name the older screens use.
 */
public class JsonUtil2 extends JsonUtils {
}
