/*
 * Drives MenuFragment from the profile, the feature toggle and chat state. When a view is taken,
 * it pushes the current verification, contacts and notifications state, then subscribes to profile
 * changes and chat index updates. When the view is dropped, it unsubscribes the same two listener
 * objects. A profile change re-runs the verification and contacts updates but not the
 * notifications check, which runs only when a view is taken.
 */
package com.solritra.broker.modules.trading.menu

import com.solritra.broker.MainApplication
import com.solritra.broker.options.FeatureToggle
import com.solritra.broker.data.types.Profile
import com.solritra.broker.trading.ProfileManager
import com.solritra.broker.h.chat.ChatManager
import com.solritra.broker.h.chat.RowItemListener
import com.zopim.android.sdk.model.items.RowItem
import nucleus.presenter.Presenter
import javax.inject.Inject

class MenuFragmentPresenter : Presenter<MenuFragment>() {

    @Inject
    lateinit var authManager: ProfileManager

    @Inject
    lateinit var featureToggle: FeatureToggle

    @Inject
    lateinit var chatManager: ChatManager

    /**
     * Codes are matched after uppercasing, so a profile country of "ru" also hides the button.
     */
    private val contactsHiddenCountries = setOf("RU", "UA")

    /**
     * Both listeners are kept in fields so that onDropView can remove the same instances it added.
     */
    private val profileListener = object : ProfileManager.ProfileChangeListener {
        override fun onProfileChanged(oldProfile: Profile?, newProfile: Profile?) {
            updateVerificationStatus()
            hideContactsForCountry()
        }
    }

    private val chatListener = object : RowItemListener {
        override fun onIndexChanged(index: Int) {
            // getView() can be null, and then the update is skipped.
            getView()?.apply {
                setUnreadMessages(index.toString())
                // An index of 3 shows "3" with the badge visible; an index of 0 writes "0" and
                // hides the badge.
                setSupportBadgeVisible(index > 0)
            }
        }

        //do nothing
        override fun onItemsLoaded(messages: List<RowItem<RowItem<*>>>) {
        }
    }

    init {
        // Injection runs at construction, so the injected fields are set before onTakeView reads
        // them.
        MainApplication.getAppInstance().subcomponent.inject(this)
    }

    /**
     * The initial state is applied before the listeners are added. The same listeners are removed
     * in onDropView().
     */
    override fun onTakeView(view: MenuFragment?) {
        super.onTakeView(view)
        updateVerificationStatus()
        hideContactsForCountry()
        hideNotificationsIfDisabled()
        authManager.addProfileListener(profileListener)
        chatManager.addListener(chatListener)
    }

    override fun onDropView() {
        super.onDropView()
        authManager.removeProfileListener(profileListener)
        chatManager.removeListener(chatListener)
    }

    private fun hideContactsForCountry() {
        // A null profile or country skips the check. Once removed, the button stays gone even if a
        // later profile's country is not in the set.
        authManager.getProfile()?.country?.uppercase()?.let {
            if (contactsHiddenCountries.contains(it)) {
                getView()?.hideContactsButton()
            }
        }
    }

    private fun hideNotificationsIfDisabled() {
        // The toggle is read only when a view is taken, not on profile changes.
        if (!featureToggle.isEnabled) {
            getView()?.hideNotificationsButton()
        }
    }

    private fun updateVerificationStatus() {
        val profile = authManager.getProfile()
        // The fragment shows "verified" only when a profile exists and both its email and
        // documents flags are true; a null profile shows the "not verified" state.
        getView()?.setVerificationVisible(profile != null && profile.emailVerified && profile.docsVerified)
    }
}
