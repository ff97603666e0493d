/*
 * First screen of the flow, offering the invite. The host must implement both
 * InviteFriendsExecutor and InvitesView. An invite tap records acceptance in analytics and then
 * asks the host to start login, and close leaves the flow. Analytics are injected in onCreate,
 * before onViewCreated installs the listeners that use them.
 */
package com.solritra.broker.modules.experements.invites

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import com.solritra.broker.MainApplication
import com.solritra.broker.ViewIds
import com.solritra.broker.experiment.FacebookViralEvents
import com.solritra.tournaments.R
import javax.inject.Inject

class FriendsFragment : Fragment() {
    /**
     * Both fields hold the same host activity seen through different interfaces. Both are cleared
     * in onDetach.
     */
    private var listener: InviteFriendsExecutor? = null
    private var router: InvitesView? = null

    @Inject
    lateinit var experimentalAbAnalytics: FacebookViralEvents

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If either cast fails, the result is the IllegalStateException below.
            listener = context as InviteFriendsExecutor?
            router = context as InvitesView?
        } catch (e: ClassCastException) {
            throw IllegalStateException(
                "activity $context must be implemented InviteFriendsExecutor and FacebookInvitesRouter"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MainApplication.getAppInstance().appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_facebook_friends, container, false)


    override fun onDetach() {
        super.onDetach()
        listener = null
        router = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageButton>(
            ViewIds.closeBtn
        ).setOnClickListener { router?.closeInvites() }
        view.findViewById<Button>(
            ViewIds.inviteFriends
        ).setOnClickListener {
            // Tracked before login starts, so acceptance counts even if login later fails or is
            // cancelled.
            experimentalAbAnalytics.trackAcceptOffer()
            listener?.inviteFriends()
        }
    }

    /**
     * Implemented by FacebookInvitesFriendsActivity, so the fragment can start the invite without
     * depending on the activity class.
     */
    interface InviteFriendsExecutor {
        fun inviteFriends()
    }


}
