// Stands in for the kotlin-android-extensions generated accessors of layout/view_your_status_skeleton.xml
// (the compiler plugin does not run in this build): one property per view the code reads.
package kotlinx.android.synthetic.main.view_your_status_skeleton.view

import com.solritra.tournaments.R

val android.view.View.crystalSkeleton get() = findViewById<com.solritra.broker.modules.statuses.current.CurrentStatusView>(R.id.crystalSkeleton)
