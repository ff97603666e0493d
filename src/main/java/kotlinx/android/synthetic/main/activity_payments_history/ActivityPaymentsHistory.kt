// Stands in for the kotlin-android-extensions generated accessors of layout/activity_payments_history.xml
// (the compiler plugin does not run in this build): one property per view the code reads.
// Fragment and holder lookups give null when there is no view, as the generated code does.
package kotlinx.android.synthetic.main.activity_payments_history

import com.solritra.tournaments.R

val android.app.Activity.toolbarContainer get() = findViewById<com.google.android.material.appbar.AppBarLayout>(R.id.toolbarContainer)
