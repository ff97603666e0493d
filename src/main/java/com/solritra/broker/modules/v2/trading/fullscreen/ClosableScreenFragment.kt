/*
 * Shows one screen, described by a FragmentSpec, as a child fragment beneath a close button.
 * newInstance stores the spec in the arguments, and onViewCreated reads it back and adds the
 * created fragment on first creation only. The close button goes through the activity's back
 * handling, so the inherited child back-stack logic can apply.
 */
package com.solritra.broker.modules.v2.trading.fullscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import com.solritra.broker.ViewIds
import com.solritra.broker.commands.FragmentSpec
import com.solritra.tournaments.R

class ClosableScreenFragment : BackStackFragment<nucleus.presenter.Presenter<*>>() {
    /**
     * Re-reads the arguments on every access and throws if no spec was passed.
     */
    private val screen: FragmentSpec
        get() = arguments?.getSerializable("EXTRA_SCREEN") as FragmentSpec?
                ?: throw IllegalArgumentException("not passed screen")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_closable, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On restore, the child manager brings back the content itself, so adding it again would
        // duplicate it.
        if (savedInstanceState == null) {
            val screen = screen
            val transaction = childFragmentManager.beginTransaction()
            // Throws if the spec creates no fragment. The spec's tag makes the child findable by
            // tag.
            transaction.add(R.id.content, screen.createFragment()!!, screen.tag)
            transaction.commit()
        }
        view.findViewById<ImageButton>(ViewIds.closeView)
                .setOnClickListener { activity?.onBackPressed() }
    }

    companion object {
        @JvmStatic
        fun newInstance(screen: FragmentSpec): ClosableScreenFragment {
            val fragment = ClosableScreenFragment()
            val bundle = Bundle()
            bundle.putSerializable("EXTRA_SCREEN", screen)
            fragment.arguments = bundle
            return fragment
        }
    }
}
