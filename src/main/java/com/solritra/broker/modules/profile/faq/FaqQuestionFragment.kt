/*
 * Lists the questions of one FAQ category in a RecyclerView and opens ZendeskChatActivity when the
 * adapter reports a click on the support item. Create it with newInstance, because the list is
 * read only from the argument Bundle. onCreateView binds views with ButterKnife before it builds
 * the adapter, since the adapter is handed straight to questionsRecycler.
 */
package com.solritra.broker.modules.profile.faq

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.ButterKnife
import com.solritra.broker.base.BaseFragment
import com.solritra.broker.data.types.FaqQuestions
import com.solritra.broker.modules.support.ZendeskChatActivity
import com.solritra.tournaments.R
import nucleus.factory.RequiresPresenter

@RequiresPresenter(FaqQuestionFragmentPresenter::class)
class FaqQuestionFragment : BaseFragment<FaqQuestionFragmentPresenter>() {

    /**
     * newInstance keeps the list in the arguments, so a fragment recreated by the system shows it
     * again.
     */
    @Suppress("UNCHECKED_CAST")
    private val questions: List<FaqQuestions>
        get() = arguments?.getSerializable(QUESTIONS) as? List<FaqQuestions> ?: ArrayList()
    /**
     * Rebuilt in onCreateView each time the view is created.
     */
    private lateinit var questionAdapter: FaqQuestionAdapter

    @BindView(R.id.questions_recycler)
    lateinit var questionsRecycler: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_faq_question, container, false)
        ButterKnife.bind(this, view)
        // Only clicks on support_background are handled. Clicks from any other view id match no
        // branch of the when and do nothing.
        questionAdapter = FaqQuestionAdapter(questions, View.OnClickListener { myView ->
            when (myView.id) {
                R.id.support_background -> {
                    // activity!! throws if the fragment has no activity when the click arrives.
                    startActivity(Intent(activity!!.baseContext, ZendeskChatActivity::class.java))
                }
            }
        })
        questionsRecycler.apply {
            layoutManager = LinearLayoutManager(this@FaqQuestionFragment.context)
            adapter = questionAdapter
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val QUESTIONS = "questions"

        fun newInstance(questionsList: List<FaqQuestions>): FaqQuestionFragment {
            val fragment = FaqQuestionFragment()
            // The list is copied into an ArrayList because putSerializable needs a Serializable
            // value, and a general List need not be one.
            fragment.arguments = Bundle().apply { putSerializable(QUESTIONS, ArrayList(questionsList)) }
            return fragment
        }
    }
}
