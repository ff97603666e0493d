// Stands in for the kotlin-android-extensions generated accessors of layout/fragment_faq.xml
// (the compiler plugin does not run in this build): one property per view the code reads.
package kotlinx.android.synthetic.main.fragment_faq

import com.solritra.tournaments.R

val androidx.fragment.app.Fragment.tabLayout get() = requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout)
val androidx.fragment.app.Fragment.viewPager get() = requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)
