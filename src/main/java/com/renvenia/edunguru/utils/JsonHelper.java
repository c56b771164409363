package com.renvenia.edunguru.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.util.List;
import java.util.Map;

/**
 * Turns the plain Java values Firebase hands out (maps, lists, strings, numbers) into org.json
 * values, so the chat screens can read them as JSONObjects.
 */
public class JsonHelper {

    /**
     * A Map becomes a JSONObject and a List or array a JSONArray, converted all the way down;
     * anything else is returned as JSONObject.wrap gives it.
     */
    public static Object toJSON(Object object) throws JSONException {
        if (object instanceof Map) {
            JSONObject json = new JSONObject();
            Map<?, ?> map = (Map<?, ?>) object;
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                json.put(String.valueOf(entry.getKey()), toJSON(entry.getValue()));
            }
            return json;
        } else if (object instanceof List) {
            JSONArray json = new JSONArray();
            for (Object value : (List<?>) object) {
                json.put(toJSON(value));
            }
            return json;
        } else if (object != null && object.getClass().isArray()) {
            JSONArray json = new JSONArray();
            for (int i = 0; i < Array.getLength(object); i++) {
                json.put(toJSON(Array.get(object, i)));
            }
            return json;
        } else {
            return JSONObject.wrap(object);
        }
    }
}
