// Stands in for the kotlin-android-extensions generated accessors of layout/fragment_participation_in_tournament.xml
// (the compiler plugin does not run in this build): one property per view the code reads.
// Fragment and holder lookups give null when there is no view, as the generated code does.
package kotlinx.android.synthetic.main.fragment_participation_in_tournament

import com.solritra.tournaments.R

val androidx.fragment.app.Fragment.backButton get() = android.widget.ImageView::class.java.cast(view?.findViewById<android.view.View>(R.id.backButton))
val androidx.fragment.app.Fragment.participationInTournamentButton get() = android.widget.Button::class.java.cast(view?.findViewById<android.view.View>(R.id.participationInTournamentButton))
val androidx.fragment.app.Fragment.participationInTournamentHeader get() = android.widget.TextView::class.java.cast(view?.findViewById<android.view.View>(R.id.participationInTournamentHeader))
