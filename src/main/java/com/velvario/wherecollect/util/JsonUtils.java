/*
 * Encodes an object with ApiUtils' shared Gson, the same settings the requests use.
 */
package com.velvario.wherecollect.util;

public class JsonUtils {
    /** The object as JSON text. */
    public static String jsonFromObject(Object object) {
        return ApiUtils.GSON.toJson(object);
    }
}
