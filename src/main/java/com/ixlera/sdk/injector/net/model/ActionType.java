/*
 * Maps the action type strings used by the API to enum constants.
 */
package com.ixlera.sdk.injector.net.model;

public enum ActionType {
    DEEP_LINK("DEEP_LINKING"),
    OPEN_URL("OPEN_URL"),
    OPEN_IN_APP("OPEN_APP"),
    UNKNOWN("UNKNOWN");

    private final String apiName;

    ActionType(String apiName) {
        this.apiName = apiName;
    }

    /**
     * A linear, case-sensitive scan of the API names; null or an unmatched string such as
     * "deep_linking" returns UNKNOWN.
     */
    public static ActionType getActionType(String type) {
        for (ActionType action : ActionType.values()) {
            if (action.getApiName().equals(type)) {
                return action;
            }
        }
        return UNKNOWN;
    }

    public String getApiName() {
        return apiName;
    }
}
