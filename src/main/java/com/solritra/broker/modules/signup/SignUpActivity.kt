/*
 * Hosts the sign-up screen and, on first creation, asks its presenter whether to overlay a
 * platform blocking screen. The presenter delivers that screen back through showBlockingScreen.
 * The fragment is added to a dedicated container, and only a closeable one goes on the back stack.
 */
package com.solritra.broker.modules.signup

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.solritra.broker.base.BaseActivity
import com.solritra.broker.modules.platformblocking.PlatformBlockingComponent
import com.solritra.broker.modules.platformblocking.PlatformBlockingScreenFragment
import com.solritra.broker.modules.platformblocking.PlatformBlockingScreenVO
import com.solritra.broker.modules.splash.SplashScreenActivity
import com.solritra.broker.ui.ViewUtils
import com.solritra.tournaments.R

class SignUpActivity : BaseActivity<SignUpPresenter>(), PlatformBlockingComponent {

    private fun hideKeyboard() {
        ViewUtils.hideKeyboardForActivity(this)
    }

    override fun showBlockingScreen(vo: PlatformBlockingScreenVO) {
        showFragment(
            R.id.fragment_platform_blocking_screen,
            PlatformBlockingScreenFragment.newInstance(vo),
            "PLATFORM_BLOCKING_SCREEN_FRAGMENT",
            vo.isCloseable
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPresenterFactory(SignUpPresenterProvider)

        // When the splash activity has not been created, the method stops here, so no layout is
        // set and no blocking check runs.
        if (!SplashScreenActivity.isCreated()) return

        setContentView(R.layout.activity_sign_up)

        // A recreated activity skips the check, since the fragment manager restores any fragment
        // added before.
        if (savedInstanceState == null) { presenter.showBlockingScreen() }
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    private fun showFragment(@IdRes containerViewId: Int, fragment: Fragment, tag: String, isCloseable: Boolean) {
        supportFragmentManager.beginTransaction().apply {
            this.add(containerViewId, fragment, tag)
            if (isCloseable) {
                // Back then pops and removes the blocking fragment, while a non-closeable one
                // stays.
                this.addToBackStack(tag)
            }
        }.commit()
    }

    companion object {
    }


}
