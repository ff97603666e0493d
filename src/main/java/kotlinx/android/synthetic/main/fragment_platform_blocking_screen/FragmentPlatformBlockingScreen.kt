// Stands in for the kotlin-android-extensions generated accessors of layout/fragment_platform_blocking_screen.xml
// (the compiler plugin does not run in this build): one property per view the code reads.
package kotlinx.android.synthetic.main.fragment_platform_blocking_screen

import com.solritra.tournaments.R

val androidx.fragment.app.Fragment.blockingReason get() = requireView().findViewById<android.widget.TextView>(R.id.blockingReason)
val androidx.fragment.app.Fragment.closeView get() = requireView().findViewById<android.widget.ImageButton>(R.id.closeView)
val androidx.fragment.app.Fragment.contactToSupport get() = requireView().findViewById<android.widget.TextView>(R.id.contactToSupport)
val androidx.fragment.app.Fragment.platformBlockingScreen get() = requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.platformBlockingScreen)
