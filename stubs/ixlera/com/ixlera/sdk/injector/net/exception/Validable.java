// Stand-in for the Ixlera SDK's com.ixlera.sdk.injector.net.exception.Validable (not served by any registry).
package com.ixlera.sdk.injector.net.exception;

/**
 * A model received from a push or the API that can check its own fields.
 */
public interface Validable {

    /**
     * Returns normally when the model is usable; throws naming the first bad field otherwise.
     */
    void validate() throws ValidationException;
}
