package com.solritra.broker.helpers

import android.content.Intent
import android.net.Uri
import com.solritra.broker.MainApplication
import com.solritra.broker.data.types.BundleData
import com.solritra.broker.ui.isDebuggable

/**
 * Данные об обновлении приложения.
 * @param bundleData данные об обновлении; см. [BundleData].
 */
abstract class UpdateTarget(protected val bundleData: BundleData) {

    internal val newBuild: Boolean

    /**
     * Пользователь должен обновиться, иначе продолжить пользоваться приложением нельзя.
     */
    internal val blocking: Boolean

    init {
        // Номер сборки установленного приложения.
        val currentBuild = 446L

        // Strictly greater: a remote build equal to the installed 446 is not new.
        newBuild = bundleData.build > currentBuild
        // Debuggable builds are never blocked. Otherwise the app blocks only when minBuild exceeds
        // the installed build.
        blocking = (!MainApplication.getInstance().isDebuggable() && bundleData.minBuild > currentBuild)
    }

    /**
     * Перейти по ссылке или запустить приложение для обновления.
     */
    internal abstract fun open()

    /**
     * Создаёт intent для открытия внешним приложением.
     * @param url в адресной строке.
     */
    fun createViewIntent(url: String): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            // NEW_TASK lets the intent be started from a non-Activity context.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
    }

}
