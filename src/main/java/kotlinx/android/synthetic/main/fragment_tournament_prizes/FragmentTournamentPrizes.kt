// Stands in for the kotlin-android-extensions generated accessors of layout/fragment_tournament_prizes.xml
// (the compiler plugin does not run in this build): one property per view the code reads.
package kotlinx.android.synthetic.main.fragment_tournament_prizes

import com.solritra.tournaments.R

val androidx.fragment.app.Fragment.prizesContainer get() = requireView().findViewById<android.widget.FrameLayout>(R.id.prizesContainer)
val androidx.fragment.app.Fragment.prizesRecyclerView get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.prizesRecyclerView)
val androidx.fragment.app.Fragment.tournamentPrizeProgressBar get() = requireView().findViewById<android.widget.ProgressBar>(R.id.tournamentPrizeProgressBar)
