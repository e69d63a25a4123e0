package com.calletro.util.serialization;

import com.google.gson.Gson;

/**
 * The SDK's one Gson, and JSON in and out of it.
 */
public class SerializationUtils {
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * A null or empty json gives null.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return gson.fromJson(json, classOfT);
    }
}
