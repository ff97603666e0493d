/*
 * Turns an HTML page into styled text on a handler-backed task. It cuts the part from the opening
 * body tag up to the closing one, parses it with Html.fromHtml and delivers the result through the
 * callback.
 */
package com.solritra.broker.modules.signup

import android.os.Build
import android.os.Handler
import android.text.Html
import android.text.Spanned
import com.solritra.broker.concurrency.CallbackTask
import com.solritra.broker.errors.logging.logError

class BodyExtractorTask(handler: Handler, private val fromHtml: String, callback: CallbackTask.ResultCallback<Spanned>) : CallbackTask<Spanned>(handler, callback) {

    override fun run() {

        var body: String

        // Falls back to the whole document when the body tags cannot be cut out
        try {
            val bodyStart = fromHtml.indexOf("<body")
            val bodyEnd = fromHtml.indexOf("</body>")

            // The cut keeps the opening body tag itself; a missing tag gives -1, so substring
            // throws and the fallback applies.
            body = fromHtml.substring(bodyStart, bodyEnd)
        } catch (e: Exception) {
            body = fromHtml
        }


        var content: Spanned? = null
        try {
            content = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(body)
            }


        } catch (e: Exception) {
            // After a parse failure, content stays null and null is delivered.
            e.logError()
        }

        deliverResult(content)
    }

    companion object {
    }
}
