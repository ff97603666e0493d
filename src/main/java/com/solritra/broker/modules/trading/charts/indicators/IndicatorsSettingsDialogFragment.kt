/*
 * Shows one chart indicator's settings in an alert dialog whose body comes from that indicator's
 * own settings object. newInstance stores the indicator class and a serializable provider in the
 * fragment arguments. onCreate reads them back, builds the indicator through the provider and
 * inflates the layout with its container. onCreateDialog then fills that container and adds OK and
 * Cancel buttons. The dialog framework calls onCreate before onCreateDialog, and that order is
 * needed because onCreate sets the lateinit fields that onCreateDialog reads.
 */
package com.solritra.broker.modules.trading.charts.indicators

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.solritra.broker.base.DismissAwareDialogFragment
import com.solritra.tournaments.R
import java.io.Serializable

class IndicatorsSettingsDialogFragment : DismissAwareDialogFragment<IndicatorsSettingsDialogFragmentPresenter>() {

    private lateinit var indicatorSettingsView: View
    private lateinit var indicatorSettingsDialog: Dialog
    private lateinit var container: LinearLayout

    /**
     * Rebuilt from the arguments on every onCreate, including after the fragment is recreated,
     * because both arguments are serializable.
     */
    private lateinit var indicator: ChartIndicator

    /**
     * Serializable so it can be put into the arguments bundle and restored with it.
     */
    interface IndicatorProvider : Serializable {
        fun createIndicator(clazz: Class<out ChartIndicator>): ChartIndicator
    }

    /**
     * The object returned by the indicator's getSettings: it supplies the dialog body and receives
     * the OK and Cancel outcomes.
     */
    interface IndicatorSettingsCallback {

        fun setIndicatorEnabled(enabled: Boolean)
        fun onDismiss()
        fun createSettingsView(dialogFragment: IndicatorsSettingsDialogFragment): View

    }

    companion object {

        fun newInstance(indicatorClass: Class<out ChartIndicator>, provider: IndicatorProvider): IndicatorsSettingsDialogFragment {
            IndicatorsSettingsDialogFragment().let { f ->
                val args = Bundle()
                args.putSerializable(ARG_INDICATOR_CLASS, indicatorClass)
                args.putSerializable(ARG_INDICATOR_FABRIC, provider)
                f.arguments = args
                return f
            }
        }

        private val ARG_INDICATOR_CLASS = "indicator.class"
        private val ARG_INDICATOR_FABRIC = "indicator.fabric"
    }

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Needs the arguments written by newInstance; the !! throws if the fragment was created
        // any other way.
        val clazz = arguments!!.getSerializable(ARG_INDICATOR_CLASS) as Class<out ChartIndicator>
        val fabric = arguments!!.getSerializable(ARG_INDICATOR_FABRIC) as IndicatorProvider
        indicator = fabric.createIndicator(clazz)


        // Inflated with no parent because setView attaches it to the AlertDialog later.
        indicatorSettingsView = LayoutInflater.from(context).inflate(R.layout.fragment_dialog_indicator_settings, null)
        container = indicatorSettingsView.findViewById(R.id.container)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        // Removes any settings view left from an earlier onCreateDialog call, so the container
        // holds exactly one.
        container.removeAllViews()
        container.addView(indicator.getSettings().createSettingsView(this))

        val builder = AlertDialog.Builder(context!!)
        // OK passes the indicator's current enabled state to its settings, and AlertDialog's
        // default button handling then closes the dialog.
        builder.setPositiveButton(R.string.ok,
                DialogInterface.OnClickListener { dialog, id ->
                    indicator.getSettings().setIndicatorEnabled(indicator.isEnabled())
                })
        // Cancel dismisses the dialog first and only then tells the settings about it.
        builder.setNegativeButton(R.string.cancel,
                DialogInterface.OnClickListener { dialog, id ->
                    indicatorSettingsDialog.dismiss()

                    indicator.getSettings().onDismiss()
                })
        builder.setView(indicatorSettingsView)
        // Kept in a field so the Cancel handler can dismiss it.
        indicatorSettingsDialog = builder.create()
        return indicatorSettingsDialog as AlertDialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
