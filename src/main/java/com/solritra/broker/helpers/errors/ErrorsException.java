/*
 * Unchecked exception carrying a list of Error values, storing the list passed to the constructor
 * and returning it from getErrors.
 */
package com.solritra.broker.helpers.errors;

import com.solritra.broker.data.types.Error;

import java.util.List;

public class ErrorsException extends RuntimeException {

    private final List<Error> errors;

    public ErrorsException(final List<Error> errors) {
        this.errors = errors;
    }

    public final List<Error> getErrors() {
        return this.errors;
    }
}
