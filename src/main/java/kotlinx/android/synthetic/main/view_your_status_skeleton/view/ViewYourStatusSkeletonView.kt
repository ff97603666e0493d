// Stands in for the kotlin-android-extensions generated accessors of layout/view_your_status_skeleton.xml
// (the compiler plugin does not run in this build): one property per view the code reads.
// Fragment and holder lookups give null when there is no view, as the generated code does.
package kotlinx.android.synthetic.main.view_your_status_skeleton.view

import com.solritra.tournaments.R

val android.view.View.crystalSkeleton get() = findViewById<com.solritra.broker.modules.statuses.current.CurrentStatusView>(R.id.crystalSkeleton)
