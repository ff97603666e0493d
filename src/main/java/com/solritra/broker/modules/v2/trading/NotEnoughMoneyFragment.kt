/*
 * Shows a layout telling the user their balance is too low, and its deposit button opens the
 * cashier's payment screen from the trading room.
 */
package com.solritra.broker.modules.v2.trading

import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.solritra.broker.ViewIds
import com.solritra.broker.modules.cashier.CashierActivity
import com.solritra.tournaments.R

class NotEnoughMoneyFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_not_enough_money, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each tap calls CashierActivity.openPayment with the source label "traderoom" and null as
        // the third argument.
        view.findViewById<Button>(ViewIds.makeDepositButton).setOnClickListener { v ->
            CashierActivity.openPayment(requireContext(), "traderoom", null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
