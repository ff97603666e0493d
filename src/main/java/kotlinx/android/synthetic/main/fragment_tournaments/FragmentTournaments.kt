// Stands in for the kotlin-android-extensions generated accessors of layout/fragment_tournaments.xml
// (the compiler plugin does not run in this build): one property per view the code reads.
package kotlinx.android.synthetic.main.fragment_tournaments

import com.solritra.tournaments.R

val androidx.fragment.app.Fragment.blockView get() = requireView().findViewById<android.view.View>(R.id.blockView)
val androidx.fragment.app.Fragment.closeImage get() = requireView().findViewById<android.widget.ImageView>(R.id.closeImage)
val androidx.fragment.app.Fragment.ignoreNotifications get() = requireView().findViewById<android.widget.Button>(R.id.ignoreNotifications)
val androidx.fragment.app.Fragment.notificationSubTitle get() = requireView().findViewById<android.widget.TextView>(R.id.notificationSubTitle)
val androidx.fragment.app.Fragment.pushNotificationsLayout get() = requireView().findViewById<android.widget.LinearLayout>(R.id.pushNotificationsLayout)
val androidx.fragment.app.Fragment.tournamentListProgressBar get() = requireView().findViewById<android.widget.ProgressBar>(R.id.tournamentListProgressBar)
val androidx.fragment.app.Fragment.turnNotifications get() = requireView().findViewById<android.widget.Button>(R.id.turnNotifications)
