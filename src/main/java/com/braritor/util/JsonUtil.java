package com.braritor.util;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * fastjson 解析工具
 */
public class JsonUtil {

    public static <T> T parseObject(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }

    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        return JSON.parseArray(text, clazz);
    }
}
