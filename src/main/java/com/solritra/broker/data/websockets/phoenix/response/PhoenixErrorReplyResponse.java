package com.solritra.broker.data.websockets.phoenix.response;

import com.solritra.broker.data.types.Error;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "response" member of a phx_reply whose status is "error": the list of reasons the server
 * rejected the request for. PhoenixSocketResponseListener translates each reason's code.
 */
public class PhoenixErrorReplyResponse extends PhoenixWebServiceData {

    @SerializedName("reasons")
    public List<Error> reasons;

    @Override
    public String toString() {
        return "PhoenixErrorReplyResponse(reasons=" + reasons + ")";
    }
}
