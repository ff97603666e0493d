// Stand-in for the Ixlera SDK's com.ixlera.sdk.core.model.Sex (not served by any registry).
package com.ixlera.sdk.core.model;

/**
 * Client's sex as sent to and read from the API.
 */
public enum Sex {
    MALE("male"),
    FEMALE("female");

    private final String sex;

    Sex(String sex) {
        this.sex = sex;
    }

    public String getSex() {
        return sex;
    }

    /**
     * Returns null for null or for a value not listed here.
     */
    public static Sex getSex(String s) {
        for (Sex v : values()) {
            if (v.getSex().equals(s)) {
                return v;
            }
        }
        return null;
    }
}
