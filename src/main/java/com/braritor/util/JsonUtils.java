/*
 * Converts between JSON text and beans with fastjson; a parse failure is logged and returns null,
 * so callers must check for null.
 */
package com.braritor.util;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON to beans and back (fastjson). Text that does not parse gives null.
 */
public class JsonUtils {

    public static <T> T parseObject(String text, Class<T> clazz) {
        try {
            return JSON.parseObject(text, clazz);
        } catch (RuntimeException e) {
            // LogUtil.e logs in every build, so bad text still shows up in release logs.
            LogUtil.e(e);
            return null;
        }
    }

    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        try {
            return JSON.parseArray(text, clazz);
        } catch (RuntimeException e) {
            LogUtil.e(e);
            return null;
        }
    }

    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }
}
