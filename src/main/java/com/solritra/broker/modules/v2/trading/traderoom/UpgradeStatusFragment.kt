/*
 * Shows a dismissable banner telling the user which status the selected asset requires.
 * UpgradeStatusPresenter drives it through the UpgradeStatusView callbacks. onCreate registers the
 * presenter factory, and onCreateView inflates the banner layout. onViewCreated wires the upgrade
 * button to the presenter and the close icon to hiding the banner.
 */
package com.solritra.broker.modules.v2.trading.traderoom

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solritra.broker.MainApplication
import com.solritra.broker.base.BaseFragment
import com.solritra.tournaments.R
import kotlinx.android.synthetic.main.view_upgrade_status.*

class UpgradeStatusFragment : BaseFragment<UpgradeStatusPresenter>(), UpgradeStatusView {

    // Uses GONE so the hidden banner takes no layout space, and does nothing while the fragment
    // has no view.
    override fun setUpgradeVisible(visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPresenterFactory(PresenterProvider)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.view_upgrade_status, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        upgradeNowButton.setOnClickListener {
            presenter.onUpgradeClicked()
        }
        closeView.setOnClickListener {
            // Closing only hides the view locally, so a later true value from the presenter's flow
            // shows the banner again.
            setUpgradeVisible(false)
        }
    }

    override fun showUpgradeStatus(upgradeStatusVO: UpgradeStatusVO) {
        upgradeStatusMessage.text = upgradeStatusVO.message
        upgradeStatusImage.setImageResource(upgradeStatusVO.statusIcon)
        // SRC_IN tints the icon's opaque pixels with the status color and keeps the icon's shape.
        upgradeStatusImage.setColorFilter(
            upgradeStatusVO.statusColor,
            PorterDuff.Mode.SRC_IN
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private object PresenterProvider : nucleus.factory.PresenterFactory<UpgradeStatusPresenter> {
        override fun createPresenter(): UpgradeStatusPresenter =
            MainApplication.getAppInstance().subcomponent.upgradeStatusPresenter()
    }
}
