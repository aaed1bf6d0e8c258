package com.braritor.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON through Gson; text that doesn't parse gives null.
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        try {
            List<T> list = new ArrayList<>();
            List<Object> raw = gson.fromJson(json, new TypeToken<List<Object>>() {
            }.getType());
            if (raw == null) {
                return null;
            }
            for (Object o : raw) {
                list.add(gson.fromJson(gson.toJson(o), clazz));
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }
}
