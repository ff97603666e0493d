// Stands in for the kotlin-android-extensions generated accessors of layout/fragment_faq_questions.xml
// (the compiler plugin does not run in this build): one property per view the code reads.
package kotlinx.android.synthetic.main.fragment_faq_questions

import com.solritra.tournaments.R

val androidx.fragment.app.Fragment.faqChapterHeaderTextView get() = requireView().findViewById<android.widget.TextView>(R.id.faqChapterHeaderTextView)
val androidx.fragment.app.Fragment.faqQuestionsBackView get() = requireView().findViewById<android.widget.ImageView>(R.id.faqQuestionsBackView)
val androidx.fragment.app.Fragment.faqQuestionsRecycler get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.faqQuestionsRecycler)
