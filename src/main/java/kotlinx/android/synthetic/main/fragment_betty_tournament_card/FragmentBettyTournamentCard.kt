// Stands in for the kotlin-android-extensions generated accessors of layout/fragment_betty_tournament_card.xml
// (the compiler plugin does not run in this build): one property per view the code reads.
// Fragment and holder lookups give null when there is no view, as the generated code does.
package kotlinx.android.synthetic.main.fragment_betty_tournament_card

import com.solritra.tournaments.R

/**
 * Nothing here is bound to one view instance. After the fragment recreates its view, the next read
 * returns the view from the new hierarchy, not the old one.
 */
val androidx.fragment.app.Fragment.backView get() = android.widget.ImageView::class.java.cast(view?.findViewById<android.view.View>(R.id.backView))
val androidx.fragment.app.Fragment.balanceTitle get() = android.widget.TextView::class.java.cast(view?.findViewById<android.view.View>(R.id.balanceTitle))
val androidx.fragment.app.Fragment.balanceValue get() = android.widget.TextView::class.java.cast(view?.findViewById<android.view.View>(R.id.balanceValue))
val androidx.fragment.app.Fragment.costOfRebuysValue get() = android.widget.TextView::class.java.cast(view?.findViewById<android.view.View>(R.id.costOfRebuysValue))
/**
 * The cast target is the app's own TournamentLeaderBoardView, so the layout must inflate that
 * class or a subclass under this id. Any other view there throws ClassCastException when this
 * property is read.
 */
val androidx.fragment.app.Fragment.leaderBoard get() = com.solritra.broker.modules.tournaments.description.leaderboard.views.TournamentLeaderBoardView::class.java.cast(view?.findViewById<android.view.View>(R.id.leaderBoard))
val androidx.fragment.app.Fragment.participationFeeValue get() = android.widget.TextView::class.java.cast(view?.findViewById<android.view.View>(R.id.participationFeeValue))
val androidx.fragment.app.Fragment.prizeTitle get() = android.widget.TextView::class.java.cast(view?.findViewById<android.view.View>(R.id.prizeTitle))
val androidx.fragment.app.Fragment.prizeValue get() = android.widget.TextView::class.java.cast(view?.findViewById<android.view.View>(R.id.prizeValue))
val androidx.fragment.app.Fragment.statusTitle get() = android.widget.TextView::class.java.cast(view?.findViewById<android.view.View>(R.id.statusTitle))
val androidx.fragment.app.Fragment.statusValue get() = android.widget.TextView::class.java.cast(view?.findViewById<android.view.View>(R.id.statusValue))
/**
 * The cast also succeeds for subclasses, for example a MaterialButton under this id still resolves
 * as Button.
 */
val androidx.fragment.app.Fragment.tournamentActionButton get() = android.widget.Button::class.java.cast(view?.findViewById<android.view.View>(R.id.tournamentActionButton))
val androidx.fragment.app.Fragment.tournamentActionButtonContainer get() = android.widget.FrameLayout::class.java.cast(view?.findViewById<android.view.View>(R.id.tournamentActionButtonContainer))
val androidx.fragment.app.Fragment.tournamentCardContainer get() = android.widget.LinearLayout::class.java.cast(view?.findViewById<android.view.View>(R.id.tournamentCardContainer))
val androidx.fragment.app.Fragment.tournamentCardProgressBar get() = android.widget.ProgressBar::class.java.cast(view?.findViewById<android.view.View>(R.id.tournamentCardProgressBar))
val androidx.fragment.app.Fragment.tournamentConditionsDescription get() = android.widget.TextView::class.java.cast(view?.findViewById<android.view.View>(R.id.tournamentConditionsDescription))
val androidx.fragment.app.Fragment.tournamentErrorLoading get() = android.widget.LinearLayout::class.java.cast(view?.findViewById<android.view.View>(R.id.tournamentErrorLoading))
/**
 * tournamentName also exists as a LayoutContainer getter in the item_tournament package. The
 * receiver type keeps the two apart, though both look up R.id.tournamentName, so a fragment layout
 * and a list item layout can share that id.
 */
val androidx.fragment.app.Fragment.tournamentName get() = android.widget.TextView::class.java.cast(view?.findViewById<android.view.View>(R.id.tournamentName))
val androidx.fragment.app.Fragment.tournamentPreviewImage get() = android.widget.ImageView::class.java.cast(view?.findViewById<android.view.View>(R.id.tournamentPreviewImage))
val androidx.fragment.app.Fragment.tournamentPrizesList get() = androidx.recyclerview.widget.RecyclerView::class.java.cast(view?.findViewById<android.view.View>(R.id.tournamentPrizesList))
/**
 * tryAgainButton also exists as a View getter in the view_leader_board package, which searches
 * below whatever view it is called on. This one starts from the fragment's root view and casts to
 * ProgressButton.
 */
val androidx.fragment.app.Fragment.tryAgainButton get() = com.solritra.broker.views.ProgressButton::class.java.cast(view?.findViewById<android.view.View>(R.id.tryAgainButton))
val androidx.fragment.app.Fragment.userPlaceTitle get() = android.widget.TextView::class.java.cast(view?.findViewById<android.view.View>(R.id.userPlaceTitle))
/**
 * If an id appears more than once in the hierarchy, findViewById returns the first match of its
 * depth-first search. A duplicated id, for example from an included layout, makes these getters
 * return that earlier view.
 */
val androidx.fragment.app.Fragment.userPlaceValue get() = android.widget.TextView::class.java.cast(view?.findViewById<android.view.View>(R.id.userPlaceValue))
