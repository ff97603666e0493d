/*
 * A full-screen dialog fragment that is built through newInstance, which stores a tag in its
 * arguments. Later, presentTag reads that tag back and hands it to FullscreenPresenter, which can
 * then place content into the fragment through addChildFragment. The back icon closes the whole
 * fragment by popping the parent fragment manager's back stack.
 */
package com.solritra.broker.modules.v2.trading.fullscreen

import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.solritra.broker.ViewIds
import com.solritra.broker.base.BaseDialogFragment
import com.solritra.tournaments.R
import nucleus.factory.RequiresPresenter

/**
 * The nucleus annotation tells the base class which presenter type to create for this fragment.
 */
@RequiresPresenter(FullscreenPresenter::class)
class FullscreenFragment : BaseDialogFragment<FullscreenPresenter>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_fullscreen, container, false)
        view.findViewById<ImageView>(ViewIds.backView).setOnClickListener { v -> popBackStack() }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun popBackStack() {
        requireFragmentManager().popBackStack()
    }

    /**
     * This uses add rather than replace, so each call stacks another child fragment in
     * R.id.content on top of any already there.
     */
    fun addChildFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction()
                .add(R.id.content, fragment)
                .commit()
    }

    fun presentTag() {
        // The fragment must be created through newInstance; without that argument, presentTag
        // fails here and nothing reaches the presenter.
        val tag = arguments?.getString(KEY_FRAGMENT_TAG) ?: throw IllegalStateException("Tag is null")
        presenter.presentTag(tag)
    }

    companion object {
        private val KEY_FRAGMENT_TAG: String = "tag"

        @JvmStatic
        fun newInstance(tag: String): FullscreenFragment {
            val args = Bundle()

            args.putString(KEY_FRAGMENT_TAG, tag)
            val fragment = FullscreenFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
