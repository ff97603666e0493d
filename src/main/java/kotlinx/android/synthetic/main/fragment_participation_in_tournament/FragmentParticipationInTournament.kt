// Stands in for the kotlin-android-extensions generated accessors of layout/fragment_participation_in_tournament.xml
// (the compiler plugin does not run in this build): one property per view the code reads.
package kotlinx.android.synthetic.main.fragment_participation_in_tournament

import com.solritra.tournaments.R

val androidx.fragment.app.Fragment.backButton get() = requireView().findViewById<android.widget.ImageView>(R.id.backButton)
val androidx.fragment.app.Fragment.participationInTournamentButton get() = requireView().findViewById<android.widget.Button>(R.id.participationInTournamentButton)
val androidx.fragment.app.Fragment.participationInTournamentHeader get() = requireView().findViewById<android.widget.TextView>(R.id.participationInTournamentHeader)
