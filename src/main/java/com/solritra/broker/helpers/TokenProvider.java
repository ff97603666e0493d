/*
 * Supplies a token string on each call to getToken.
 */
package com.solritra.broker.helpers;

public interface TokenProvider {
    String getToken();
}
