package com.ixlera.sdk.event;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Class encapsulating parameters to an event.
 */
public class TrackerParams {

    /**
     * Shared with the Builder that made it, not copied.
     */
    private final HashMap<String, Object> params;

    /**
     * Returns the live map, so changes made through it change these params.
     */
    HashMap<String, Object> getParams() {
        return params;
    }

    private TrackerParams(HashMap<String, Object> params) {
        this.params = params;
    }

    /**
     * Used to construct {@link TrackerParams} object.
     */
    public static class Builder {

        /**
         * Every build() hands out this same map. Adding after build, or building twice, gives
         * objects that share and see each other's entries.
         */
        private final HashMap<String, Object> params = new HashMap<>();

        /**
         * Adds {@link String}
         *
         * @param key   name of parameter in {@link String}.
         * @param value value of parameter in {@link String}.
         * @return instance of {@link Builder}.
         */
        public Builder add(String key, String value) {
            // Putting a key that is already present replaces its earlier value. Null keys and
            // values are accepted by HashMap.
            params.put(key, value);
            return this;
        }

        /**
         * Adds {@link Serializable}
         *
         * @param key   name of parameter in {@link String}.
         * @param value value of parameter in {@link Serializable}.
         * @return instance of {@link Builder}.
         */
        public Builder add(String key, Serializable value) {
            params.put(key, value);
            return this;
        }

        /**
         * Adds {@link Object}
         *
         * @param key   name of parameter in {@link String}.
         * @param value value of parameter in {@link Object}.
         * @return instance of {@link Builder}.
         */
        public Builder add(String key, Object value) {
            // Receives any argument that matches no more specific overload.
            params.put(key, value);
            return this;
        }

        /**
         * Adds int
         *
         * @param key   name of parameter in {@link String}.
         * @param value value of parameter in {@link Integer}.
         * @return instance of {@link Builder}.
         */
        public Builder add(String key, int value) {
            // Primitive overloads store the boxed value, e.g. 5 is stored as Integer 5 and 5L as
            // Long 5.
            params.put(key, value);
            return this;
        }

        /**
         * Adds long
         *
         * @param key   name of parameter in {@link String}.
         * @param value value of parameter in {@link Long}.
         * @return instance of {@link Builder}.
         */
        public Builder add(String key, long value) {
            params.put(key, value);
            return this;
        }

        /**
         * Adds boolean
         *
         * @param key   name of parameter in {@link String}.
         * @param value value of parameter in {@link Boolean}.
         * @return instance of {@link Builder}.
         */
        public Builder add(String key, boolean value) {
            params.put(key, value);
            return this;
        }

        /**
         * Adds float
         *
         * @param key   name of parameter in {@link String}.
         * @param value value of parameter in {@link Float}.
         * @return instance of {@link Builder}.
         */
        public Builder add(String key, float value) {
            // A float stays Float and is not widened to Double.
            params.put(key, value);
            return this;
        }

        /**
         * Adds {@link Double}
         *
         * @param key   name of parameter in {@link String}.
         * @param value value of parameter in {@link Double}.
         * @return instance of {@link Builder}.
         */
        public Builder add(String key, double value) {
            params.put(key, value);
            return this;
        }

        /**
         * Builds a {@link TrackerParams} instance.
         *
         * @return {@link TrackerParams} object built by this builder.
         */
        public TrackerParams build() {
            return new TrackerParams(params);
        }
    }

}
