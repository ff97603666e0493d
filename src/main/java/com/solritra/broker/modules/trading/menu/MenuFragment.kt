/*
 * Shows the account menu screen. It inflates the menu layout, attaches click handlers that open
 * the cashier payment and payout flows and the verification, contacts, support chat, transactions
 * and notifications screens, and exposes setters that MenuFragmentPresenter calls to hide buttons,
 * switch the verification views and update the support badge. The fragment only applies what it is
 * told; the presenter decides what to show. Every method looks its views up through requireView()
 * on each call, so calls are valid only while the view exists. Outside that window requireView
 * throws.
 */
package com.solritra.broker.modules.trading.menu

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.gridlayout.widget.GridLayout
import com.solritra.broker.ViewIds
import com.solritra.broker.base.BaseFragment
import com.solritra.broker.modules.cashier.CashierActivity
import com.solritra.broker.modules.contacts.ContactsActivity
import com.solritra.broker.modules.notifications.MenuNotificationsActivity
import com.solritra.broker.modules.profile.transactions.TransactionsHistoryActivity
import com.solritra.broker.modules.support.ZendeskChatActivity
import com.solritra.broker.modules.verification.VerificationActivity
import com.solritra.tournaments.R
import nucleus.factory.RequiresPresenter

/**
 * The annotation names MenuFragmentPresenter as this view's presenter, and that presenter adds its
 * listeners in onTakeView and removes them in onDropView.
 */
@RequiresPresenter(MenuFragmentPresenter::class)
class MenuFragment : BaseFragment<MenuFragmentPresenter>() {

    companion object

    /**
     * removeView takes the button out of the grid, so later cells move up, and nothing in this
     * class puts it back. The click listener set in onViewCreated leaves with the view.
     */
    fun hideContactsButton() {
        requireView().findViewById<GridLayout>(ViewIds.menuLayout).removeView(requireView().findViewById(ViewIds.contactsButton))
    }

    fun hideNotificationsButton() {
        requireView().findViewById<GridLayout>(ViewIds.menuLayout).removeView(requireView().findViewById(ViewIds.notificationsButton))
    }

    /**
     * GONE also frees the badge's layout space, unlike INVISIBLE.
     */
    fun setSupportBadgeVisible(visible: Boolean) {
        requireView().findViewById<TextView>(ViewIds.supportBadge).visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Exactly one of the two labels is visible. When the account is not verified, the badge
     * appears with the "not verified" label. When it is verified, only the verified label shows.
     */
    fun setVerificationVisible(verified: Boolean) {
        val verifiedView = requireView().findViewById<TextView>(ViewIds.accountVerifiedView)
        val notVerifiedView = requireView().findViewById<TextView>(ViewIds.accountNotVerifiedView)
        val badge = requireView().findViewById<ImageView>(ViewIds.verificationBadge)
        verifiedView.visibility = if (verified) VISIBLE else GONE
        notVerifiedView.visibility = if (verified) GONE else VISIBLE
        badge.visibility = if (verified) GONE else VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_menu, container, false)
    }

    /**
     * These listeners are attached once per view creation, before the presenter can remove any of
     * these buttons.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<Button>(ViewIds.refillButton).setOnClickListener {
            // Both cashier entries pass the same "profile" string as their second argument. Only
            // the payment call takes the extra null argument.
            CashierActivity.openPayment(requireContext(), "profile", null)
        }
        requireView().findViewById<Button>(ViewIds.withdrawalButton).setOnClickListener {
            CashierActivity.openPayout(requireContext(), "profile")
        }
        // The whole verification row and the "not verified" label both open VerificationActivity.
        requireView().findViewById<RelativeLayout>(ViewIds.verificationLayout).setOnClickListener {
            startActivity(Intent(context, VerificationActivity::class.java))
        }
        requireView().findViewById<Button>(ViewIds.contactsButton).setOnClickListener {
            startActivity(Intent(context, ContactsActivity::class.java))
        }
        requireView().findViewById<RelativeLayout>(ViewIds.supportLayout).setOnClickListener {
            startActivity(Intent(context, ZendeskChatActivity::class.java))
        }
        requireView().findViewById<Button>(ViewIds.transactionsButton).setOnClickListener {
            startActivity(Intent(context, TransactionsHistoryActivity::class.java))
        }
        requireView().findViewById<Button>(ViewIds.notificationsButton).setOnClickListener {
            startActivity(Intent(context, MenuNotificationsActivity::class.java))
        }
        requireView().findViewById<TextView>(ViewIds.accountNotVerifiedView).setOnClickListener {
            startActivity(Intent(context, VerificationActivity::class.java))
        }
    }

    /**
     * The text is set whatever the badge's visibility, and the presenter pairs this call with
     * setSupportBadgeVisible.
     */
    fun setUnreadMessages(unreadMessages: String) {
        requireView().findViewById<TextView>(ViewIds.supportBadge).text = unreadMessages
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
