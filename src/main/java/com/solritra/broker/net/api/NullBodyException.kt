package com.solritra.broker.net.api

import retrofit2.Response

/** Exception thrown when the network API response body is null when it's not expected */
internal class NullBodyException(response: Response<*>) : Exception(response.toString())
