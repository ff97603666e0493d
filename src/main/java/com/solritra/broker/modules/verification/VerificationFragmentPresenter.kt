/*
 * Feeds the verification step view with the profile's email and documents flags and relays page
 * selections from VerificationView to it. Profile updates are listened to only between onTakeView
 * and onDropView, while the page callback lives from onCreate to onDestroy; either one reaches the
 * view only while a view is attached.
 */
package com.solritra.broker.modules.verification

import android.os.Bundle
import com.solritra.broker.base.BasePresenter
import com.solritra.broker.data.types.Profile
import com.solritra.broker.modules.profile.TitleView
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenNavigator
import com.solritra.broker.trading.ProfileManager
import com.solritra.tournaments.R

class VerificationFragmentPresenter(
    private val fullscreenController: FullscreenNavigator,
    private val verificationRouter: VerificationListener,
    private val pageSelectionNotifier: VerificationView,
    private val toolbarController: TitleView,
    private val authManager: ProfileManager) : BasePresenter<VerificationStepView>() {

    private val authListener = object : ProfileManager.ProfileChangeListener {
        override fun onProfileChanged(newProfile: Profile?, oldProfile: Profile?) {
            // A change to a null profile leaves the view as it was.
            newProfile?.let(::updateViews)
        }
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        // Selected pages are forwarded to the view; the callback is cleared again through
        // clearOnPageSelected() in onDestroy.
        pageSelectionNotifier.setOnPageSelected { page -> view?.showPage(page) }
        whenReady { authManager.profile?.let(::updateViews) }
    }

    override fun onDestroy() {
        pageSelectionNotifier.clearOnPageSelected()
        super.onDestroy()
    }

    override fun onDropView() {
        super.onDropView()
        authManager.removeProfileListener(authListener)
    }

    fun onBackClicked() {
        // The router is told the user is done before the fullscreen screen is closed.
        verificationRouter.onVerified()
        fullscreenController.closeScreen()
    }

    private fun updateViews(profile: Profile) {
        view?.run {
            setEmailVerified(profile.emailVerified)
            setDocumentsVerified(profile.docsVerified)
        }
    }

    override fun onTakeView(view: VerificationStepView) {
        super.onTakeView(view)
        authManager.addProfileListener(authListener)
        // The title is set again each time a view is taken.
        toolbarController.setTitle(R.string.verification)
    }

}
