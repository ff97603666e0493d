// Stands in for the kotlin-android-extensions generated accessors of layout/fragment_betty_tournament_card.xml
// (the compiler plugin does not run in this build): one property per view the code reads.
package kotlinx.android.synthetic.main.fragment_betty_tournament_card

import com.solritra.tournaments.R

val androidx.fragment.app.Fragment.backView get() = requireView().findViewById<android.widget.ImageView>(R.id.backView)
val androidx.fragment.app.Fragment.balanceTitle get() = requireView().findViewById<android.widget.TextView>(R.id.balanceTitle)
val androidx.fragment.app.Fragment.balanceValue get() = requireView().findViewById<android.widget.TextView>(R.id.balanceValue)
val androidx.fragment.app.Fragment.costOfRebuysValue get() = requireView().findViewById<android.widget.TextView>(R.id.costOfRebuysValue)
val androidx.fragment.app.Fragment.leaderBoard get() = requireView().findViewById<com.solritra.broker.modules.tournaments.description.leaderboard.views.TournamentLeaderBoardView>(R.id.leaderBoard)
val androidx.fragment.app.Fragment.participationFeeValue get() = requireView().findViewById<android.widget.TextView>(R.id.participationFeeValue)
val androidx.fragment.app.Fragment.prizeTitle get() = requireView().findViewById<android.widget.TextView>(R.id.prizeTitle)
val androidx.fragment.app.Fragment.prizeValue get() = requireView().findViewById<android.widget.TextView>(R.id.prizeValue)
val androidx.fragment.app.Fragment.statusTitle get() = requireView().findViewById<android.widget.TextView>(R.id.statusTitle)
val androidx.fragment.app.Fragment.statusValue get() = requireView().findViewById<android.widget.TextView>(R.id.statusValue)
val androidx.fragment.app.Fragment.tournamentActionButton get() = requireView().findViewById<android.widget.Button>(R.id.tournamentActionButton)
val androidx.fragment.app.Fragment.tournamentActionButtonContainer get() = requireView().findViewById<android.widget.FrameLayout>(R.id.tournamentActionButtonContainer)
val androidx.fragment.app.Fragment.tournamentCardContainer get() = requireView().findViewById<android.widget.LinearLayout>(R.id.tournamentCardContainer)
val androidx.fragment.app.Fragment.tournamentCardProgressBar get() = requireView().findViewById<android.widget.ProgressBar>(R.id.tournamentCardProgressBar)
val androidx.fragment.app.Fragment.tournamentConditionsDescription get() = requireView().findViewById<android.widget.TextView>(R.id.tournamentConditionsDescription)
val androidx.fragment.app.Fragment.tournamentErrorLoading get() = requireView().findViewById<android.widget.LinearLayout>(R.id.tournamentErrorLoading)
val androidx.fragment.app.Fragment.tournamentName get() = requireView().findViewById<android.widget.TextView>(R.id.tournamentName)
val androidx.fragment.app.Fragment.tournamentPreviewImage get() = requireView().findViewById<android.widget.ImageView>(R.id.tournamentPreviewImage)
val androidx.fragment.app.Fragment.tournamentPrizesList get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.tournamentPrizesList)
val androidx.fragment.app.Fragment.tryAgainButton get() = requireView().findViewById<com.solritra.broker.views.ProgressButton>(R.id.tryAgainButton)
val androidx.fragment.app.Fragment.userPlaceTitle get() = requireView().findViewById<android.widget.TextView>(R.id.userPlaceTitle)
val androidx.fragment.app.Fragment.userPlaceValue get() = requireView().findViewById<android.widget.TextView>(R.id.userPlaceValue)
