/*
 * Screen offering an optional app update, tied to its presenter through the RequiresPresenter
 * annotation. It inflates the soft update layout, fills in the app name from the application's
 * label and forwards update button clicks to the presenter. The presenter in turn supplies the
 * logo through setLogo.
 */
package com.solritra.broker.modules.trading.update

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.solritra.broker.ViewIds
import com.solritra.broker.base.BaseFragment
import com.solritra.broker.views.ProgressButton
import com.solritra.tournaments.R
import nucleus.factory.RequiresPresenter

@RequiresPresenter(SoftUpdateFragmentPresenter::class)
class SoftUpdateFragment : BaseFragment<SoftUpdateFragmentPresenter>() {

    companion object

    /**
     * Returns the label declared for the application, resolved through the package manager.
     */
    private fun getAppName(context: Context): CharSequence {
        val pm = context.packageManager
        val appInfo = context.applicationInfo
        return appInfo.loadLabel(pm)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_soft_update, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireContext is valid here because the fragment is attached while its view is being
        // created.
        view.findViewById<TextView>(ViewIds.updateAppName).text = getAppName(requireContext())

        view.findViewById<ProgressButton>(ViewIds.updateButton)
                .setOnClickListener { getPresenter().onUpdateClick() }
    }

    /**
     * Uses requireView, so it must be called only while the view exists; otherwise it throws
     * IllegalStateException.
     */
    fun setLogo(logo: Drawable) {
        requireView().findViewById<ImageView>(ViewIds.updateLogo).setImageDrawable(logo)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
