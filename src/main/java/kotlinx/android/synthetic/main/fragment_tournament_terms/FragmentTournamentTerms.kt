// Stands in for the kotlin-android-extensions generated accessors of layout/fragment_tournament_terms.xml
// (the compiler plugin does not run in this build): one property per view the code reads.
// Fragment and holder lookups give null when there is no view, as the generated code does.
package kotlinx.android.synthetic.main.fragment_tournament_terms

import com.solritra.tournaments.R

val androidx.fragment.app.Fragment.termsHeader get() = android.widget.TextView::class.java.cast(view?.findViewById<android.view.View>(R.id.termsHeader))
val androidx.fragment.app.Fragment.termsText get() = android.widget.TextView::class.java.cast(view?.findViewById<android.view.View>(R.id.termsText))
