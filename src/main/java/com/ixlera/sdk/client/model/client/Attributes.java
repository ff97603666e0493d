package com.ixlera.sdk.client.model.client;

import java.util.HashMap;

/**
 * Use this class to store custom customer attributes.
 */
public class Attributes {

    /**
     * Insertion order is not kept. Because add puts into a HashMap, a repeated key replaces the
     * earlier value.
     */
    private final HashMap<String, String> properties = new HashMap<>();

    /**
     * Adds key of custom attribute (String type) to property map.
     *
     * @param key
     * @param value
     */
    public Attributes add(String key, String value) {
        // HashMap allows a null key and null values, so neither is rejected here.
        properties.put(key, value);
        return this;
    }

    /**
     * Returns property map.
     *
     * @return properties
     */
    public HashMap<String, String> getProperties() {
        // Returns the live map, not a copy; the setAttributes methods store this same instance.
        return properties;
    }
}
