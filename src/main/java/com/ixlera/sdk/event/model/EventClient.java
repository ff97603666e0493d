package com.ixlera.sdk.event.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Data class representing Ixlera client event with its parameters.
 * In order to create object of this class, use {@link #from(String uuid)} method.
 */
public final class EventClient implements Serializable {

    /**
     * Holds the UUID under the "uuid" key. Only the constructor writes to it, so the cast to
     * String in getUuid cannot fail.
     */
    private final HashMap<String, Object> params = new HashMap<>();

    private EventClient(String uuid) {
        params.put(ReservedKey.UUID.getKey(), uuid);
    }

    /**
     * Creates Ixlera client event unique UUID.
     * UUID is mandatory to pass to the constructor
     *
     * @param uuid Ixlera client event UUID
     * @return Ixlera client event instance
     */
    public static EventClient from(String uuid) {
        // A null uuid is accepted and stored, and getUuid then returns null.
        return new EventClient(uuid);
    }

    /**
     * Get UUID for this Ixlera client event
     *
     * @return Ixlera client UUID
     */
    public String getUuid() {
        return (String) params.get(ReservedKey.UUID.getKey());
    }

    /**
     * Get Ixlera client event parameters as {@link HashMap} object
     *
     * @return {@link HashMap} containing Ixlera client event params
     */
    public HashMap<String, Object> toHashMap() {
        // Shallow copy: callers may add or remove entries without changing this event, but the
        // values themselves are shared.
        return (HashMap<String, Object>) params.clone();
    }


    private enum ReservedKey {

        UUID("uuid"),
        ID("customIdentify");

        private final String key;

        ReservedKey(String key) {
            this.key = key;
        }

        public static boolean contains(String key) {
            for (ReservedKey item : ReservedKey.values()) {
                if (item.getKey().equals(key)) {
                    return true;
                }
            }
            return false;
        }

        public String getKey() {
            return key;
        }

    }

}
