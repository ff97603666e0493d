// Stands in for the kotlin-android-extensions generated accessors of layout/view_upgrade_status.xml
// (the compiler plugin does not run in this build): one property per view the code reads.
package kotlinx.android.synthetic.main.view_upgrade_status

import com.solritra.tournaments.R

val androidx.fragment.app.Fragment.closeView get() = requireView().findViewById<android.widget.ImageButton>(R.id.closeView)
val androidx.fragment.app.Fragment.upgradeNowButton get() = requireView().findViewById<android.widget.Button>(R.id.upgradeNowButton)
val androidx.fragment.app.Fragment.upgradeStatusImage get() = requireView().findViewById<android.widget.ImageView>(R.id.upgradeStatusImage)
val androidx.fragment.app.Fragment.upgradeStatusMessage get() = requireView().findViewById<android.widget.TextView>(R.id.upgradeStatusMessage)
