/*
 * Hosts the invite flow in R.id.container: FriendsFragment first, then ActivationFragment on
 * success or ErrorFragment on failure. Fragments call back through InvitesView (closeInvites) and
 * InviteFriendsExecutor (inviteFriends). inviteFriends starts the Facebook login through
 * FacebookInvites. The result listener hands the outcome to the presenter, which picks the next
 * fragment, while login errors go straight to the error screen. onActivityResult must forward to
 * the stored LoginManager so the login started by requestLogin can finish.
 */
package com.solritra.broker.modules.experements.invites

import android.content.Intent
import android.os.Bundle
import com.solritra.broker.MainApplication
import com.solritra.broker.logging.Logger
import com.solritra.broker.base.BaseActivity
import com.solritra.broker.modules.signup.SignUpActivity
import com.facebook.FacebookException
import com.solritra.tournaments.R
import me.facebook.invites.FacebookInvites
import me.facebook.invites.FacebookInvitesListener
import me.facebook.invites.FacebookInvitesListener.FacebookInvitesResult
import me.facebook.invites.FacebookLoginListener
import me.facebook.invites.LoginManager

class FacebookInvitesFriendsActivity : BaseActivity<FacebookInvitesFriendsPresenter>(),
    FriendsFragment.InviteFriendsExecutor, InvitesView {

    /**
     * Kept from requestLogin so onActivityResult can hand results to it. It stays null until the
     * first invite tap, and each tap replaces it.
     */
    private var loginManager: LoginManager? = null

    private val invitesResultListener = object : FacebookInvitesListener {
        override fun onCompleted(result: FacebookInvitesResult) {
            presenter.onInvitesResult(result)
        }
    }

    private val loginErrorListener = object : FacebookLoginListener {
        override fun onError(exception: FacebookException) {
            Logger.logError(exception)
            // Login errors are logged and skip the presenter.
            showErrorFragment()
        }
    }


    private fun showFriends() {
        supportFragmentManager.beginTransaction()
            .also {
                // Uses add because the container is empty on first creation, the only time this
                // runs.
                it.add(
                    R.id.container,
                    FriendsFragment()
                )
            }
            .commitAllowingStateLoss()
    }

    override fun closeInvites() {
        startActivity(
            Intent(this, SignUpActivity::class.java).apply {
                // CLEAR_TOP removes activities above an existing SignUpActivity in its task.
                // finishAffinity then finishes this activity and those below it in the task that
                // share its affinity.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            }
        )
        finishAffinity()
    }

    override fun inviteFriends() {
        loginManager = FacebookInvites.requestLogin(this, loginErrorListener, invitesResultListener)
    }

    fun showErrorFragment() {
        // commitAllowingStateLoss avoids an exception when a result arrives after state was saved,
        // such as on return from the login screen. The cost is that the change may not survive a
        // restore.
        supportFragmentManager.beginTransaction()
            .also {
                it.replace(
                    R.id.container,
                    ErrorFragment(),
                    ErrorFragment.ERROR_KEY
                )
                // This entry is what ErrorFragment's try again pops. showActivationFragment adds
                // none, so back does not undo it.
                it.addToBackStack(ErrorFragment.ERROR_KEY)
            }
            .commitAllowingStateLoss()
    }

    fun showActivationFragment() {
        supportFragmentManager.beginTransaction()
            .also {
                it.replace(
                    R.id.container,
                    ActivationFragment()
                )
            }
            .commitAllowingStateLoss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarded before super so the login manager sees every result.
        loginManager?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPresenterFactory(PresenterProvider)
        setContentView(com.solritra.tournaments.R.layout.activity_facebook_friends)

        // On recreation the fragment manager restores the existing fragment, and adding again
        // would stack a second FriendsFragment.
        if (savedInstanceState == null) {
            showFriends()
        }
    }

    /**
     * Nucleus factory that takes the presenter from the application's DI component instead of
     * constructing it here.
     */
    private object PresenterProvider : nucleus.factory.PresenterFactory<FacebookInvitesFriendsPresenter> {
        override fun createPresenter(): FacebookInvitesFriendsPresenter =
            MainApplication.getAppInstance().appComponent.facebookInvitesFriendsPresenter()
    }
}
