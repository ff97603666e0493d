// Stands in for the kotlin-android-extensions generated accessors of layout/item_tournaments_label.xml
// (the compiler plugin does not run in this build): one property per view the code reads.
package kotlinx.android.synthetic.main.item_tournaments_label

import com.solritra.tournaments.R

val kotlinx.android.extensions.LayoutContainer.labelTournaments get() = containerView!!.findViewById<android.widget.TextView>(R.id.labelTournaments)
