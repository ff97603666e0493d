// Stands in for the kotlin-android-extensions generated accessors of layout/fragment_faq_chapters.xml
// (the compiler plugin does not run in this build): one property per view the code reads.
// Fragment and holder lookups give null when there is no view, as the generated code does.
package kotlinx.android.synthetic.main.fragment_faq_chapters

import com.solritra.tournaments.R

val androidx.fragment.app.Fragment.faqChaptersRecycler get() = androidx.recyclerview.widget.RecyclerView::class.java.cast(view?.findViewById<android.view.View>(R.id.faqChaptersRecycler))
