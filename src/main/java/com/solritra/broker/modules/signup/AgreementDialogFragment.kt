/*
 * Shows an agreement or privacy page in a cancelable dialog whose text is loaded by its presenter.
 * newInstance stores the page name in the arguments, and onCreateDialog hands it to the presenter.
 * The presenter then drives the progress, content and error methods here. Those methods look their
 * views up in the live dialog, so they may only be called while it exists.
 */
package com.solritra.broker.modules.signup

import android.app.Dialog
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.solritra.broker.ViewIds
import com.solritra.broker.base.DismissAwareDialogFragment
import com.solritra.broker.views.SnackbarBuilder
import com.solritra.tournaments.R
import nucleus.factory.RequiresPresenter

@RequiresPresenter(AgreementDialogFragmentPresenter::class)
class AgreementDialogFragment : DismissAwareDialogFragment<AgreementDialogFragmentPresenter>() {

    fun setContent(content: Spanned) {
        val contentView = dialog!!.findViewById<TextView>(ViewIds.contentTextView)
        contentView.text = content
    }

    fun setContentVisible(visible: Boolean) {
        val contentView = dialog!!.findViewById<TextView>(ViewIds.contentTextView)
        contentView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setProgressVisible(visible: Boolean) {
        val progressView = dialog!!.findViewById<LinearLayout>(ViewIds.progressView)
        progressView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * True selects the lost-connection message and false the unknown-error one; for example, a
     * null page body from the presenter arrives here as false.
     */
    fun showError(isNotUnknownError: Boolean) {
        // The dialog is dismissed first, and the snackbar is shown on the host activity, which
        // must implement SnackbarBuilder.SnackbarStyler. It is skipped while that activity is finishing.
        dismissAllowingStateLoss()
        if (!baseActivity!!.isFinishing) {
            (baseActivity as SnackbarBuilder.SnackbarStyler).withMessageRes(
                if (isNotUnknownError) R.string.connection_to_server_lost else R.string.unknown_error
            )
                .showErrorSnackbar()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val arguments = arguments

        // Arguments are null only when the fragment was not built by newInstance, and then no
        // content is requested.
        if (arguments != null) {
            presenter.loadContent(arguments.getString(KEY_PAGE_NAME))
        }

        // Inflated without a parent because AlertDialog.Builder.setView attaches it to the
        // dialog's own layout.
        val view =
            LayoutInflater.from(context).inflate(R.layout.fragmnet_dialog_agreement, null, false)

        return AlertDialog.Builder(requireContext())
            .setCancelable(true)
            .setView(view)
            .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        private const val KEY_PAGE_NAME = "page_name"

        @JvmStatic
        fun newInstance(pageName: String): AgreementDialogFragment {
            val fragment = AgreementDialogFragment()
            val args = Bundle()
            args.putString(KEY_PAGE_NAME, pageName)
            fragment.arguments = args
            return fragment
        }
    }


}
