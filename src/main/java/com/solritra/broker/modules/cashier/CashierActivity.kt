/*
 * Hosts the cashier screens. The companion launchers build intents that carry an action and the
 * extras "open_from", "coupon" and "bundle purses". During onCreate the presenter reads these in
 * handleIntent, then calls back into showCashierFragment, showOneClickPayment or
 * showPlatformBlockingScreen. Each of those puts a fragment into fragments_container under a fixed
 * tag. A separately inflated spinner background is handed out through getFrameLayout, and touching
 * it hides the one-click card spinner.
 */
package com.solritra.broker.modules.cashier

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.solritra.broker.MainApplication
import com.solritra.broker.base.BaseActivity
import com.solritra.broker.data.types.Purse
import com.solritra.broker.modules.platformblocking.PlatformBlockingScreenFragment
import com.solritra.broker.modules.platformblocking.PlatformBlockingScreenVO
import com.solritra.broker.modules.trading.charts.FrameLayoutProvider
import com.solritra.broker.ui.ViewUtils
import com.solritra.tournaments.R
import kotlinx.android.synthetic.main.activity_cashier.*

class CashierActivity : BaseActivity<CashierActivityPresenter>(), CashierNavigator, FrameLayoutProvider {

    // Every launcher sets FLAG_ACTIVITY_NEW_TASK, which Android requires when startActivity is
    // called from a context that is not an Activity, such as the application context.
    companion object Launcher {

        @JvmStatic
        fun openPayment(context: Context, openFrom: String, coupon: String? = null) {
            // A null coupon is still put under "coupon", so the presenter's getStringExtra returns
            // null and the cashier fragment gets no coupon code.
            context.startActivity(Intent(context, CashierActivity::class.java).apply {
                action = "com.solritra.PAYMENT"
                putExtra("open_from", openFrom)
                putExtra("coupon", coupon)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }

        @JvmStatic
        fun openBonusBanner(context: Context) {
            // Uses the same PAYMENT action as openPayment, with a fixed "bonus_banner" source and
            // no coupon extra.
            context.startActivity(Intent(context, CashierActivity::class.java).apply {
                action = "com.solritra.PAYMENT"
                putExtra("open_from", "bonus_banner")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }

        @JvmStatic
        fun openPayout(context: Context, openFrom: String) {
            context.startActivity(Intent(context, CashierActivity::class.java).apply {
                action = "com.solritra.PAYOUT"
                putExtra("open_from", openFrom)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }

        @JvmStatic
        fun openOneClick(context: Context, openFrom: String, purses: ArrayList<Purse>?) {
            // The purses extra is left out when null, so the presenter's
            // getParcelableArrayListExtra returns null for the one-click fragment.
            context.startActivity(Intent("com.solritra.ONE_CLICK", null, context, CashierActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("open_from", openFrom)
                if (purses != null) putParcelableArrayListExtra("bundle purses", purses)
            })
        }
    }

    // Assigned only by addSpinnerBackground at the end of onCreate, so calling getFrameLayout
    // earlier throws UninitializedPropertyAccessException. The layout's root must be a
    // FrameLayout, or the cast in getFrameLayout fails.
    private lateinit var spinnersBackgroundLayout: View

    override fun onBackPressed() {
        super.onBackPressed()
        ViewUtils.hideKeyboardForActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory must be set before presenter is first read on the handleIntent line below.
        setPresenterFactory { MainApplication.appInstance.appComponent.createCashierPresenter() }
        setContentView(R.layout.activity_cashier)
        setupToolbar()
        presenter.handleIntent(intent)
        addSpinnerBackground()
    }

    override fun onPageSelected(page: String) {
        presenter.onPageSelected(page)
    }

    fun setActionBarTitle(resId: Int) {
        supportActionBar?.setTitle(resId)
    }

    override fun close() {
        finish()
    }

    override fun refresh() {
        presenter.openPayoutScreen()
    }

    override fun getFrameLayout(): FrameLayout {
        return spinnersBackgroundLayout as FrameLayout
    }

    private fun addSpinnerBackground() {
        // Inflating against content with attachToRoot false gives the view matching layout params
        // without adding it. It becomes visible only once a caller of getFrameLayout adds it
        // somewhere.
        spinnersBackgroundLayout = LayoutInflater.from(this).inflate(R.layout.view_spinner_background, content, false)
        // A touch on the background closes the card spinner of the one-click payment screen
        spinnersBackgroundLayout.setOnTouchListener { view, event ->
            if (event?.action == MotionEvent.ACTION_DOWN) {
                dismissOneClickPayment()
                return@setOnTouchListener true
            }
            return@setOnTouchListener false
        }
    }

    private fun dismissOneClickPayment() {
        // The tag matches the one showOneClickPayment uses. When no one-click screen is showing,
        // nothing happens.
        val oneClickPaymentFragment = supportFragmentManager.findFragmentByTag("OneClickPayment")
        if (oneClickPaymentFragment != null) {
            (oneClickPaymentFragment as OneClickPaymentFragment).cardSpinner.hide()
        }
    }

    fun showPlatformBlockingScreen(platformBlockingScreenVO: PlatformBlockingScreenVO) {
        val fragment = PlatformBlockingScreenFragment.newInstance(platformBlockingScreenVO)
        showFragment(fragment, "PLATFORM_BLOCKING_SCREEN_FRAGMENT")
    }

    fun showCashierFragment(action: String, couponCode: String?) {
        val fragment = CashierFragment.newInstance(action, couponCode)
        showFragment(fragment, "CashierFragment")
    }

    fun showOneClickPayment(purses: ArrayList<Purse>?, couponCode: String?) {
        val fragment = OneClickPaymentFragment.newInstance(purses, couponCode)
        showFragment(fragment, "OneClickPayment")
    }

    private fun showFragment(fragment: Fragment, tag: String) {
        // If a fragment with the same tag is already attached, the new one is dropped. For
        // example, a second showCashierFragment call with a different coupon is ignored. A
        // different tag replaces whatever is in the container, so a blocking screen takes the
        // place of the cashier fragment.
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            supportFragmentManager.beginTransaction().run {
                replace(R.id.fragments_container, fragment, tag)
                commit()
            }
        }
    }
}
