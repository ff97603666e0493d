// Stand-in for the Ixlera SDK's com.ixlera.sdk.client.model.NoTokenException (not served by any registry).
package com.ixlera.sdk.client.model;

/**
 * Thrown when a token is asked for but none is stored after the session refresh.
 */
public class NoTokenException extends Exception {

    public NoTokenException() {
        super("No token is stored for the client");
    }
}
