/*
 * Builds the left side panel from views supplied by the injected PanelFactory, indexes them by
 * fragment tag, and recolors a panel's icon to mark it selected. Injection in onCreate must happen
 * before onCreateView, which uses the factory. Colors are resolved in onViewCreated, so
 * selectPanel applies color 0 if called before then.
 */
package com.solritra.broker.modules.trading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.solritra.broker.MainApplication
import com.solritra.broker.modules.trading.panel.BasePanelView
import com.solritra.broker.panels.PanelFactory
import com.solritra.tournaments.R
import javax.inject.Inject

class LeftPanelFragment : Fragment() {
    @set:Inject
    lateinit var leftPanelProvider: PanelFactory

    private val panels = mutableMapOf<String, BasePanelView<*>>()

    private var activeColor = 0
    private var inactiveColor = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MainApplication.appInstance.subcomponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_left_panel, container, false)
        val panels = leftPanelProvider.createPanels(requireContext())
        // Clearing drops panels from an earlier view, so the map holds only views attached to this
        // root; when two panels share a tag, the map keeps the last one.
        this.panels.clear()
        for ((i, panel) in panels.withIndex()) {
            this.panels[panel.fragmentTag] = panel
            (root as LinearLayout).addView(panel, i)
        }
        return root
    }

    fun selectPanel(fragmentName: String, selected: Boolean) {
        val panel = panels[fragmentName]
        // The type check also skips names with no panel, so unknown names are ignored.
        if (panel is BasePanelView<*>)
            panel.setIconColor(if (selected) activeColor else inactiveColor)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activeColor = ContextCompat.getColor(requireContext(), R.color.leftPanelActive)
        inactiveColor = ContextCompat.getColor(requireContext(), R.color.leftPanelInactive)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
