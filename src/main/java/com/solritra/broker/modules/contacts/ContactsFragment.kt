/*
 * Shows the contact list and hands clicks to ContactsPresenter. onCreate installs the presenter
 * factory, which takes the presenter from the application component, and onViewCreated attaches
 * the adapter and the item decoration. The presenter pushes rows in through showContacts and calls
 * back into startIntent to open a dialer or mail app.
 */
package com.solritra.broker.modules.contacts

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solritra.broker.MainApplication
import com.solritra.broker.base.BaseFragment
import com.solritra.broker.menu.adapter.MenuAdapter
import com.solritra.broker.menu.adapter.MenuItem
import com.solritra.broker.menu.adapter.MenuItemDecoration
import com.solritra.tournaments.R
import kotlinx.android.synthetic.main.fragment_contacts.*

class ContactsFragment : BaseFragment<ContactsPresenter>(), ContactsView {

    // Gives the base fragment a ContactsPresenter taken from the application's component.
    private object PresenterFactory : nucleus.factory.PresenterFactory<ContactsPresenter> {
        override fun createPresenter(): ContactsPresenter = MainApplication.getInstance().getComponent().contactsPresenter()
    }

    // Created with the fragment, before any view exists, so the same adapter and its items are
    // reused when the view is created again. clickByContact is passed in as a function reference.
    private val adapter = MenuAdapter(
        ContactHolderFactory,
        ContactViewBinder,
        ::clickByContact
    )

    // notifyDataSetChanged redraws every row after the list is replaced.
    override fun showContacts(contacts: List<ContactVO>) {
        adapter.setItems(contacts)
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tells the base fragment how to obtain its presenter.
        presenterFactory = PresenterFactory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_contacts, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contactsListView.adapter = adapter
        contactsListView.addItemDecoration(
            MenuItemDecoration(requireContext())
        )
    }

    // Starts the intent only if some activity can handle it; otherwise the click does nothing.
    override fun startIntent(intent: Intent) {
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        }
    }

    // Adapter click callback. The item is passed on unchanged, and the presenter casts it.
    private fun clickByContact(generalListItem: MenuItem) {
        presenter.onContactClicked(generalListItem)
    }

}
