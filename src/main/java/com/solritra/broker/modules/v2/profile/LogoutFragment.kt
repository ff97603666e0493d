/*
 * Shows a logout confirmation screen whose two buttons forward to LogoutPresenter: accept starts
 * the logout, and cancel closes the fullscreen screen. The presenter comes from
 * LogoutPresenterFactory, which is set in onCreate. The presenter calls back through
 * showLogoutProgress once logout begins. Every view lookup goes through requireView with the
 * shared ViewIds, so these calls are valid only while the fragment's view exists.
 */
package com.solritra.broker.modules.v2.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.solritra.broker.ViewIds
import com.solritra.broker.base.BaseFragment
import com.solritra.broker.views.ProgressButton
import com.solritra.tournaments.R
import nucleus.factory.RequiresPresenter

@RequiresPresenter(LogoutPresenter::class)
class LogoutFragment : BaseFragment<LogoutPresenter>(), LogoutView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the factory right after super.onCreate, so the presenter is built through the
        // application's subcomponent.
        setPresenterFactory(LogoutPresenterFactory)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_logout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Accepting logout goes to the presenter, which then calls showLogoutProgress
        // to show progress and disable cancel.
        requireView().findViewById<ProgressButton>(ViewIds.acceptLogoutButton).setOnClickListener {
            getPresenter().logout()
        }
        requireView().findViewById<Button>(ViewIds.cancelLogoutButton).setOnClickListener {
            getPresenter().exitFullscreen()
        }
    }

    override fun showLogoutProgress() {
        requireView().findViewById<ProgressButton>(ViewIds.acceptLogoutButton).showProgress()
        // Cancel stays disabled from here on; nothing in this fragment enables it again.
        requireView().findViewById<Button>(ViewIds.cancelLogoutButton).isEnabled = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object

}
