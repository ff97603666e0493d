/*
 * Shows the user agreement as styled text. onCreate installs a factory that takes the presenter
 * from the application component, onViewCreated asks that presenter to load, and the presenter
 * later hands the result to showAgreement.
 */
package com.solritra.broker.modules.agreement

import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solritra.broker.MainApplication
import com.solritra.broker.ViewIds
import com.solritra.broker.base.BaseFragment
import com.solritra.tournaments.R

class AgreementFragment : BaseFragment<AgreementPresenter>() {

    /**
     * Writes the loaded text into the agreement view; requireView throws if the view has already
     * been destroyed.
     */
    fun showAgreement(spanned: Spanned) {
        requireView().findViewById<TextView>(ViewIds.agreementTextView).text = spanned
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        presenterFactory = nucleus.factory.PresenterFactory<AgreementPresenter> { MainApplication.appInstance.appComponent.agreementPresenter }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_agreement, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called here rather than in onCreate, so the text view exists when the result comes back.
        presenter.loadAgreement()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
