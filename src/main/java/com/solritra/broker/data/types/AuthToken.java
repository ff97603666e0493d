/*
 * Wraps a single auth token string as response data.
 */
package com.solritra.broker.data.types;

import com.solritra.broker.data.BaseResponse;

public class AuthToken extends BaseResponse.BaseData {
    public String authtoken;

    public AuthToken(String authtoken) {
        this.authtoken = authtoken;
    }

    public AuthToken() {
    }
}
