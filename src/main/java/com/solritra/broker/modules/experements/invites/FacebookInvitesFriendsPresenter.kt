/*
 * Turns an invite result into analytics and navigation. NoFriends and Success are tracked and lead
 * to the activation screen, and every other result is logged and leads to the error screen.
 * onCreate records that the offer was displayed. view is nullable, so navigation is skipped when
 * no activity is attached.
 */
package com.solritra.broker.modules.experements.invites

import android.os.Bundle
import com.solritra.broker.experiment.FacebookViralEvents
import com.solritra.broker.logging.Logger
import com.solritra.broker.base.BasePresenter
import me.facebook.invites.FacebookInvitesListener.FacebookInvitesResult

class FacebookInvitesFriendsPresenter(
    private val abAnalytics: FacebookViralEvents
) : BasePresenter<FacebookInvitesFriendsActivity>() {

    private companion object {
        /**
         * NoFriends counts as success, so a user with no friends still reaches activation and is
         * tracked as having invited.
         */
        private val successResults: Set<FacebookInvitesResult> = setOf(
            FacebookInvitesResult.NoFriends,
            FacebookInvitesResult.Success
        )
    }

    /**
     * Created only to give the logged error a type and a stack trace. It is never thrown.
     */
    inner class ResultErrorException(message: String) :
        RuntimeException(message)

    private fun handleError() {
        Logger.logError(ResultErrorException("Facebook Invites Result is Error"))
        view?.showErrorFragment()
    }

    private fun handleSuccess() {
        abAnalytics.trackFriendsInvited()
        view?.showActivationFragment()
    }

    fun onInvitesResult(result: FacebookInvitesResult) {
        if (result in successResults) {
            handleSuccess()
        } else {
            handleError()
        }
    }


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        abAnalytics.trackDisplayOffer()
    }
}
