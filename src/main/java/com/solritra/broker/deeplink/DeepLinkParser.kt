/*
 * Turns a link string into a ParsedLink. The host and path segments are filtered through a fixed
 * set of known sections, and the query string becomes a parameter map. A link left with no
 * segments is reported as a conversion error and yields null.
 */
package com.solritra.broker.deeplink

import android.net.Uri
import com.solritra.broker.data.types.ParsedLink

class DeepLinkParser : LinkParser<String> {
    /**
     * Every key maps to itself, so the map works as the list of sections a link may name.
     */
    private val sectionAliases = hashMapOf<String, String>(
        Pair("sign_up", "sign_up"),
        Pair("faq", "faq"),
        Pair("tournaments", "tournaments"),
        Pair("payment", "payment"),
        Pair("payout", "payout"),
        Pair("contacts", "contacts"))

    private fun parseQueryParameters(link: String): Map<String, String> {
        val uri = Uri.parse(link)
        // Absent values become empty strings, and for a repeated name only its first value is
        // kept.
        return uri.queryParameterNames.map { name -> name to uri.getQueryParameter(name).orEmpty()}.toMap()
    }

    private fun parseSegments(link: String): List<String> {
        val segments = mapSegments(extractPathSegments(link))
        reportEmptyLink(segments, link)
        return segments
    }

    private fun extractPathSegments(link: String): ArrayList<String> {
        val segments = ArrayList<String>()
        val uri = Uri.parse(link)
        val host = uri.getHost()
        // A link without a host gives an empty list, so parse reports it and returns null.
        if (host != null) {
            segments.add(host)
            segments.addAll(uri.getPathSegments())
        }
        return segments
    }

    override fun parse(link: String): ParsedLink? {
        val pathSegments = parseSegments(link)
        val params = parseQueryParameters(link)
        if (!pathSegments.isEmpty()) {
            return ParsedLink(pathSegments, params, link, "DeepLink")
        }
        return null
    }

    private fun mapSegments(segments: List<String>): ArrayList<String> {
        val result = ArrayList<String>()
        for (segment in segments) {
            val alias = sectionAliases.get(segment)
            if (alias != null) {
                result.add(alias)
            } else {
                // an unknown segment discards the segments collected so far
                result.clear()
            }
        }
        return result
    }

    private fun reportEmptyLink(segments: List<String>, link: String) {
        if (segments.isEmpty()) {
            LinkErrors.reportConvertingError(link, "DeepLink")
        }
    }

    companion object
}
