package com.solritra.broker.net.api

import n.r

/** Exception thrown when the network API response body is null when it's not expected */
internal class NullBodyException(response: r<*>) : Exception(response.toString())
