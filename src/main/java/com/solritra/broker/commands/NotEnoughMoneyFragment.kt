/*
 * Shows the not-enough-money layout with one deposit button. A click calls
 * CashierActivity.openPayment with the string traderoom and a null third argument.
 */
package com.solritra.broker.commands

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.solritra.broker.ViewIds
import com.solritra.broker.modules.cashier.CashierActivity
import com.solritra.tournaments.R

class NotEnoughMoneyFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View = inflater.inflate(R.layout.fragment_not_enough_money, container, false)

    companion object {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after inflation, so the view exists. The !! throws if the layout has no view
        // with ViewIds.makeDepositButton.
        view.findViewById<Button>(ViewIds.makeDepositButton)!!.setOnClickListener {
            CashierActivity.openPayment(requireContext(), "traderoom", null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
