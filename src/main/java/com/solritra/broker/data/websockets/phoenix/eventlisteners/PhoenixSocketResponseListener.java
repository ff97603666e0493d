/*
 * Wraps a list of AssetNetwork entries as one response data object.
 */
package com.solritra.broker.data.websockets.phoenix.eventlisteners;

import android.util.Log;
import com.solritra.broker.logging.Logger;
import com.solritra.broker.data.types.Error;
import com.solritra.broker.data.websockets.phoenix.response.PhoenixBaseReplyPayload;
import com.solritra.broker.data.websockets.phoenix.response.PhoenixDealCreateReplyResponse;
import com.solritra.broker.data.websockets.phoenix.response.PhoenixErrorReplyResponse;
import com.solritra.broker.data.websockets.phoenix.response.PhoenixPingResponse;
import com.solritra.broker.data.websockets.phoenix.response.PhoenixWebServiceData;
import com.solritra.broker.data.websockets.phoenix.topic.TopicType;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public abstract class PhoenixSocketResponseListener<T extends PhoenixWebServiceData> extends ActionListener<PhoenixBaseReplyPayload> implements JsonDeserializer<PhoenixWebServiceData> {

    /**
     * A listener built with this action gets its response member parsed as
     * PhoenixDealCreateReplyResponse.
     */
    public static final String PHX_REPLY_EVENT_DEAL_CREATE_RESPONSE = "phx_reply_event_deal_create_response";
    private static final String RESPONSE = "response";
    /**
     * Maps a listener action to the class its OK response member is parsed into, so action ping
     * yields PhoenixPingResponse; an action missing here gives a null class.
     */
    private static final HashMap<String, Class<? extends PhoenixWebServiceData>> PHX_REPLY_EVENT_TO_STRUCT = new HashMap<String, Class<? extends PhoenixWebServiceData>>() {{
        put("phx_reply", PhoenixBaseReplyPayload.class);
        put("ping", PhoenixPingResponse.class);
        put("close", PhoenixBaseReplyPayload.class);
        put("close_all", PhoenixBaseReplyPayload.class);
        put("deal_updated", PhoenixBaseReplyPayload.class);
        put(PHX_REPLY_EVENT_DEAL_CREATE_RESPONSE, PhoenixDealCreateReplyResponse.class);
    }};
    /**
     * Written by onAction before parsing and read inside deserialize, so it must be set first.
     */
    private PhoenixBaseReplyPayload.PhoenixReplyStatus status;

    protected PhoenixSocketResponseListener(String action, TopicType topicType) {
        super(action, topicType);
    }

    public abstract void onApiErrorResponse(List<Error> errors);

    public abstract void onFailure(Exception exception);

    public abstract void onResponse(T data);

    @Override
    public PhoenixWebServiceData deserialize(JsonElement element, Type type,
                                             JsonDeserializationContext context) throws JsonParseException {
        Class<? extends PhoenixWebServiceData> clazz;
        // Null or non-object JSON yields null data, not an exception.
        if (element.isJsonNull() || !element.isJsonObject()) {
            return null;
        }
        JsonObject jObject = element.getAsJsonObject();
        switch (status) {
            case OK:
                // For phx_reply the whole object is parsed, not just its response member.
                if (getAction().equals("phx_reply")) {
                    return context.deserialize(jObject, PHX_REPLY_EVENT_TO_STRUCT.get("phx_reply"));
                }
                clazz = PHX_REPLY_EVENT_TO_STRUCT.get(getAction());
                break;
            case ERROR:
                // Error replies ignore the action and always parse response as
                // PhoenixErrorReplyResponse.
                clazz = PhoenixErrorReplyResponse.class;
                break;
            default:
                clazz = null;
        }
        return context.deserialize(jObject.get(RESPONSE), clazz);
    }

    @Override
    public void onAction(PhoenixBaseReplyPayload payload) {
        String msg = payload.toString();
        Logger.log(Log.DEBUG, PhoenixSocketResponseListener.class, "got a deal " + msg);
        Type type = new TypeToken<PhoenixWebServiceData>() {
        }.getType();
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(type, this)
                .create();
        try {
            status = payload.getStatus();
            // Round-tripping the payload to JSON makes Gson call deserialize with it as a
            // JsonObject.
            PhoenixWebServiceData data = gson.fromJson(gson.toJson(payload), type);
            switch (status) {
                case OK:
                    onResponse((T) data);
                    break;
                case ERROR:
                    PhoenixErrorReplyResponse errorData = (PhoenixErrorReplyResponse) data;
                    // Each error gets the translated text for its code; a null translationHelper
                    // or reasons list throws, which ends in onFailure.
                    for (Error error : errorData.reasons) {
                        String message = translationHelper.translate(error.getErrorCode());
                        error.setMessage(message);
                    }
                    onApiErrorResponse(errorData.reasons);
                    String message = errorData.toString();
                    Logger.log(Log.DEBUG, PhoenixSocketResponseListener.class, "got an error: " + message);
                    break;
                default:
                    // Any status other than OK or ERROR reports failure with no exception.
                    onFailure(null);
                    break;
            }
        } catch (Exception exception) {
            // Parse errors, a failed cast of error data, and exceptions from onResponse or
            // onApiErrorResponse all end here.
            onFailure(exception);
        }
    }
}
