/*
 * Downloads per-locale error-message translations as JSON and keeps their string entries in a map
 * for lookup. It then tells locale listeners whether loading worked. loadTranslations replaces the
 * listener list and starts the download. onJsonLoaded parses the result and signals success, while
 * download and parse failures both go through notifyError.
 */
package com.solritra.broker.helpers

import androidx.annotation.Keep
import com.solritra.broker.logging.Logger
import com.solritra.broker.trading.EndpointConfig
import com.google.gson.Gson

class TranslationHelper(private val apiProvider: EndpointConfig, private val webDownloader: WebDownloader, private val gson: Gson) {

    private val translations = HashMap<String, String>()
    private val loadedListeners = ArrayList<LocaleManager.LocaleListener>()

    fun translate(key: String): String {
        // Unknown keys come back unchanged, so a missing translation shows the key itself.
        return translations[key] ?: key
    }

    fun loadTranslations(locale: String, loadedListeners: List<LocaleManager.LocaleListener>) {
        // Listeners from an earlier call are dropped, so only the latest caller is notified about
        // this load.
        this.loadedListeners.clear()
        this.loadedListeners.addAll(loadedListeners)

        val url = String.format("https://%s/%s/static/translations/errors-messages.json", apiProvider.host, locale)

        webDownloader.download(object : WebDownloader.DownloadCallback {
            override fun onSuccess(json: String) {
                onJsonLoaded(url, json)
            }

            override fun onError(error: Throwable?) {
                notifyError(error)
            }
        }, url)
    }

    private fun onJsonLoaded(url: String, json: String) {
        var success = true
        try {
            parseErrors(json)
        } catch (e: Throwable) {
            // Parse failures are wrapped with the URL and the raw JSON before they are logged and
            // reported.
            notifyError(ParseErrorLocator().wrapWithContext(url, json, e))
            success = false
        }

        if (success) {
            loadedListeners.forEach { it.onLocalesLoaded() }
        }
    }

    private fun parseErrors(json: String) {
        val wrapper = gson.fromJson(json, ErrorsWrapper::class.java)
        // If Gson throws, earlier translations stay in place. If the JSON lacks errors.messages,
        // the failure comes after this clear, which leaves the map empty.
        translations.clear()
        wrapper.errors.messages.forEach {
            // Non-string values, such as nested objects or numbers, are skipped.
            if (it.value is String) {
                translations[it.key] = it.value as String
            }
        }
    }

    private fun notifyError(e: Throwable?) {
        Logger.logError(e)
        loadedListeners.forEach { it.onLocalesUnavailable() }
    }

    @Keep
    private class ErrorsWrapper {
        lateinit var errors: ErrorsTmp
    }

    @Keep
    private class ErrorsTmp {
        lateinit var messages: HashMap<String, Any>
    }

    companion object
}
