/*
 * Base for push payloads that keeps issuer and type values as raw strings. The getters convert the
 * type strings to ContentType and MessageType on every call, so callers compare the results
 * against UNKNOWN. The fields are protected so subclasses can read issuer directly.
 */
package com.ixlera.sdk.injector.net.model.push.model;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.injector.net.model.ContentType;
import com.ixlera.sdk.injector.net.model.MessageType;

public class IxleraData {

    @SerializedName("issuer")
    protected String issuer;

    @SerializedName("messageType")
    protected String messageType;

    @SerializedName("contentType")
    protected String contentType;

    public ContentType getContentType() {
        return ContentType.getByApiName(contentType);
    }

    public String getIssuer() {
        return issuer;
    }

    public MessageType getMessageType() {
        return MessageType.getByApiName(messageType);
    }
}
