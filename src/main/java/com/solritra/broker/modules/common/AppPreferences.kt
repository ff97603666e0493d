/*
 * Wraps one SharedPreferences instance as typed getters and setters, each value stored under its
 * own key from the companion object. Every write goes through edit() and apply(), so it is saved
 * in the background while later reads in this process already see it. New presents are kept as a
 * string set of ids that is only ever replaced by a changed copy. clear() wipes every key but
 * writes the app start count back, so that count survives a clear.
 */
package com.solritra.broker.modules.common

import android.content.SharedPreferences
import com.solritra.broker.callbacks.Clearable
import com.solritra.broker.data.types.TournamentPresent

class AppPreferences(private val prefs: SharedPreferences) : Clearable {

    companion object {
        private const val PREFS_ACCOUNT_TYPE = "account_type"
        private const val PREFS_ASSET_RIC = "asset.ric"
        private const val PREFS_ASSET_TRADING_TOOL = "asset.trading.tool"
        private const val PREFS_AVATAR_URI = "avatar.uri"
        private const val PREFS_SELECTED_TOURNAMENT_ID = "selected_tournament_id"
        // General properties
        private const val PREFS_APP_START_COUNT = "app_start_count"

        private const val PREFS_USER_STATUS_GROUP = "user_status_group"

        private const val PREFS_NEW_PRESENTS = "new_presents"

    }

    /**
     * Replaces the whole stored set. Ids come from PresentIdMapper, and duplicates collapse in the
     * HashSet, so two presents with id 7 are stored as the single entry "7".
     */
    fun setNewPresents(presents: List<TournamentPresent>) {
        prefs.edit().putStringSet(PREFS_NEW_PRESENTS, presents.asSequence().map(PresentIdMapper).toHashSet()).apply()
    }


    /**
     * Does nothing when no set has been stored yet. Removing an id that is not in the set still
     * rewrites the same set.
     */
    fun removeNewPresent(presentId: String) {
        val presentsSet = prefs.getStringSet(PREFS_NEW_PRESENTS, null)
        presentsSet?.let {
            // The set returned by SharedPreferences must not be changed in place, so a copy is stored
            val updatedSet = HashSet(presentsSet)
            updatedSet.remove(presentId)
            prefs.edit().putStringSet(PREFS_NEW_PRESENTS, updatedSet).apply()
        }
    }

    /**
     * With nothing stored, the empty default set gives a count of 0.
     */
    fun getNewPresentsCount() = prefs.getStringSet(PREFS_NEW_PRESENTS, LinkedHashSet<String>())?.size ?: 0

    fun getAssetRic() = prefs.getString(PREFS_ASSET_RIC, null)

    /**
     * Falls back to "demo" when no account type has been stored.
     */
    fun getAccountType(): String {
        return try {
            prefs.getString(PREFS_ACCOUNT_TYPE, null) ?: "demo"
        } catch (e: Exception) {
            // A value of another type under this key is dropped
            prefs.edit().remove(PREFS_ACCOUNT_TYPE).apply()
            "demo"
        }
    }

    fun setSelectedTournamentId(id: Long) {
        prefs.edit().putLong(PREFS_SELECTED_TOURNAMENT_ID, id).apply()
    }

    /**
     * -1 is returned when no tournament id has been stored.
     */
    fun getSelectedTournamentId() = prefs.getLong(PREFS_SELECTED_TOURNAMENT_ID, -1)

    fun setUserStatusGroup(statusGroup: String) {
        prefs.edit().putString(PREFS_USER_STATUS_GROUP, statusGroup).apply()
    }

    /**
     * Returns an empty string rather than null when no group is stored.
     */
    fun getUserStatusGroup(): String = prefs.getString(PREFS_USER_STATUS_GROUP, null) ?: ""

    fun setAccountType(accountType: String) {
        prefs.edit().putString(PREFS_ACCOUNT_TYPE, accountType).apply()
    }

    /**
     * Reads, adds one and writes back with no locking. For example, a stored 3 becomes 4, and with
     * nothing stored it starts from 0 and becomes 1.
     */
    fun incrementAppStartCount() {
        setAppStartCount(getAppStartCount() + 1)
    }

    fun clearAvatarUri() {
        prefs.edit().remove(PREFS_AVATAR_URI).apply()
    }

    fun setAvatarUri(avatar: String) {
        prefs.edit().putString(PREFS_AVATAR_URI, avatar).apply()
    }

    fun setAssetRic(assetRic: String) {
        prefs.edit().putString(PREFS_ASSET_RIC, assetRic).apply()
    }

    fun setTradingTool(tradingTool: String) {
        prefs.edit().putString(PREFS_ASSET_TRADING_TOOL, tradingTool).apply()
    }

    fun getAvatarUri(): String = prefs.getString(PREFS_AVATAR_URI, null) ?: ""

    fun getTradingTool(): String? = prefs.getString(PREFS_ASSET_TRADING_TOOL, null)

    private fun setAppStartCount(count: Int) {
        prefs.edit().putInt(PREFS_APP_START_COUNT, count).apply()
    }

    fun getAppStartCount() = prefs.getInt(PREFS_APP_START_COUNT, 0)

    /**
     * The count is read before clear() and written back after it. The two edits apply in this
     * order, so after a clear the count is the only key left.
     */
    override fun clear() {
        val count = getAppStartCount()
        prefs.edit().clear().apply()
        setAppStartCount(count)
    }

    /**
     * Starts from an empty set when none is stored, so the first call stores a one-element set.
     */
    fun addNewPresent(presentId: String) {
        // Copy so that the set held by SharedPreferences is not changed in place
        val set = HashSet(prefs.getStringSet(PREFS_NEW_PRESENTS, null) ?: HashSet<String>())
        set.add(presentId)
        prefs.edit().putStringSet(PREFS_NEW_PRESENTS, set).apply()
    }

    /**
     * Passed as a function value in setNewPresents. The stored form of a present is its id's
     * toString().
     */
    internal object PresentIdMapper : (TournamentPresent) -> String {
        override fun invoke(tournamentPresent: TournamentPresent): String {
            return tournamentPresent.id.toString()
        }

    }
}
