// Stands in for the kotlin-android-extensions generated accessors of layout/fragment_tournament_prizes.xml
// (the compiler plugin does not run in this build): one property per view the code reads.
// Fragment and holder lookups give null when there is no view, as the generated code does.
package kotlinx.android.synthetic.main.fragment_tournament_prizes

import com.solritra.tournaments.R

val androidx.fragment.app.Fragment.prizesContainer get() = android.widget.FrameLayout::class.java.cast(view?.findViewById<android.view.View>(R.id.prizesContainer))
val androidx.fragment.app.Fragment.prizesRecyclerView get() = androidx.recyclerview.widget.RecyclerView::class.java.cast(view?.findViewById<android.view.View>(R.id.prizesRecyclerView))
val androidx.fragment.app.Fragment.tournamentPrizeProgressBar get() = android.widget.ProgressBar::class.java.cast(view?.findViewById<android.view.View>(R.id.tournamentPrizeProgressBar))
