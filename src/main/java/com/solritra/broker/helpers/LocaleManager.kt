/*
 * Picks the app's language from the device locale. It uses the device code when the server lists
 * it as available, and otherwise falls back to a default; both values are reported to analytics.
 * Construction injects dependencies, records the device language as the default, applies it, and
 * registers a receiver that reapplies the locale on every system locale change. fetchLocales loads
 * the server's available list and default. On success these are stored, the locale is reapplied,
 * and translations are loaded for listeners; on failure the listeners are told that locales are
 * unavailable. Until a fetch succeeds availableLocales is null, so the current language is always
 * the default.
 */
package com.solritra.broker.helpers

import android.annotation.TargetApi
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.solritra.broker.MainApplication
import com.solritra.broker.analytics.AnalyticsHub
import com.solritra.broker.data.rest.api.response.LocalesResponse
import com.solritra.broker.data.types.Locales
import com.solritra.broker.net.api.ApiService
import com.solritra.broker.net.api.CodedCallback
import com.solritra.broker.net.api.requireNonNullBody
import java.util.Locale
import retrofit2.Call
import retrofit2.Response
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class LocaleManager(private val context: Context, private val api: ApiService) : CodedCallback<LocalesResponse> {

    private val listeners = CopyOnWriteArrayList<LocaleListener>()
    /**
     * This flag is set to true only when the locale list loads successfully.
     */
    private val initialized = AtomicBoolean()
    private var defaultLanguage: String? = null
    private var currentLanguage: String? = null
    private var availableLocales: List<String>? = null
    private var localesCall: Call<LocalesResponse>? = null

    @Inject
    lateinit var translationHelper: TranslationHelper
    private val localeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            applyLocale(context)
        }
    }

    init {
        MainApplication.getAppInstance().appComponent.inject(this)
        val locale = resolveLocale(context)
        initialized.set(false)
        // Before the server answers, the default is the device's own language code, so the
        // applyLocale call that follows sets the current language to that code.
        defaultLanguage = locale.toLanguageCode()
        applyLocale(context)
        context.registerReceiver(localeReceiver, IntentFilter(Intent.ACTION_LOCALE_CHANGED))
    }

    @Suppress("deprecation")
    private fun getLocaleFromResources(context: Context): Locale {
        return context.resources.configuration.locale
    }

    @TargetApi(Build.VERSION_CODES.N)
    private fun getLocaleFromLocales(context: Context): Locale {
        return context.resources.configuration.locales[0]
    }

    /**
     * From API 24 the first entry of the configuration's locale list is used; older versions read
     * the single deprecated locale field.
     */
    fun resolveLocale(context: Context): Locale {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            getLocaleFromLocales(context)
        } else {
            getLocaleFromResources(context)
        }
    }

    /**
     * Examples: "uk" in UA gives "ua", "ro" in RO gives "en", "ro" in MD gives "md", and "de",
     * which has no alias, stays "de".
     */
    private fun Locale.toLanguageCode(): String {
        val code = this.language.lowercase()
        if (LANGUAGE_ALIASES.containsKey(code)) {
            // Aliased languages map to their own code, except in Romania where they fall back to English
            return if (country != "RO") LANGUAGE_ALIASES[code] ?: "en" else "en"
        }
        return code
    }

    private fun applyLocale(context: Context) {
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            getLocaleFromLocales(context)
        } else {
            resolveLocale(context)
        }
        val code = locale.toLanguageCode()
        // A null or missing list fails this check, so the fallback is the default language, or
        // "en" when no default is set.
        currentLanguage = if (availableLocales?.contains(code) == true) {
            code
        } else {
            defaultLanguage ?: "en"
        }
        AnalyticsHub.logRevenue("user.locale", locale.toString())
        AnalyticsHub.logRevenue("user.language", currentLanguage.orEmpty())
    }

    fun fetchLocales() {
        // A call that exists and is not cancelled blocks a new fetch. Each callback sets
        // localesCall to null, so a finished request allows the next fetch.
        if (localesCall?.isCanceled == false) {
            return
        }
        localesCall = api.locales
        localesCall!!.enqueue(this)
    }

    fun getLanguage(): String? = currentLanguage

    /**
     * Duplicates are ignored. The copy-on-write list lets callbacks iterate over listeners while
     * others are added.
     */
    fun addListener(listener: LocaleListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    interface LocaleListener {
        fun onLocalesUnavailable()
        fun onLocalesLoaded()
    }

    override fun onSuccess(call: Call<LocalesResponse>, response: Response<LocalesResponse>) {
        initialized.set(true)
        localesCall = null
        val locales: Locales = requireNonNullBody(response).data
        availableLocales = locales.available_locales.toList()
        defaultLanguage = locales.default_locale
        applyLocale(context)
        // After applyLocale the current language is never null, so translations are always
        // requested here. Listeners are passed on to the translation load.
        currentLanguage?.let { translationHelper.loadTranslations(it, listeners) }
    }

    override fun onFailure(call: Call<LocalesResponse>, t: Throwable) {
        localesCall = null
        listeners.forEach(LocaleListener::onLocalesUnavailable)
    }

    override fun onResponseWithCode(call: Call<LocalesResponse>, response: Response<LocalesResponse>, code: Int) {
        localesCall = null
        listeners.forEach(LocaleListener::onLocalesUnavailable)
    }

    /**
     * Maps lowercase device language codes to replacement codes, for example "zh" to "cn" and "uk"
     * to "ua".
     */
    class LanguageAliasMap : HashMap<String, String>() {
        init {
            put("zh", "cn")
            put("in", "id")
            put("hi", "in")
            put("ro", "md")
            put("sr", "me")
            put("vi", "vn")
            put("ko", "kr")
            put("kk", "kz")
            put("uk", "ua")
        }
    }

    companion object {
        private val LANGUAGE_ALIASES: LanguageAliasMap = LanguageAliasMap()
    }
}
