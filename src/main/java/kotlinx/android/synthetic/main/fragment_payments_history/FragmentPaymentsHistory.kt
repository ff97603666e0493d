// Stands in for the kotlin-android-extensions generated accessors of layout/fragment_payments_history.xml
// (the compiler plugin does not run in this build): one property per view the code reads.
package kotlinx.android.synthetic.main.fragment_payments_history

import com.solritra.tournaments.R

val androidx.fragment.app.Fragment.monthPickerLabel get() = requireView().findViewById<android.widget.TextView>(R.id.monthPickerLabel)
val androidx.fragment.app.Fragment.noTransactionsView get() = requireView().findViewById<androidx.constraintlayout.widget.Group>(R.id.noTransactionsView)
val androidx.fragment.app.Fragment.progressBar get() = requireView().findViewById<android.widget.ProgressBar>(R.id.progressBar)
val androidx.fragment.app.Fragment.showButton get() = requireView().findViewById<android.widget.Button>(R.id.showButton)
val androidx.fragment.app.Fragment.yearPickerLabel get() = requireView().findViewById<android.widget.TextView>(R.id.yearPickerLabel)
