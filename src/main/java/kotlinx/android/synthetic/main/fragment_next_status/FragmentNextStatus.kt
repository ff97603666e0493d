// Stands in for the kotlin-android-extensions generated accessors of layout/fragment_next_status.xml
// (the compiler plugin does not run in this build): one property per view the code reads.
package kotlinx.android.synthetic.main.fragment_next_status

import com.solritra.tournaments.R

val androidx.fragment.app.Fragment.startBtn get() = requireView().findViewById<android.widget.Button>(R.id.startBtn)
val androidx.fragment.app.Fragment.titleStatus get() = requireView().findViewById<android.widget.TextView>(R.id.titleStatus)
