/*
 * Maps each status from the status manager to a view object for the assets screen. The object
 * holds a flag for offering the VIP upgrade and a localized status line.
 */
package com.solritra.broker.modules.v2.trading.assets

import android.content.Context
import com.solritra.broker.data.types.Status
import com.solritra.broker.status.StatusManager
import com.solritra.tournaments.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AssetStatusProvider(
    private val context: Context,
    private val statusesRepository: StatusManager
) {

    val statusFlow: Flow<AssetsUserStatusVO>
        get() = statusesRepository.currentStatusFlow.map {
            // Only the exact name "vip" hides the upgrade button. Any other name shows it, even a
            // differently cased one.
            AssetsUserStatusVO(it.name != VIP_STATUS, getStatusText(it.name))
        }

    private fun getStatusText(statusName: String): String =
        "%s: %s".format(context.getString(R.string.your_status), Status.formatStatus(statusName))

    companion object {
        private const val VIP_STATUS = "vip"
    }
}
