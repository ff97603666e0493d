/*
 * Common contract for link parsers; a null result means nothing to route.
 */
package com.solritra.broker.deeplink

import com.solritra.broker.data.types.ParsedLink

interface LinkParser<T> {

    companion object Holder

    fun parse(t: T): ParsedLink?
}
