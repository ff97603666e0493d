/*
 * Serializable auto-dismiss settings read from "is_enabled" and "timeout"; missing keys leave
 * false and 0.
 */
package com.ixlera.sdk.injector.net.model.push.model.banner;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AutoDisappear implements Serializable {
    @SerializedName("is_enabled")
    private boolean isEnabled;

    @SerializedName("timeout")
    private int timeout;

    public int getTimeout() {
        return timeout;
    }

    public boolean isEnabled() {
        return isEnabled;
    }
}
