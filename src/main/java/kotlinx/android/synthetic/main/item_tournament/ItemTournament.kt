// Stands in for the kotlin-android-extensions generated accessors of layout/item_tournament.xml
// (the compiler plugin does not run in this build): one property per view the code reads.
// Fragment and holder lookups give null when there is no view, as the generated code does.
package kotlinx.android.synthetic.main.item_tournament

import com.solritra.tournaments.R

val kotlinx.android.extensions.LayoutContainer.tournamentAdditionalContent get() = android.widget.TextView::class.java.cast(containerView?.findViewById<android.view.View>(R.id.tournamentAdditionalContent))
val kotlinx.android.extensions.LayoutContainer.tournamentAdditionalLabel get() = android.widget.TextView::class.java.cast(containerView?.findViewById<android.view.View>(R.id.tournamentAdditionalLabel))
val kotlinx.android.extensions.LayoutContainer.tournamentIcon get() = android.widget.ImageView::class.java.cast(containerView?.findViewById<android.view.View>(R.id.tournamentIcon))
val kotlinx.android.extensions.LayoutContainer.tournamentName get() = android.widget.TextView::class.java.cast(containerView?.findViewById<android.view.View>(R.id.tournamentName))
val kotlinx.android.extensions.LayoutContainer.tournamentPrize get() = android.widget.TextView::class.java.cast(containerView?.findViewById<android.view.View>(R.id.tournamentPrize))
val kotlinx.android.extensions.LayoutContainer.tournamentStatus get() = android.widget.TextView::class.java.cast(containerView?.findViewById<android.view.View>(R.id.tournamentStatus))
val kotlinx.android.extensions.LayoutContainer.tournamentStatusIcon get() = android.widget.ImageView::class.java.cast(containerView?.findViewById<android.view.View>(R.id.tournamentStatusIcon))
