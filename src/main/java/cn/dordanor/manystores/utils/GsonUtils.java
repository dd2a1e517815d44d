/*
 * Parses JSON text into an instance of the given class, using one Gson instance shared by all
 * calls.
 */
package cn.dordanor.manystores.utils;

import com.google.gson.Gson;

/**
 * json 与实体的转换
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    public static <T> T JsonToBean(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
