// Stands in for the kotlin-android-extensions generated accessors of layout/fragment_payments_history.xml
// (the compiler plugin does not run in this build): one property per view the code reads.
// Fragment and holder lookups give null when there is no view, as the generated code does.
package kotlinx.android.synthetic.main.fragment_payments_history

import com.solritra.tournaments.R

val androidx.fragment.app.Fragment.monthPickerLabel get() = android.widget.TextView::class.java.cast(view?.findViewById<android.view.View>(R.id.monthPickerLabel))
val androidx.fragment.app.Fragment.noTransactionsView get() = androidx.constraintlayout.widget.Group::class.java.cast(view?.findViewById<android.view.View>(R.id.noTransactionsView))
val androidx.fragment.app.Fragment.progressBar get() = android.widget.ProgressBar::class.java.cast(view?.findViewById<android.view.View>(R.id.progressBar))
val androidx.fragment.app.Fragment.showButton get() = android.widget.Button::class.java.cast(view?.findViewById<android.view.View>(R.id.showButton))
val androidx.fragment.app.Fragment.yearPickerLabel get() = android.widget.TextView::class.java.cast(view?.findViewById<android.view.View>(R.id.yearPickerLabel))
