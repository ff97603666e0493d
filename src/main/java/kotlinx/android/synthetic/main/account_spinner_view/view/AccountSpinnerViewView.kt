// Stands in for the kotlin-android-extensions generated accessors of layout/account_spinner_view.xml
// (the compiler plugin does not run in this build): one property per view the code reads.
// Fragment and holder lookups give null when there is no view, as the generated code does.
package kotlinx.android.synthetic.main.account_spinner_view.view

import com.solritra.tournaments.R

val android.view.View.accountsRecycler get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.accountsRecycler)
