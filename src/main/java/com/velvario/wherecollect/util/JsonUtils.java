package com.velvario.wherecollect.util;

import com.google.gson.Gson;

public class JsonUtils {
    private static final Gson GSON = new Gson();

    /** The object as JSON text. */
    public static String jsonFromObject(Object object) {
        return GSON.toJson(object);
    }
}
