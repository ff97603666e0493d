// Stands in for the kotlin-android-extensions generated accessors of layout/fragment_tournament_terms.xml
// (the compiler plugin does not run in this build): one property per view the code reads.
package kotlinx.android.synthetic.main.fragment_tournament_terms

import com.solritra.tournaments.R

val androidx.fragment.app.Fragment.termsHeader get() = requireView().findViewById<android.widget.TextView>(R.id.termsHeader)
val androidx.fragment.app.Fragment.termsText get() = requireView().findViewById<android.widget.TextView>(R.id.termsText)
