package com.braritor.util;

import java.util.List;

/**
 * JSON 文本与对象互转（同 JsonUtils）。
 */
public class JsonUtil2 {

    public static <T> T parseObject(String text, Class<T> clazz) {
        return JsonUtils.parseObject(text, clazz);
    }

    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        return JsonUtils.parseArray(text, clazz);
    }

    public static String toJSONString(Object object) {
        return JsonUtils.toJSONString(object);
    }
}
