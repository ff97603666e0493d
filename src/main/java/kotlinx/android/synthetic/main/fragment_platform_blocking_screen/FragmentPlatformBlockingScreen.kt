// Stands in for the kotlin-android-extensions generated accessors of layout/fragment_platform_blocking_screen.xml
// (the compiler plugin does not run in this build): one property per view the code reads.
// Fragment and holder lookups give null when there is no view, as the generated code does.
package kotlinx.android.synthetic.main.fragment_platform_blocking_screen

import com.solritra.tournaments.R

val androidx.fragment.app.Fragment.blockingReason get() = android.widget.TextView::class.java.cast(view?.findViewById<android.view.View>(R.id.blockingReason))
val androidx.fragment.app.Fragment.closeView get() = android.widget.ImageButton::class.java.cast(view?.findViewById<android.view.View>(R.id.closeView))
val androidx.fragment.app.Fragment.contactToSupport get() = android.widget.TextView::class.java.cast(view?.findViewById<android.view.View>(R.id.contactToSupport))
val androidx.fragment.app.Fragment.platformBlockingScreen get() = androidx.constraintlayout.widget.ConstraintLayout::class.java.cast(view?.findViewById<android.view.View>(R.id.platformBlockingScreen))
