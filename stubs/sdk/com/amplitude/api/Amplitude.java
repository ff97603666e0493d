// Stand-in for the Amplitude analytics SDK's com.amplitude.api.Amplitude (not served by the package
// registry): hands out the one client.
package com.amplitude.api;

public class Amplitude {

    private static final AmplitudeClient INSTANCE = new AmplitudeClient();

    public static AmplitudeClient getInstance() {
        return INSTANCE;
    }
}
