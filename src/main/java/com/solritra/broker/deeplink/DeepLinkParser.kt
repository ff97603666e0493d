package com.solritra.broker.deeplink

import android.net.Uri
import com.solritra.broker.data.types.ParsedLink

class DeepLinkParser : LinkParser<String> {
    /**
     * Works as an allow-list: each known section maps to itself, and anything absent from it is
     * treated as unknown.
     */
    private val sectionAliases = hashMapOf<String, String>(
        Pair("sign_up", "sign_up"),
        Pair("faq", "faq"),
        Pair("tournaments", "tournaments"),
        Pair("payment", "payment"),
        Pair("payout", "payout"),
        Pair("contacts", "contacts"))

    private fun parseQueryParameters(str: String): Map<String, String> {
        val uri = Uri.parse(str)
        // A repeated query key keeps only its first value.
        return uri.queryParameterNames.map { str -> str to uri.getQueryParameter(str).orEmpty()}.toMap()
    }

    private fun parseSegments(str: String): List<String> {
        val segments = mapSegments(extractPathSegments(str))
        reportEmptyLink(segments, str)
        return segments
    }

    private fun extractPathSegments(str: String): ArrayList<String> {
        val arrayList = ArrayList<String>()
        val uri = Uri.parse(str)
        val host = uri.getHost()
        if (host != null) {
            arrayList.add(host)
            arrayList.addAll(uri.getPathSegments())
        }
        return arrayList
    }

    override fun parse(link: String): ParsedLink? {
        val pathSegments = parseSegments(link)
        val params = parseQueryParameters(link)
        // An empty result has already been reported as a converting error, and the caller gets
        // null.
        if (!pathSegments.isEmpty()) {
            return ParsedLink(pathSegments, params, link, "DeepLink")
        }
        return null
    }

    private fun mapSegments(list: List<String>): ArrayList<String> {
        val result = ArrayList<String>()
        // Only the known run after the last unknown segment survives. For example, [payment,
        // unknown, faq] becomes [faq].
        for (str in list) {
            val alias = sectionAliases.get(str)
            if (alias != null) {
                result.add(alias)
            } else {
                // an unknown segment discards the segments collected so far
                result.clear()
            }
        }
        return result
    }

    private fun reportEmptyLink(list: List<String>, str: String) {
        if (list.isEmpty()) {
            LinkErrors.reportConvertingError(str, "DeepLink")
        }
    }

    companion object
}
