package com.solritra.broker.faq

import com.solritra.broker.logging.Logger
import com.solritra.broker.data.types.Faq
import com.solritra.broker.helpers.LocaleManager
import com.solritra.broker.helpers.WebDownloader
import com.solritra.broker.trading.EndpointConfig
import com.google.gson.Gson
import java.util.regex.Pattern

class FaqRepository(
    private val apiProvider: EndpointConfig,
    private val webDownloader: WebDownloader,
    private val localeHelper: LocaleManager,
    private val gson: Gson
) {

    fun loadFaqs(listener: FaqListener) {
        webDownloader.download(object : WebDownloader.DownloadCallback {
            override fun onSuccess(json: String) {
                // The replacements apply in map insertion order, so escaped br tags become
                // newlines before the general tag pattern can erase them.
                val preparedJson = TAG_REPLACEMENTS.entries
                    .fold(json) { acc, (pattern, replacement) -> acc.replacePattern(pattern, replacement) }
                val faqMap: Map<Int, Faq> = gson.fromJson<Map<Int, Faq>>(preparedJson, FaqMapToken().type)
                listener.onLoaded(faqMap)
            }

            override fun onError(e: Throwable?) {
                Logger.logError(e)
                listener.onError()
            }
        }, buildFaqUrl())
    }

    private fun String.replacePattern(pattern: String, replacement: String): String {
        return Pattern.compile(pattern)
            .matcher(this)
            .replaceAll(replacement)
    }

    private fun buildFaqUrl(): String {
        val language = localeHelper.getLanguage()

        val faqUrl = "https://%s/en/static/faq.json".format(apiProvider.host)

        // With language "de" the path becomes /de/static/faq.json; a null language keeps the
        // English path.
        return if (language != null) faqUrl.replace("/en/", "/$language/") else faqUrl
    }

    interface FaqListener {
        fun onLoaded(faqs: Map<Int, Faq>)
        fun onError()
    }

    companion object {
        // Regex patterns for escaped markup in the downloaded JSON and what replaces them
        private val TAG_REPLACEMENTS = mapOf(
                "\\\\u003c(br)\\\\u003e" to "\n",
                "\\\\u003c(.*?)\\\\u003e" to "",
                "\\\\u0026" to "&"
        )
    }
}
