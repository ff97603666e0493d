/*
 * Holds a modal type, a target URL and a nested request-parameter holder.
 */
package com.solritra.broker.data.types;

import com.solritra.broker.data.BaseResponse;

public class OneClickPayment extends BaseResponse.BaseData {
    public String modal_type;
    public String url;
    public RequestParam request_params;

    public static class RequestParam {
        public String request;
    }
}
