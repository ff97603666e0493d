// Stands in for the kotlin-android-extensions generated accessors of layout/item_tournament.xml
// (the compiler plugin does not run in this build): one property per view the code reads.
package kotlinx.android.synthetic.main.item_tournament

import com.solritra.tournaments.R

val kotlinx.android.extensions.LayoutContainer.tournamentAdditionalContent get() = containerView!!.findViewById<android.widget.TextView>(R.id.tournamentAdditionalContent)
val kotlinx.android.extensions.LayoutContainer.tournamentAdditionalLabel get() = containerView!!.findViewById<android.widget.TextView>(R.id.tournamentAdditionalLabel)
val kotlinx.android.extensions.LayoutContainer.tournamentIcon get() = containerView!!.findViewById<android.widget.ImageView>(R.id.tournamentIcon)
val kotlinx.android.extensions.LayoutContainer.tournamentName get() = containerView!!.findViewById<android.widget.TextView>(R.id.tournamentName)
val kotlinx.android.extensions.LayoutContainer.tournamentPrize get() = containerView!!.findViewById<android.widget.TextView>(R.id.tournamentPrize)
val kotlinx.android.extensions.LayoutContainer.tournamentStatus get() = containerView!!.findViewById<android.widget.TextView>(R.id.tournamentStatus)
val kotlinx.android.extensions.LayoutContainer.tournamentStatusIcon get() = containerView!!.findViewById<android.widget.ImageView>(R.id.tournamentStatusIcon)
