/*
 * Loads the agreement through the repository inside whenReady and forwards the text to the
 * fragment; failures are only logged, together with the network flag.
 */
package com.solritra.broker.modules.agreement

import android.text.Spanned
import com.solritra.broker.base.BasePresenter
import com.solritra.broker.logging.Logger

class AgreementPresenter(private val agreementRepository: AgreementContent) : BasePresenter<AgreementFragment>() {

    fun loadAgreement() {
        whenReady {
            agreementRepository.loadAgreement(::agreementLoaded, ::processError)
        }
    }

    private fun agreementLoaded(spanned: Spanned?) {
        // Null content and a missing view are both ignored without any message.
        if (spanned != null) {
            view?.showAgreement(spanned)
        }
    }

    private fun processError(networkError: Boolean) {
        Logger.logError(Throwable("Error loading agreement. Network error: $networkError."))
    }
}
