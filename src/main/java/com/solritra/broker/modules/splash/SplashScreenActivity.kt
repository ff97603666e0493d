/*
 * Splash screen that the presenter drives while it connects, by calling the message, progress and
 * navigation methods here. onCreate shows the logo, starts the progress animation, sets the
 * version label and wires the retry and update buttons to the presenter. It then passes the
 * activity to AppsFlyer deep-link handling. Each navigation method starts the next screen and
 * closes the splash. A companion flag records that the activity was created at least once in the
 * process.
 */
package com.solritra.broker.modules.splash

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.ButterKnife
import com.solritra.broker.ViewIds
import com.solritra.broker.analytics.providers.AppsFlyerAnalytics
import com.solritra.broker.base.BaseActivity
import com.solritra.broker.logging.Logger
import com.solritra.broker.modules.experements.invites.FacebookInvitesFriendsActivity
import com.solritra.broker.modules.signup.SignUpActivity
import com.solritra.broker.modules.trading.TradingActivity
import com.solritra.broker.net.ConnectionManager
import com.solritra.broker.ui.setProgressBackgroundColor
import com.solritra.tournaments.R
import nucleus.factory.RequiresPresenter

@RequiresPresenter(SplashScreenActivityPresenter::class)
class SplashScreenActivity : BaseActivity<SplashScreenActivityPresenter>() {

    private lateinit var container: RelativeLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        // The flag is set before super.onCreate and nothing here resets it. isCreated therefore
        // stays true for the rest of the process after the first launch.
        created = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_splash)
        ButterKnife.bind(this)

        setLogo(presenter.getAnimatedLogo())
        setProgressAnimated(presenter.getAnimationDuration())
        findViewById<TextView>(ViewIds.versionLabel).text = "4.6.15"
        findViewById<TextView>(ViewIds.tryAgain).setOnClickListener { view -> presenter.reconnect() }
        findViewById<Button>(ViewIds.buttonUpdate).setOnClickListener {
            presenter.openUpdate()
        }
        // container is lateinit, so showNeedUpdate must not run before this assignment or it
        // throws on access.
        container = findViewById<RelativeLayout>(R.id.container)
        AppsFlyerAnalytics.handleDeepLink(this)
    }

    override fun onBackPressed() {
        // The presenter is told to exit before super finishes the activity.
        presenter?.exitApp()
        super.onBackPressed()
    }

    /**
     * Only the text and the two buttons change here. GONE also removes a button from layout.
     * Visibility of the whole message block is set separately through setMessageVisible.
     */
    fun showMessage(text: String, tryAgainVisible: Boolean, updateVisible: Boolean) {
        findViewById<TextView>(ViewIds.messageText).text = text
        findViewById<TextView>(ViewIds.tryAgain).visibility = if (tryAgainVisible) View.VISIBLE else View.GONE
        findViewById<Button>(ViewIds.buttonUpdate).visibility = if (updateVisible) View.VISIBLE else View.GONE
    }

    fun setMessageVisible(visible: Boolean) {
        findViewById<LinearLayout>(ViewIds.messageLayout).visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setLogo(logoResource: Drawable?) {
        (findViewById<ImageView>(ViewIds.logoStub)).setImageDrawable(logoResource)
    }

    private fun setProgressAnimated(duration: Int) {
        (findViewById<ProgressBar>(ViewIds.progressBar)).setProgressBackgroundColor(duration)
    }

    fun setTitleVisible(visible: Boolean) {
        findViewById<TextView>(ViewIds.titleLabel).visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setLoadingProgress(value: Int) {
        findViewById<ProgressBar>(ViewIds.progressBar).progress = value
    }

    fun openFacebookInvites() {
        Logger.log(Log.DEBUG, ConnectionManager::class.java, "start facebook")
        startActivity(Intent(this, FacebookInvitesFriendsActivity::class.java))
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity, so back does not return to the splash.
        finishAffinity()
    }

    fun openSignUp() {
        Logger.log(Log.DEBUG, ConnectionManager::class.java, "start signup")
        // CLEAR_TOP with NEW_TASK brings sign-up up as the top of its task, reusing an existing
        // instance's task if one is there.
        Intent(this, SignUpActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK }.run {
            startActivity(this)
        }
        finishAffinity()
    }

    fun openTrading() {
        Intent(this, TradingActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK }.run {
            startActivity(this)
        }
        Logger.log(Log.DEBUG, ConnectionManager::class.java, "start TA")
        // Unlike the invite and sign-up paths, only this activity is finished. Activities beneath
        // it in the task remain.
        finish()
    }

    fun showNeedUpdate() {
        // The container is passed so inflation can use its layout params, but the view is not
        // attached yet. The params are then replaced so the update screen fills the container.
        // Each call adds another overlay.
        val view = layoutInflater.inflate(com.solritra.tournaments.R.layout.view_need_update, container, false)
        view.layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        container.addView(view)
        val updateBtn = view.findViewById<FrameLayout>(com.solritra.tournaments.R.id.update_button)
        updateBtn.setOnClickListener {
            presenter?.openUpdate()
        }
    }

    companion object {
        /**
         * The setter is private, so only code inside this class can set the flag.
         */
        var created = false
        private set
        fun isCreated() = created
    }
}
