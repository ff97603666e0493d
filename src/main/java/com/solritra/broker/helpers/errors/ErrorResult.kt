package com.solritra.broker.helpers.errors

import com.solritra.broker.data.types.Error

/**
 * What ErrorHandler hands back for an ErrorsException: the same errors, plus whether one of them
 * was "unauthorized" and the session was logged out. It is thrown on by the callers.
 */
class ErrorResult(errors: List<Error>?, val unauthorized: Boolean) : ErrorsException(errors)
