/*
 * Keeps the loaded statuses in rank order and publishes to observers the list of statuses, the
 * profile's current status and changes of status group. refreshStatuses fills the map from
 * StatusesLoader and has to run before lookups, since getCurrentStatus and publishStatus throw
 * when no status matches. A deposit payment event refreshes the profile, and profile changes
 * reaching the listener republish the status.
 */
package com.solritra.broker.status

import com.solritra.broker.data.types.Profile
import com.solritra.broker.data.types.Status
import com.solritra.broker.data.websockets.phoenix.eventlisteners.ActionListener
import com.solritra.broker.data.websockets.phoenix.response.PaymentWebServiceData
import com.solritra.broker.data.websockets.phoenix.topic.TopicType
import com.solritra.broker.websockets.phoenix.PhoenixService
import com.solritra.broker.trading.ProfileManager
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class StatusManager(
    private val authManager: ProfileManager,
    phoenixServiceConnector: PhoenixService,
    private val statusesLoader: StatusesLoader
) {

    /**
     * Insertion-ordered map keyed by status name; refreshStatuses inserts in sorted order, so
     * iteration and the last key follow status rank.
     */
    private val statusesByGroup: MutableMap<String, Status> = mutableMapOf()

    /**
     * A conflated broadcast channel keeps only the latest value, which each new subscriber of the
     * matching flow receives first.
     */
    private val statusesChannel = BroadcastChannel<Map<String, Status>>(Channel.CONFLATED)

    private val currentStatusChannel = BroadcastChannel<Status>(Channel.CONFLATED)

    private val nextStatusChannel = BroadcastChannel<Status>(Channel.CONFLATED)

    /**
     * Plain conflated channel: each group name goes to one consumer only, and an unread name is
     * replaced by a newer one.
     */
    private val groupChannel = Channel<String>(Channel.CONFLATED)

    private val profileListener = object : ProfileManager.ProfileChangeListener {

        override fun onProfileChanged(newP: Profile?, oldP: Profile?) {
            newP?.let { publishStatus(it) }
            notifyGroupChange(newP, oldP)
        }
    }

    // Emits the new status group when it differs from the previous profile's group
    private fun notifyGroupChange(newP: Profile?, oldP: Profile?) {
        val newG = newP?.statusGroup

        // Nothing is sent without a previous profile, so the first sign-in never emits a group
        // change.
        if (newG == null || oldP == null) return

        if (oldP.statusGroup != newG) {
            groupChannel.offer(newG)
        }
    }

    private val paymentListener = object : ActionListener<PaymentWebServiceData>(
        "payment", TopicType.BIN
    ) {

        override fun onAction(obj: PaymentWebServiceData?) {
            obj?.let { handleDeposit(it) }
        }
    }

    init {
        phoenixServiceConnector.registerListener(paymentListener)
    }

    val currentStatusFlow: Flow<Status>
        get() = currentStatusChannel.asFlow()

    val nextStatusFlow: Flow<Status>
        get() = nextStatusChannel.asFlow()

    val statusesFlow: Flow<Map<String, Status>>
        get() = statusesChannel.asFlow()

    fun getGroupUpdates(): ReceiveChannel<String> {
        return groupChannel
    }

    fun getAmountToNextStatus(statusGroup: String): Long {
        val status = statusesByGroup[statusGroup]
        return status?.let {
            // Throws if no profile is loaded. The result is the threshold minus the deposit sum,
            // floored at zero: threshold 5000 and sum 3200 give 1800; an unknown group gives 0.
            val profile = authManager.profile!!
            val sum = profile.depositsSum
            return max(it.threshold - sum, 0)
        } ?: 0L
    }

    fun getProgressPercent(statusGroup: String): Int {
        var lastSum = 0L
        for ((group, status) in statusesByGroup) {
            if (group == statusGroup) {
                // The span runs from the previous status threshold (0 for the first) to this one;
                // with previous 1000, threshold 5000 and sum 3200, diff is 4000, remaining 1800
                // and the result 55.
                val diff = abs(lastSum - status.threshold)
                if (diff == 0L) return 100
                val result = 100 - getAmountToNextStatus(statusGroup) * 100.0 / diff
                return min(result.roundToInt(), 100)
            } else {
                lastSum = status.threshold
            }
        }
        return 0
    }

    fun getCurrentStatus(): Status {
        val profile = authManager.profile
        val profileStatusGroup = profile?.statusGroup ?: DEFAULT_ID_STATUS
        // Falls back to the default group without a profile; first throws if no loaded status has
        // that name, as before refreshStatuses.
        return statusesByGroup.values.first {
            it.name == profileStatusGroup
        }
    }

    private fun handleDeposit(data: PaymentWebServiceData) {
        if (data.reason == PaymentWebServiceData.Reason.deposit) {
            authManager.refreshProfile()
        }
    }

    private fun publishStatus(profile: Profile) {
        // getValue throws when the group is not among the loaded statuses.
        val current = statusesByGroup.getValue(profile.statusGroup)

        currentStatusChannel.offer(current)
        nextStatusChannel.offer(current)
    }

    // First status ranked above the given one; the highest status returns itself
    fun findNextStatus(name: String): Status? {
        val status = statusesByGroup[name]

        if (name == statusesByGroup.keys.lastOrNull()) return status

        // An unknown name makes status null and the !! throws, unless the map is empty, where find
        // returns null.
        return statusesByGroup.asSequence().map { it.value }.find { it > status!! }
    }

    suspend fun refreshStatuses() {
        // Profile changes are observed from the first refresh on (a repeated add keeps one
        // registration), so the profile refreshed after a deposit publishes the new status.
        authManager.addProfileListener(profileListener)
        val statuses = statusesLoader.loadStatuses()
        statusesByGroup.clear()
        statuses.sorted().forEach {
            statusesByGroup[it.name] = it
        }
        // Subscribers receive this same mutable map, which later refreshes clear and refill.
        statusesChannel.offer(statusesByGroup)
        authManager.profile?.let { publishStatus(it) }
    }

    companion object {
        private const val DEFAULT_ID_STATUS = "free"
    }
}
