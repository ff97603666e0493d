/*
 * Base for tracked events. It holds a type, an optional action, a label and a map of custom
 * params, and the sender later sets client params and an event time; Gson names map these fields
 * to JSON. Custom keys are added through addCustomParam, which refuses any key already present.
 * Equality treats event times within 50 ms as the same, and the class is Serializable so an event
 * can travel as an Intent extra.
 */
package com.ixlera.sdk.event;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.event.model.EventSource;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

public abstract class Event implements Serializable {
    private static final long serialVersionUID = 12003L;

    @SerializedName("action")
    private final String action;
    @SerializedName("params")
    protected final HashMap<String, Object> params = new HashMap<>();
    @SerializedName("type")
    protected final String type;
    @SerializedName("label")
    protected final String label;
    private Date eventTime;
    @SerializedName("client")
    private HashMap<String, Object> clientParams;

    private enum Params {
        SOURCE("source"),
        CUSTOM_IDENTIFY("customIdentify"),
        CUSTOM_EMAIL("email");

        private final String apiKey;

        Params(String apiKey) {
            this.apiKey = apiKey;
        }

        public String getApiKey() {
            return apiKey;
        }
    }

    private boolean compare(Object a, Object b) {
        // Null-safe equality: two nulls match, while a null and a non-null never do.
        return (b == null && a == null) || (a != null && a.equals(b));
    }

    /**
     * Throws IllegalArgumentException when the key already exists. Calling addSource twice on one
     * event, or building an event from a map that already holds source, customIdentify or email,
     * makes the later add fail.
     */
    private void addCustomParam(String key, String value) {
        if (params.containsKey(key)) {
            throw new IllegalArgumentException("Param key: `" + key + "` is reserved. Please choose different key name.");
        }

        params.put(key, value);
    }

    protected void addCustomEmail(String email) {
        addCustomParam(Params.CUSTOM_EMAIL.getApiKey(), email);
    }

    protected void addCustomIdentifier(String identifier) {
        addCustomParam(Params.CUSTOM_IDENTIFY.getApiKey(), identifier);
    }

    protected void addSource() {
        addCustomParam(Params.SOURCE.getApiKey(), EventSource.MOBILE_APP.getApiName());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Event)) return false;
        Event event = (Event) o;
        // Example: times of 1000 ms and 1049 ms compare equal, while 1000 and 1050 do not. An
        // event without a time equals only itself.
        return !(!compare(type, event.getType()) || !compare(label, event.getLabel()) || !compare(action, event.getAction()) || !compare(params, event.getParams()) || !compare(clientParams, event.getClientParams()))
                && eventTime != null && event.getEventTime() != null && Math.abs(eventTime.getTime() - event.getEventTime().getTime()) < 50;
    }

    public String getAction() {
        return action;
    }

    public HashMap<String, Object> getClientParams() {
        return clientParams;
    }

    public Date getEventTime() {
        return eventTime;
    }

    public String getLabel() {
        return label;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Uses only type, action and label, which equal events always share, so the loose time
        // match in equals keeps the hashCode contract.
        return Objects.hash(type, action, label);
    }

    protected void setClientParams(HashMap<String, Object> clientParams) {
        this.clientParams = clientParams;
    }

    protected void setEventTime(Date eventTime) {
        this.eventTime = eventTime;
    }

    @Override
    public String toString() {
        return "Event time: " + eventTime + " | Custom params: " + params.toString() + " | Action: " + action + " | Type: " + type + " | Label: " + label;
    }

    protected Event(String type, String action, String label, TrackerParams params) {
        this(type, action, label, (params != null ? params.getParams() : null));
    }

    protected Event(String type, String label, TrackerParams params) {
        this(type, null, label, (params != null ? params.getParams() : null));
    }

    /**
     * The params are copied into the event's own map, so later changes to the caller's map do not
     * reach the event; null leaves the map empty.
     */
    protected Event(String type, String action, String label, HashMap<String, Object> params) {
        this.type = type;
        this.label = label;
        this.action = action;
        if (params != null) {
            this.params.putAll(params);
        }
    }
}
