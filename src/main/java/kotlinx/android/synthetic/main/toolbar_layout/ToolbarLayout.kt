// Stands in for the kotlin-android-extensions generated accessors of layout/toolbar_layout.xml
// (the compiler plugin does not run in this build): one property per view the code reads.
// Fragment and holder lookups give null when there is no view, as the generated code does.
package kotlinx.android.synthetic.main.toolbar_layout

import com.solritra.tournaments.R

val android.app.Activity.backImageLayout get() = findViewById<android.widget.RelativeLayout>(R.id.backImageLayout)
val android.app.Activity.toolbarLabel get() = findViewById<android.widget.TextView>(R.id.toolbarLabel)
