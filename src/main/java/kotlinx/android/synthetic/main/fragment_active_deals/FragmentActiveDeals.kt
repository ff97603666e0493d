// Stands in for the kotlin-android-extensions generated accessors of layout/fragment_active_deals.xml
// (the compiler plugin does not run in this build): one property per view the code reads.
package kotlinx.android.synthetic.main.fragment_active_deals

import com.solritra.tournaments.R

val androidx.fragment.app.Fragment.blockView get() = requireView().findViewById<android.view.View>(R.id.blockView)
val androidx.fragment.app.Fragment.closeActiveDealsView get() = requireView().findViewById<android.widget.FrameLayout>(R.id.closeActiveDealsView)
val androidx.fragment.app.Fragment.filter get() = requireView().findViewById<android.widget.Spinner>(R.id.filter)
val androidx.fragment.app.Fragment.filterSeparator get() = requireView().findViewById<android.view.View>(R.id.filterSeparator)
val androidx.fragment.app.Fragment.ignoreNotifications get() = requireView().findViewById<android.widget.Button>(R.id.ignoreNotifications)
val androidx.fragment.app.Fragment.incomeLayout get() = requireView().findViewById<android.widget.LinearLayout>(R.id.incomeLayout)
val androidx.fragment.app.Fragment.incomeValue get() = requireView().findViewById<android.widget.TextView>(R.id.incomeValue)
val androidx.fragment.app.Fragment.investmentValue get() = requireView().findViewById<android.widget.TextView>(R.id.investmentValue)
val androidx.fragment.app.Fragment.noDealsImage get() = requireView().findViewById<android.widget.ImageView>(R.id.noDealsImage)
val androidx.fragment.app.Fragment.noDealsLabel get() = requireView().findViewById<android.widget.TextView>(R.id.noDealsLabel)
val androidx.fragment.app.Fragment.notificationSubTitle get() = requireView().findViewById<android.widget.TextView>(R.id.notificationSubTitle)
val androidx.fragment.app.Fragment.progress get() = requireView().findViewById<android.widget.ProgressBar>(R.id.progress)
val androidx.fragment.app.Fragment.pushNotificationsLayout get() = requireView().findViewById<android.widget.LinearLayout>(R.id.pushNotificationsLayout)
val androidx.fragment.app.Fragment.recycler get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler)
val androidx.fragment.app.Fragment.tpSlEditPanel get() = requireView().findViewById<android.widget.FrameLayout>(R.id.tpSlEditPanel)
val androidx.fragment.app.Fragment.turnNotifications get() = requireView().findViewById<android.widget.Button>(R.id.turnNotifications)
