/*
 * Converts React Native bridge values into org.json objects, with toJsonArray and
 * readableMapToJson calling each other to recurse through nested maps and arrays. Numbers always
 * become doubles. Nulls are handled differently by container: a Null array element is skipped,
 * while a null map value is put with null, which JSONObject treats as removing the key.
 */
package com.calletro.reactnative.utils;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;

import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConversionUtils {

    /**
     * A null input yields an empty array. JSONException propagates from put(double), which rejects
     * NaN and infinite numbers.
     */
    public static JSONArray toJsonArray(ReadableArray readableArray) throws JSONException {
        JSONArray array = new JSONArray();

        if (readableArray == null) {
            return array;
        }

        for (int i = 0; i < readableArray.size(); i++) {
            switch (readableArray.getType(i)) {
                // Null elements are skipped, so the output can be shorter than the input and later
                // indexes shift down; for example [1, null, 2] becomes [1.0, 2.0].
                case Null:
                    break;
                case Boolean:
                    array.put(readableArray.getBoolean(i));
                    break;
                case Number:
                    // Array numbers are read as doubles, as map numbers are.
                    array.put(readableArray.getDouble(i));
                    break;
                case String:
                    array.put(readableArray.getString(i));
                    break;
                case Map:
                    array.put(readableMapToJson(readableArray.getMap(i)));
                    break;
                case Array:
                    array.put(toJsonArray(readableArray.getArray(i)));
                    break;
            }
        }
        return array;
    }

    /**
     * Generate a JSONObject from a React {@link ReadableMap}.
     * Returns null for a null or empty map.
     */
    @Nullable
    public static JSONObject readableMapToJson(ReadableMap readableMap) {
        JSONObject obj = new JSONObject();

        if (readableMap == null) {
            return null;
        }

        ReadableMapKeySetIterator iterator = readableMap.keySetIterator();

        // An empty map gives null rather than {}, so an empty nested map leaves its key out of the
        // parent object.
        if (!iterator.hasNextKey()) {
            return null;
        }

        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            ReadableType readableType = readableMap.getType(key);
            try {
                switch (readableType) {
                    case Null:
                        // JSONObject.put with a null value removes the mapping, so null entries do
                        // not appear in the output.
                        obj.put(key, null);
                        break;
                    case Boolean:
                        obj.put(key, readableMap.getBoolean(key));
                        break;
                    case Number:
                        // Numbers are read as doubles, so a fraction such as 2.5 is kept.
                        obj.put(key, readableMap.getDouble(key));
                        break;
                    case String:
                        obj.put(key, readableMap.getString(key));
                        break;
                    case Map:
                        obj.put(key, readableMapToJson(readableMap.getMap(key)));
                        break;
                    case Array:
                        obj.put(key, toJsonArray(readableMap.getArray(key)));
                        break;
                }
            } catch (JSONException ignored) {
            }
        }

        return obj;
    }
}
