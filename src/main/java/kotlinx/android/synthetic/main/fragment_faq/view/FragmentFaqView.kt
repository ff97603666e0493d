// Stands in for the kotlin-android-extensions generated accessors of layout/fragment_faq.xml
// (the compiler plugin does not run in this build): one property per view the code reads.
// Fragment and holder lookups give null when there is no view, as the generated code does.
package kotlinx.android.synthetic.main.fragment_faq.view

import com.solritra.tournaments.R

val android.view.View.close_image get() = findViewById<android.widget.ImageView>(R.id.close_image)
val android.view.View.support_button get() = findViewById<android.widget.ImageView>(R.id.support_button)
