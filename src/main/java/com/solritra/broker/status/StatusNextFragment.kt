/*
 * Shows the congratulation screen for a newly reached status, whose name must be put in the
 * arguments by newInstance; the button only triggers the activity's back press.
 */
package com.solritra.broker.status

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.solritra.tournaments.R
import kotlinx.android.synthetic.main.fragment_next_status.*

class StatusNextFragment : Fragment() {

    // Read from the arguments on every access; a fragment created without newInstance throws here
    // when its view is set up.
    private val status: String
        get() = arguments?.getString(EXTRA_STATUS)
            ?: throw IllegalArgumentException("not passed status")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_next_status, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startBtn.setOnClickListener { activity?.onBackPressed() }
        // The status name fills the placeholder of the congratulation string.
        titleStatus.text = getString(R.string.congratulations_you_have_upgraded, status)
    }

    companion object Factory {

        private const val EXTRA_STATUS = "EXTRA_STATUS"

        @JvmStatic
        fun newInstance(status: String): StatusNextFragment {
            val fragment = StatusNextFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_STATUS, status)
            fragment.arguments = bundle
            return fragment
        }
    }
}
