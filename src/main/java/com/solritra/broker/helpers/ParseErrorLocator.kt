/*
 * Wraps a parse failure in an ApiRequestException that carries the request URL and either the
 * whole body or a bodyLimit-wide window around where the JSON parser stopped. computeErrorOffset
 * turns the parser message's line and column into a character offset, and extractSnippet cuts the
 * window centred on it.
 */
package com.solritra.broker.helpers

import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import java.util.regex.Pattern
import kotlin.math.max
import kotlin.math.min

class ParseErrorLocator(private val bodyLimit: Int = 500) {

    private val halfWindow: Int = bodyLimit/2

    fun wrapWithContext(url: String?, body: String?, cause: Throwable): Throwable {
        // With the default limit, a 20-character url plus a 600-character body exceeds 500, so
        // only a snippet is kept. When both url and body are null, the original cause is returned
        // unchanged.
        return if (body != null && (url?.length?:0) + body.length > bodyLimit) {
            val errorOffset = computeErrorOffset(cause, body)
            ApiRequestException(url,
                    extractSnippet(body, errorOffset),
                    cause)

        } else if (url != null || body != null) ApiRequestException(url, body, cause) else cause
    }

    private fun findLineNumber(message: String): Int = matchNumber(message, "line\\s(\\d+)")

    private fun extractSnippet(body: String, errorOffset: Int): String {
        // Offset 100 in a 2000-character body gives from 0 and to 350, so the window is clipped at
        // the edges rather than shifted.
        val from = max(errorOffset - halfWindow, 0)
        val to = min(errorOffset + halfWindow, body.length)
        return body.substring(from, to)
    }

    // Turns the line and column reported by the JSON parser into a character offset in the body
    fun computeErrorOffset(cause: Throwable, json: String): Int {
        var errorOffset = 0
        val message = cause.message?:""
        // Other exception types give offset 0, so their snippet is the start of the body.
        if (cause is JsonParseException || cause is MalformedJsonException) {
            val lineNumber = findLineNumber(message)
            var prevNew = errorOffset
            for (i in lineNumber - 1 downTo 1) {
                prevNew = max(json.indexOf("\n", prevNew + 1), prevNew)
            }

            errorOffset = prevNew + findColumnNumber(message)
        }
        return errorOffset
    }

    private fun findColumnNumber(message: String): Int = matchNumber(message, "column\\s(\\d+)")

    private fun matchNumber(message: String, pattern: String): Int {
        val matcher = Pattern.compile(pattern, Pattern.MULTILINE).matcher(message)
        // A message without the pattern yields 0 for that coordinate.
        return if (matcher.find()) {
            matcher.group(1).toInt()
        } else 0
    }
}
