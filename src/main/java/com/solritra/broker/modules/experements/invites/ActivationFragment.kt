/*
 * Shows the screen that follows a successful invite, where the user can copy a promo code string
 * resource to the clipboard and leave the invite flow. The host activity is captured as
 * InvitesView in onAttach and released in onDetach. Both buttons leave through closeInvites on
 * that reference, so a tap while detached copies nothing further and closes nothing.
 */
package com.solritra.broker.modules.experements.invites

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import com.solritra.broker.ViewIds
import com.solritra.tournaments.R

class ActivationFragment : Fragment() {
    /**
     * Non-null only between onAttach and onDetach, so calls made through it are skipped while the
     * fragment is detached.
     */
    private var router: InvitesView? = null

    private fun copyPromoCode() {
        val context = requireContext()
        // requireContext throws if the fragment is detached, but this runs only from a click on a
        // view that exists only while attached.
        val facebookPromoCode = context.getString(R.string.facebook_promo_code)
        val clipBoard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text is the string resource value under the label "PROMO CODE", and it
        // replaces whatever the primary clip held before.
        clipBoard.setPrimaryClip(ClipData.newPlainText("PROMO CODE", facebookPromoCode))
    }

    private fun closeActivation() {
        router?.closeInvites()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement InvitesView fails here, at attach time, instead of on
            // the first button tap.
            router = context as InvitesView?
        } catch (e: ClassCastException) {
            throw IllegalStateException("activity $context must be implemented FacebookInvitesRouter")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_facebook_code_activation,
            container,
            false
        )
    }

    override fun onDetach() {
        super.onDetach()
        router = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageButton>(
            ViewIds.closeButton
        ).setOnClickListener {
            closeActivation()
        }
        view.findViewById<Button>(
            ViewIds.activatePromoCode
        ).setOnClickListener {
            copyPromoCode()
            // The copy runs first so the code is already on the clipboard when closeInvites starts
            // sign-up and finishes the activity.
            closeActivation()

        }
    }


}
