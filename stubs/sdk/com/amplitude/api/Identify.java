// Stand-in for the Amplitude analytics SDK's com.amplitude.api.Identify (not served by the package
// registry): the user properties to set, each kept under its operation ("$set", "$setOnce").
package com.amplitude.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Identify {

    private final JSONObject operations = new JSONObject();

    public Identify set(String property, String value) {
        return add("$set", property, value);
    }

    public Identify set(String property, String[] values) {
        return add("$set", property, toArray(values));
    }

    public Identify set(String property, int value) {
        return add("$set", property, value);
    }

    public Identify setOnce(String property, String value) {
        return add("$setOnce", property, value);
    }

    public Identify setOnce(String property, String[] values) {
        return add("$setOnce", property, toArray(values));
    }

    /**
     * Naming a property again here overwrites its value and may add it under both operations,
     * unlike Amplitude's Identify, which ignores any later operation on an already used property.
     */
    private Identify add(String operation, String property, Object value) {
        try {
            JSONObject properties = operations.optJSONObject(operation);
            if (properties == null) {
                properties = new JSONObject();
                operations.put(operation, properties);
            }
            properties.put(property, value);
        } catch (JSONException ignored) {
            // an empty property name is dropped
        }
        return this;
    }

    private static JSONArray toArray(String[] values) {
        JSONArray array = new JSONArray();
        if (values != null) {
            for (String value : values) {
                array.put(value);
            }
        }
        return array;
    }
}
