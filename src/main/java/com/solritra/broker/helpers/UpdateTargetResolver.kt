package com.solritra.broker.helpers

import android.content.Context
import com.solritra.broker.data.types.BundleData
import com.solritra.broker.data.types.UnsupportedUpdateTargetStrategyException

/**
 * Определяет, как обновиться бинарю.
 * @param context Контекст.
 */
class UpdateTargetResolver(private val context: Context) {

    /**
     * Требуемый способ обновления.
     * @param bundleData данные для обновления; см.[BundleData].
     * @return способ обновления; см.[UpdateTarget].
     */
    internal fun resolve(bundleData: BundleData): UpdateTarget {
        // Exact, case-sensitive match. Any other value throws, and UpdateChecker reports that
        // through onError.
        return when (bundleData.target) {
            "direct" -> DirectLinkNavigator(bundleData, context)
            "market" -> MarketLauncher(bundleData, context)
            "landing" -> LandingNavigator(bundleData, context)
            else -> throw UnsupportedUpdateTargetStrategyException(bundleData.target)
        }
    }

}
