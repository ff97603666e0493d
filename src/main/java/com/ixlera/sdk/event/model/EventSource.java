package com.ixlera.sdk.event.model;

/**
 * Class contains predefined Event sources that are used to tell Ixlera which SDK is sending the events.
 */
public enum EventSource {

    MOBILE_APP("MOBILE_APP");

    /**
     * Kept apart from name(), so renaming the constant does not change the value sent.
     */
    private final String apiName;

    EventSource(String s) {
        apiName = s;
    }

    /**
     * Returns class name that's used in by API to recognize this source
     *
     * @return name of class
     */
    public String getApiName() {
        return apiName;
    }

}
