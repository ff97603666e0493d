/*
 * Fetches the app config at most once per calendar day, caches it, and tells waiting callbacks
 * which update applies to this package. check registers a callback, then either fetches through
 * appConfigFetcher or reuses the string stored in versionInfoStore. Both paths end in
 * parseAndNotify, which turns the JSON into an UpdateTarget through Gson and UpdateTargetResolver.
 * Each result is posted to the UI thread for every pending callback, and then the pending set is
 * emptied.
 */
package com.solritra.broker.helpers

import android.content.Context
import com.solritra.broker.concurrency.UiThread
import com.solritra.broker.data.types.AbsentedUpdateBundleException
import com.solritra.broker.data.types.BundleData
import com.solritra.broker.data.types.BundlesContainer
import com.solritra.broker.logging.Logger
import com.google.gson.Gson
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Проверяет HTTP-конфиг на наличие актуальных данных о версии приложения.
 */
class UpdateChecker(
    context: Context,
    private val appConfigFetcher: AppConfigFetcher,
    private val versionInfoStore: VersionInfoStore,
    private val gson: Gson
) {

    /**
     * Every ".beta" is removed so that beta builds look up the same bundle key, e.g. "a.b.beta"
     * becomes "a.b".
     */
    private val packageName = context.packageName.replace(".beta", "")
    /**
     * Holds the callbacks waiting for the next result; the set drops a duplicate registration and
     * allows adding while a notify is iterating.
     */
    private val callbacks = CopyOnWriteArraySet<UpdateChecker.Callback>()

    private val updateTargetResolver = UpdateTargetResolver(context)

    internal fun check(callback: Callback): Unit {
        callbacks.add(callback)
        // Stored info is reused only if it was saved today; a fetch failure clears it, so the next
        // check fetches again.
        if (versionInfoStore.isVersionStale()) {
            // Load
            appConfigFetcher.fetchAppConfig(
                { responseString ->
                    versionInfoStore.saveVersionInfo(responseString)
                    parseAndNotify(responseString)
                },
                { e, code ->
                    versionInfoStore.clearVersionInfo()
                    notifyError(e, code)
                }
            )
        } else {
            // If nothing is stored, no callback is notified here, and this one stays pending until
            // a later result arrives.
            versionInfoStore.getVersionInfo()?.let { parseAndNotify(it) }
        }
    }


    private fun notifySuccess(target: UpdateTarget) {
        callbacks.forEach { callback ->
            UiThread.post(SuccessNotifier(callback, target))
        }
        // Cleared after posting, so each callback hears one result and later registrations wait
        // for the next check.
        callbacks.clear()
    }

    private fun notifyError(e: Throwable, code: Int) {
        Logger.logError(e)
        callbacks.forEach { callback ->
            UiThread.post(ErrorNotifier(callback, e, code))
        }
        callbacks.clear()
    }

    private fun parseUpdate(responseString: String): UpdateTarget {
        val container: BundlesContainer = try {
            gson.fromJson(responseString, BundlesContainer::class.java)
        } catch (e: Exception) {
            throw ParseErrorLocator().wrapWithContext("https://a.%s/mobile_static/app-android.json", responseString, e)
        }
        val bundleData: BundleData? = container.bundles?.get(packageName)
        bundleData ?: throw AbsentedUpdateBundleException(packageName)
        return updateTargetResolver.resolve(bundleData)
    }

    private fun parseAndNotify(responseString: String) {
        var target: UpdateTarget? = null
        try {
            target = parseUpdate(responseString)
        } catch (t: Throwable) {
            // Parse or resolve failures reach the callbacks as errors with the fixed code 200;
            // target stays null, so no success follows.
            notifyError(t, 200)
        }
        target?.let { notifySuccess(it) }
    }

    private class SuccessNotifier(
        private val callback: UpdateChecker.Callback,
        private val target: UpdateTarget
    ) : Runnable {
        override fun run() {
            callback.onSuccess(target)
        }
    }

    private class ErrorNotifier(
        private val callback: UpdateChecker.Callback,
        private val error: Throwable,
        private val code: Int
    ) : Runnable {
        override fun run() {
            callback.onError(error, code)
        }
    }

    internal interface Callback {

        /**
         * Информация об обновлении успешно загружена и разобрана.
         * Сработает даже при отсутствии обновлений.
         * @param target информация об обновлении; проверь [UpdateTarget.newBuild].
         */
        fun onSuccess(target: UpdateTarget)

        /**
         * Возникла ошибка загрузки или парсинга информации об обновлении.
         * @param error описание ошибки.
         */
        fun onError(error: Throwable, code: Int)

    }

}
