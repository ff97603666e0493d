// Stands in for the kotlin-android-extensions generated accessors of layout/fragment_faq.xml
// (the compiler plugin does not run in this build): one property per view the code reads.
// Fragment and holder lookups give null when there is no view, as the generated code does.
package kotlinx.android.synthetic.main.fragment_faq

import com.solritra.tournaments.R

val androidx.fragment.app.Fragment.tabLayout get() = com.google.android.material.tabs.TabLayout::class.java.cast(view?.findViewById<android.view.View>(R.id.tabLayout))
val androidx.fragment.app.Fragment.viewPager get() = androidx.viewpager.widget.ViewPager::class.java.cast(view?.findViewById<android.view.View>(R.id.viewPager))
