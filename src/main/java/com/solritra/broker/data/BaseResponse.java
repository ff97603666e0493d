/*
 * Serializable base for response envelopes, holding a success flag and an error list; BaseData
 * lets payload types also serve as Phoenix channel data.
 */
package com.solritra.broker.data;

import com.solritra.broker.data.websockets.phoenix.response.PhoenixWebServiceData;

import java.io.Serializable;
import java.util.List;

public abstract class BaseResponse implements Serializable {

    public abstract static class BaseData extends PhoenixWebServiceData {
    }

    public Boolean success;

    public List<com.solritra.broker.data.types.Error> errors;

}
