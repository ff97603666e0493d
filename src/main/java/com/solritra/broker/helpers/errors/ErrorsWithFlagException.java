/*
 * Subtype of ErrorsException whose constructor accepts hidePushError but hands only the errors to
 * the base class.
 */
package com.solritra.broker.helpers.errors;

import com.solritra.broker.data.types.Error;

import java.util.List;

public final class ErrorsWithFlagException extends ErrorsException {
    public ErrorsWithFlagException(List<Error> errors, boolean hidePushError) {
        super(errors);
    }
}
