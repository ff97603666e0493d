/*
 * Action attached to campaign content and deserialized from JSON by Gson; validate checks that the
 * item fits the action type.
 */
package com.ixlera.sdk.injector.net.model;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.injector.net.exception.Validable;
import com.ixlera.sdk.injector.net.exception.ValidationException;

import java.io.Serializable;

public class Action implements Serializable, Validable {

    private static final String HTTP_PREFIX = "http";

    @SerializedName("item")
    private String item;

    @SerializedName("type")
    private String type;

    public String getItem() {
        return item;
    }

    /**
     * The type is stored as the raw API string and mapped on each call, so a missing or
     * unrecognized value yields UNKNOWN rather than null.
     */
    public ActionType getType() {
        return ActionType.getActionType(type);
    }

    @Override
    public void validate() throws ValidationException {
        // UNKNOWN and OPEN_IN_APP have no requirements, so validation passes for them whatever
        // item holds.
        switch (getType()) {
            case DEEP_LINK:
                if (item == null) {
                    throw ValidationException.createEmptyFieldException("item");
                }

                break;
            case OPEN_URL:
                if (item == null) {
                    throw ValidationException.createEmptyFieldException("item");
                }

                if (!item.startsWith(HTTP_PREFIX)) {
                    throw ValidationException.createInvalidValueException("item");
                }

                break;
            case OPEN_IN_APP:
                break;
        }
    }
}
