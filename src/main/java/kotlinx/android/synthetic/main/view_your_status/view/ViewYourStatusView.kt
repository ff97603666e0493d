// Stands in for the kotlin-android-extensions generated accessors of layout/view_your_status.xml
// (the compiler plugin does not run in this build): one property per view the code reads.
// Fragment and holder lookups give null when there is no view, as the generated code does.
package kotlinx.android.synthetic.main.view_your_status.view

import com.solritra.tournaments.R

val android.view.View.crystal get() = findViewById<com.solritra.broker.modules.statuses.current.CurrentStatusView>(R.id.crystal)
val android.view.View.deposit get() = findViewById<android.widget.Button>(R.id.deposit)
val android.view.View.moneyUntilStatus get() = findViewById<android.widget.TextView>(R.id.moneyUntilStatus)
val android.view.View.skeleton get() = findViewById<com.solritra.broker.modules.statuses.description.card.CardStatusSkeletonView>(R.id.skeleton)
val android.view.View.status get() = findViewById<android.widget.TextView>(R.id.status)
val android.view.View.yourStatusDataView get() = findViewById<android.widget.LinearLayout>(R.id.yourStatusDataView)
