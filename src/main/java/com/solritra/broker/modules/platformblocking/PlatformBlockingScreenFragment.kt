/*
 * Shows a full-screen blocking message built from a PlatformBlockingScreenVO passed in the
 * fragment's arguments. newInstance stores the VO in the bundle. Once the view exists,
 * readArguments hands it to the presenter, which calls back showScreen to fill in the reason, the
 * support text, the background and the close controls. The close button triggers the activity's
 * back navigation.
 */
package com.solritra.broker.modules.platformblocking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.solritra.broker.base.BaseFragment
import com.solritra.broker.MainApplication
import com.solritra.tournaments.R
import kotlinx.android.synthetic.main.fragment_platform_blocking_screen.*
import kotlin.jvm.JvmStatic

class PlatformBlockingScreenFragment : BaseFragment<PlatformBlockingScreenPresenter>() {

    /**
     * Supplies the presenter from the application's dependency graph. It is registered as the
     * presenter factory in onCreate.
     */
    object PresenterProvider : nucleus.factory.PresenterFactory<PlatformBlockingScreenPresenter> {
        override fun createPresenter(): PlatformBlockingScreenPresenter =
                MainApplication.getAppInstance().appComponent.platformBlockingScreenPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPresenterFactory(PresenterProvider)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_platform_blocking_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The close listener is attached before the arguments are read, so it is already set if
        // the presenter shows the screen at once.
        setupCloseButton()
        readArguments()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun readArguments() {
        // The non-nullable cast throws if the arguments or the VO are missing, so the fragment
        // must be created through newInstance.
        val vo = arguments?.getSerializable("platform_blocking_screen_vo") as PlatformBlockingScreenVO
        getPresenter().showBlockingScreen(vo)
    }

    private fun setupCloseButton() {
        closeView.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun setCloseButtonVisible(visible: Boolean) {
        closeView.visibility = if (visible) View.VISIBLE else View.GONE
        // The closeWord label copies the close icon's visibility, so both appear or disappear
        // together. GONE also frees their layout space.
        requireView().findViewById<View>(R.id.closeWord).visibility = closeView.visibility
    }

    private fun setBackgroundColor(@ColorRes color: Int) {
        // Loads the color resource as a drawable and sets it as the root background.
        platformBlockingScreen.background = ContextCompat.getDrawable(requireContext(), color)
    }

    private fun setContactText(text: String) {
        contactToSupport.text = text
    }

    private fun setBlockingReason(reason: String) {
        blockingReason.text = reason
    }

    /**
     * Called by the presenter. It expects the view to exist, since every setter touches view
     * references.
     */
    fun showScreen(platformBlockingScreenVO: PlatformBlockingScreenVO) {
        setBlockingReason(platformBlockingScreenVO.reason)
        setCloseButtonVisible(platformBlockingScreenVO.isCloseable)
        setContactText(platformBlockingScreenVO.contactToSupport)
        setBackgroundColor(platformBlockingScreenVO.background)
    }

    companion object {
        @JvmStatic
        fun newInstance(platformBlockingScreenVO: PlatformBlockingScreenVO): PlatformBlockingScreenFragment {
            val args = Bundle()
            val fragment = PlatformBlockingScreenFragment()
            // This key must match the one readArguments reads back.
            args.putSerializable("platform_blocking_screen_vo", platformBlockingScreenVO)
            fragment.arguments = args
            return fragment
        }
    }

}
