/*
 * Holds the credentials and device details that are sent when the socket connects, and formats
 * them as a URL query string.
 */
package com.solritra.broker.data.websockets.phoenix.request;

import java.io.Serializable;

public class PhoenixAuthRequest implements Serializable {
    private static final String URL_POSTFIX = "&vsn=2.0.0";
    public String authtoken;
    private String device;
    private String device_id;
    private String app_version;

    public PhoenixAuthRequest(String authtoken, String device, String deviceId, String appVersion) {
        this.authtoken = authtoken;
        this.device = device;
        this.device_id = deviceId;
        this.app_version = appVersion;
    }

    /**
     * Fields are joined in fixed order with the protocol version between device_id and
     * app_version, e.g. "?authtoken=a&device=d&device_id=i&vsn=2.0.0&app_version=v".
     */
    public String getUrlForAuthAndConnect() {
        return "?authtoken=" + authtoken +
                "&device=" + device +
                "&device_id=" + device_id +
                URL_POSTFIX +
                "&app_version=" + app_version;
    }
}
