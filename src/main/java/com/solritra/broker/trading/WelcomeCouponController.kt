/*
 * Tracks the current profile's welcome coupon and forwards changes to one listener. A listener can
 * be set only while the welcome-coupon toggle and the OPTION trading tool are both on. Setting it
 * subscribes to ProfileManager and replays the current profile right away. Each later profile
 * change updates the cached coupon and calls onCouponReceived or onNoCoupon.
 */
package com.solritra.broker.trading

import com.solritra.broker.data.types.Config
import com.solritra.broker.data.types.Profile
import com.solritra.broker.data.types.WelcomeCoupon
import com.solritra.broker.helpers.TradingConfigManager
import com.solritra.broker.modules.common.AppPreferences
import com.solritra.broker.options.FeatureToggle

class WelcomeCouponController(
        appPreferences: AppPreferences,
        private val tradingToolConfig: TradingConfigManager,
        private val featureToggle: FeatureToggle,
        private val authManager: ProfileManager) {

    private var listener: Listener? = null
    /**
     * Last coupon taken from a profile. It stays null until a profile is handled, and it is kept
     * after the listener is cleared.
     */
    private var welcomeCoupon: WelcomeCoupon? = null

    // -------------------------------------------------------------------
    // initialization
    // -------------------------------------------------------------------
    private val profileListener = object : ProfileManager.ProfileChangeListener {
        // The previous profile is ignored, and only the new one decides the coupon state.
        override fun onProfileChanged(curProfile: Profile?, prevProfile: Profile?) {
            handleProfile(curProfile)
        }
    }

    // -------------------------------------------------------------------
    // public methods
    // -------------------------------------------------------------------
    fun getWelcomeCoupon(): WelcomeCoupon? =
            welcomeCoupon

    fun setListener(newListener: Listener?) {
        // While disabled, a new listener is ignored, but a null listener still clears an existing
        // listener and its profile subscription.
        if (newListener != null && !isTradingToolEnabled()) return

        listener = newListener
        if (newListener == null) {
            authManager.removeProfileListener(profileListener)
        } else {
            authManager.addProfileListener(profileListener)
            // Gives the new listener the current state at once instead of waiting for the next
            // profile change.
            handleProfile(authManager.getProfile())
        }
    }

    // -------------------------------------------------------------------
    // private methods
    // -------------------------------------------------------------------
    private fun handleProfile(profile: Profile?) {
        // A null profile changes neither the cache nor the listener. A non-null profile with no
        // coupon clears the cache and triggers onNoCoupon.
        profile?.let { updateWelcomeCoupon(it.welcomeCoupon) }
    }

    private fun updateWelcomeCoupon(coupon: WelcomeCoupon?) {
        // The cache is set before notifying, so a listener calling getWelcomeCoupon inside its
        // callback sees the new coupon.
        welcomeCoupon = coupon

        if (coupon == null) notifyNoCoupon()
        else notifyCouponReceived(coupon)
    }

    private fun isTradingToolEnabled(): Boolean {
        // Both conditions are read on every call, so their current values decide whether
        // setListener accepts a listener.
        return featureToggle.isWelcomeCouponEnabled() && tradingToolConfig.isToolEnabled(Config.TradingTool.OPTION)
    }

    // -------------------------------------------------------------------
    // Listener
    // -------------------------------------------------------------------
    interface Listener {
        fun onCouponReceived(coupon: WelcomeCoupon)
        fun onNoCoupon()
    }

    private fun notifyCouponReceived(coupon: WelcomeCoupon) {
        listener?.onCouponReceived(coupon)
    }

    private fun notifyNoCoupon() {
        listener?.onNoCoupon()
    }

}
