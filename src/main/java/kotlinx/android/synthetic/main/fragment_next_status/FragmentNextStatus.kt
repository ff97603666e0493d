// Stands in for the kotlin-android-extensions generated accessors of layout/fragment_next_status.xml
// (the compiler plugin does not run in this build): one property per view the code reads.
// Fragment and holder lookups give null when there is no view, as the generated code does.
package kotlinx.android.synthetic.main.fragment_next_status

import com.solritra.tournaments.R

val androidx.fragment.app.Fragment.startBtn get() = android.widget.Button::class.java.cast(view?.findViewById<android.view.View>(R.id.startBtn))
val androidx.fragment.app.Fragment.titleStatus get() = android.widget.TextView::class.java.cast(view?.findViewById<android.view.View>(R.id.titleStatus))
