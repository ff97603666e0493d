// Stands in for the kotlin-android-extensions generated accessors of layout/fragment_faq_questions.xml
// (the compiler plugin does not run in this build): one property per view the code reads.
// Fragment and holder lookups give null when there is no view, as the generated code does.
package kotlinx.android.synthetic.main.fragment_faq_questions

import com.solritra.tournaments.R

val androidx.fragment.app.Fragment.faqChapterHeaderTextView get() = android.widget.TextView::class.java.cast(view?.findViewById<android.view.View>(R.id.faqChapterHeaderTextView))
val androidx.fragment.app.Fragment.faqQuestionsBackView get() = android.widget.ImageView::class.java.cast(view?.findViewById<android.view.View>(R.id.faqQuestionsBackView))
val androidx.fragment.app.Fragment.faqQuestionsRecycler get() = androidx.recyclerview.widget.RecyclerView::class.java.cast(view?.findViewById<android.view.View>(R.id.faqQuestionsRecycler))
