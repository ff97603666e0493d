// Stands in for the kotlin-android-extensions generated accessors of layout/fragment_contacts.xml
// (the compiler plugin does not run in this build): one property per view the code reads.
package kotlinx.android.synthetic.main.fragment_contacts

import com.solritra.tournaments.R

val androidx.fragment.app.Fragment.contactsListView get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.contactsListView)
