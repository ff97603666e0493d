// Stand-in for the Amplitude analytics SDK's com.amplitude.api.AmplitudeClient (not served by the
// package registry). It keeps the key, user id and device id it is given but sends no event.
package com.amplitude.api;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

import java.util.UUID;

public class AmplitudeClient {

    private String apiKey;
    private String userId;
    private String deviceId = UUID.randomUUID().toString();

    public AmplitudeClient initialize(Context context, String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public AmplitudeClient enableForegroundTracking(Application application) {
        return this;
    }

    public void logEvent(String eventType) {
    }

    public void logEvent(String eventType, JSONObject eventProperties) {
    }

    public AmplitudeClient setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public void identify(Identify identify) {
    }

    public String getDeviceId() {
        return deviceId;
    }

    /** A new random device id replaces the old one. */
    public void regenerateDeviceId() {
        deviceId = UUID.randomUUID().toString();
    }
}
