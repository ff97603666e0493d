// Stands in for the kotlin-android-extensions generated accessors of layout/view_upgrade_status.xml
// (the compiler plugin does not run in this build): one property per view the code reads.
// Fragment and holder lookups give null when there is no view, as the generated code does.
package kotlinx.android.synthetic.main.view_upgrade_status

import com.solritra.tournaments.R

val androidx.fragment.app.Fragment.closeView get() = android.widget.ImageButton::class.java.cast(view?.findViewById<android.view.View>(R.id.closeView))
val androidx.fragment.app.Fragment.upgradeNowButton get() = android.widget.Button::class.java.cast(view?.findViewById<android.view.View>(R.id.upgradeNowButton))
val androidx.fragment.app.Fragment.upgradeStatusImage get() = android.widget.ImageView::class.java.cast(view?.findViewById<android.view.View>(R.id.upgradeStatusImage))
val androidx.fragment.app.Fragment.upgradeStatusMessage get() = android.widget.TextView::class.java.cast(view?.findViewById<android.view.View>(R.id.upgradeStatusMessage))
