/*
 * Loads the text for the agreement dialog and keeps it so the dialog can show it whenever a view
 * attaches. loadContent shows progress and asks AgreementContent for the page. A non-null result
 * is cached and displayed, while a null one or an error callback ends in the view's error
 * snackbar. onSave and onCreate carry the cached text across recreation.
 */
package com.solritra.broker.modules.signup

import android.os.Bundle
import android.text.Spanned
import com.solritra.broker.MainApplication
import com.solritra.broker.modules.agreement.AgreementContent
import nucleus.presenter.Presenter
import javax.inject.Inject

class AgreementDialogFragmentPresenter : Presenter<AgreementDialogFragment>() {

    /**
     * Holds the last loaded text; it is set before the view is updated, so onTakeView can replay
     * it.
     */
    private var content: Spanned? = null


    @Inject lateinit var agreementRepository: AgreementContent


    private fun showProgress() {
        getView()?.setContentVisible(false)
        getView()?.setProgressVisible(true)
    }

    private fun hideProgress() {
        getView()?.setContentVisible(true)
        getView()?.setProgressVisible(false)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MainApplication.getAppInstance().appComponent.inject(this)

        // Restores the text saved in onSave(), so a recreated dialog can show it without reloading;
        // it is null on first creation.
        content = savedInstanceState?.getCharSequence("content") as Spanned?
    }

    override fun onSave(outState: Bundle) {
        outState.putCharSequence("content", content)
        super.onSave(outState)
    }

    override fun onTakeView(view: AgreementDialogFragment) {
        super.onTakeView(view)
        // Covers text that arrived or was restored while no view was attached.
        if (content != null) {
            showContent(content!!)
        }
    }

    private fun showContent(content: Spanned) {
        this.content = content
        hideProgress()

        getView()?.setContent(content)
    }

    private fun presentError(isNotUnknownError: Boolean) {
        getView()?.showError(isNotUnknownError)
    }

    /**
     * A null body counts as an unknown error, so false is passed on.
     */
    private fun validateContent(body: Spanned?) {
        if (body != null) {
            showContent(body)
        } else {
            presentError(false)
        }
    }

    fun loadContent(pageName: String?) {
            showProgress()
            // Names other than these two start no load.
            if ("agreement" == pageName) {
                agreementRepository.loadAgreement(::validateContent, ::presentError)
            } else if("privacy" == pageName) {
                agreementRepository.loadPrivacyPolicy(::validateContent, ::presentError)
            }
    }

    companion object {
    }

}
