/*
 * Holds the result fields of a social login: action, email, tokens, code, message and name parts.
 */
package com.solritra.broker.data.types;

import com.solritra.broker.data.BaseResponse;

public class SocialAuth extends BaseResponse.BaseData {
    public String action;
    public String email;

    public String authtoken;
    public String oauth_token;

    public String code;
    public String message;

    public String first_name;
    public String last_name;
}
