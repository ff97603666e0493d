// Stand-in for the Ixlera SDK's com.ixlera.sdk.injector.net.exception.ValidationException (not served by any registry).
package com.ixlera.sdk.injector.net.exception;

/**
 * A pushed or fetched model failed validation. The factories name the offending field.
 */
public class ValidationException extends Exception {

    public ValidationException(String message) {
        super(message);
    }

    public static ValidationException createEmptyFieldException(String field) {
        return new ValidationException("Field `" + field + "` is missing or empty");
    }

    public static ValidationException createInvalidValueException(String field) {
        return new ValidationException("Field `" + field + "` has an invalid value");
    }

    public static ValidationException createFieldNegativeException(String field) {
        return new ValidationException("Field `" + field + "` must not be negative");
    }

    public static ValidationException createWrongTypeException(String expectedType, Object actualType) {
        return new ValidationException("Expected type `" + expectedType + "` but got `" + actualType + "`");
    }
}
