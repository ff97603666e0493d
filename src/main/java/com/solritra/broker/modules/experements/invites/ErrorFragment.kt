/*
 * Error screen that the activity shows when login or the invite result fails. The user can retry
 * by popping this screen's back-stack entry, which reveals the previous fragment, or can leave the
 * flow. The host is held as InvitesView between onAttach and onDetach, the same way as in
 * ActivationFragment.
 */
package com.solritra.broker.modules.experements.invites

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.solritra.broker.ViewIds
import com.solritra.tournaments.R

class ErrorFragment : Fragment() {

    companion object {
        @JvmField
        val ERROR_KEY: String = "FACEBOOK_FRIENDS_ERROR"
    }

    private var router: InvitesView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            router = context as InvitesView?
        } catch (e: ClassCastException) {
            throw IllegalStateException("activity $context must be implemented FacebookInvitesRouter")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(
            R.layout.fragment_facebook_invites_error,
            container, false
        )


    override fun onDetach() {
        super.onDetach()
        router = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(
            ViewIds.notNowBtn
        ).setOnClickListener {
            // Both "not now" and close leave the whole flow through closeInvites.
            router?.closeInvites()
        }
        view.findViewById<TextView>(
            ViewIds.tryAgain
        ).setOnClickListener {
            // showErrorFragment adds its replace to the back stack, so popping undoes it and
            // restores the fragment that was in the container, normally FriendsFragment, where
            // invite can be tapped again.
            requireFragmentManager().popBackStack()
        }
        view.findViewById<ImageButton>(
            ViewIds.closeButton
        ).setOnClickListener {
            router?.closeInvites()
        }
    }


}
