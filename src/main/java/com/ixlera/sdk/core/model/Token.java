/*
 * Wraps a signed JWT together with the key passed in beside it, and reads the expiry, realm and
 * origin claims from its payload. decodeFromJWT keeps the raw string and key, then decodes the
 * payload into JSON once per claim. The getters map the stored claim strings onto the nested
 * enums. A missing "exp" or "rlm" claim, or a string with fewer than three dot-separated parts,
 * makes decodeFromJWT throw.
 */
package com.ixlera.sdk.core.model;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public class Token {

    private String rawJwt;
    private long expirationUnixTime;
    private String rlm;
    private String origin;
    private String signKey;

    public static Token decodeFromJWT(String jwt, String key) throws Exception {
        Token t = new Token();
        t.signKey = key;
        t.rawJwt = jwt;
        // "exp" is read as an int and widened to long, so this throws JSONException when the claim
        // is absent or not numeric.
        t.expirationUnixTime = Token.decodeJwt(jwt).getInt("exp");
        t.rlm = Token.decodeJwt(jwt).getString("rlm");
        // The origin claim is optional: when it is absent the token records the UNKNOWN origin
        // string rather than failing.
        try {
            t.origin = Token.decodeJwt(jwt).getString("origin");
        } catch (JSONException e) {
            t.origin = TokenOrigin.UNKNOWN.getOrigin();
        }
        return t;
    }

    /**
     * Splits on literal dots; a string with fewer than three parts throws
     * ArrayIndexOutOfBoundsException. Only the base64url-decoded payload is parsed and returned.
     */
    private static JSONObject decodeJwt(String jwt) throws JSONException {
        String[] split = jwt.split("\\.");
        String header = split[0];
        String payload = split[1];
        String signature = split[2];
        header = new String(Base64.decode(header, Base64.URL_SAFE));
        payload = new String(Base64.decode(payload, Base64.URL_SAFE));
        return new JSONObject(payload);
    }

    public long getExpirationUnixTime() {
        return expirationUnixTime;
    }

    public TokenOrigin getOrigin() {
        // Returns null when the stored origin string matches no constant's value.
        return TokenOrigin.getOrigin(origin);
    }

    public String getRawJwt() {
        return rawJwt;
    }

    public String getSignKey() {
        return signKey;
    }

    public TokenRLM getTokenRLM() {
        return TokenRLM.getRlm(rlm);
    }

    public enum TokenRLM {

        ANONYMOUS("anonymous_client"),
        CLIENT("client");

        private final String rlm;

        TokenRLM(String rlm) { this.rlm = rlm; }

        public String getRlm() { return this.rlm; }

        /**
         * Linear, case-sensitive exact match on the wire value; null when nothing matches,
         * including for a null argument.
         */
        public static TokenRLM getRlm(String s) {
            for (TokenRLM v : values()) {
                if (v.getRlm().equals(s)) {
                    return v;
                }
            }
            return null;
        }

    }

    public enum TokenOrigin {

        IXLERA("IXLERA"),
        FACEBOOK("FACEBOOK"),
        OAUTH("OAUTH"),
        UNKNOWN("UNKNOWN");

        private final String origin;

        TokenOrigin(String origin) { this.origin = origin; }

        public String getOrigin() { return this.origin; }

        public static TokenOrigin getOrigin(String s) {
            for (TokenOrigin v : values()) {
                if (v.getOrigin().equals(s)) {
                    return v;
                }
            }
            return null;
        }
    }

}
