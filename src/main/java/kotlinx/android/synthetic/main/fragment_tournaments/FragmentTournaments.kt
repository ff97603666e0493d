// Stands in for the kotlin-android-extensions generated accessors of layout/fragment_tournaments.xml
// (the compiler plugin does not run in this build): one property per view the code reads.
// Fragment and holder lookups give null when there is no view, as the generated code does.
package kotlinx.android.synthetic.main.fragment_tournaments

import com.solritra.tournaments.R

val androidx.fragment.app.Fragment.blockView get() = android.view.View::class.java.cast(view?.findViewById<android.view.View>(R.id.blockView))
val androidx.fragment.app.Fragment.closeImage get() = android.widget.ImageView::class.java.cast(view?.findViewById<android.view.View>(R.id.closeImage))
val androidx.fragment.app.Fragment.ignoreNotifications get() = android.widget.Button::class.java.cast(view?.findViewById<android.view.View>(R.id.ignoreNotifications))
val androidx.fragment.app.Fragment.notificationSubTitle get() = android.widget.TextView::class.java.cast(view?.findViewById<android.view.View>(R.id.notificationSubTitle))
val androidx.fragment.app.Fragment.pushNotificationsLayout get() = android.widget.LinearLayout::class.java.cast(view?.findViewById<android.view.View>(R.id.pushNotificationsLayout))
val androidx.fragment.app.Fragment.tournamentListProgressBar get() = android.widget.ProgressBar::class.java.cast(view?.findViewById<android.view.View>(R.id.tournamentListProgressBar))
val androidx.fragment.app.Fragment.turnNotifications get() = android.widget.Button::class.java.cast(view?.findViewById<android.view.View>(R.id.turnNotifications))
