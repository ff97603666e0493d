/*
 * Shows the status tiers, each in its own panel. The fragment inflates its layout and, once the
 * view exists, asks the presenter to start loading statuses. The presenter then calls back into
 * the three show methods. Each show method picks one panel by id and fills the same ten text
 * fields inside it from a StatusInfoVO.
 */
package com.solritra.broker.modules.statuses.description

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solritra.broker.ViewIds
import com.solritra.broker.base.BaseFragment
import com.solritra.tournaments.R

class StatusDescriptionFragment : BaseFragment<StatusDescriptionPresenter>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the factory that the base fragment uses to obtain its presenter.
        setPresenterFactory(PresenterProvider)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_status_description, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts only after the view is inflated. The show callbacks use requireView,
        // which throws if no view exists yet.
        presenter.loadStatuses()
    }


    fun showGoldInfo(statusInfoVO: StatusInfoVO) = bindStatusInfo(requireView().findViewById(ViewIds.goldStatusInfoView), statusInfoVO)

    fun showStandardInfo(statusInfoVO: StatusInfoVO) = bindStatusInfo(requireView().findViewById(ViewIds.standardStatusInfoView), statusInfoVO)

    fun showVipInfo(statusInfoVO: StatusInfoVO) = bindStatusInfo(requireView().findViewById(ViewIds.vipStatusInfoView), statusInfoVO)

    /**
     * Each field is looked up inside the given panel rather than the whole fragment. This lets the
     * three panels reuse the same child ids without clashing.
     */
    private fun bindStatusInfo(view: View, statusInfoVO: StatusInfoVO) {
        with(view) {
            findViewById<TextView>(ViewIds.status).text = statusInfoVO.status
            findViewById<TextView>(ViewIds.statusThreshold).text = statusInfoVO.statusThreshold
            findViewById<TextView>(ViewIds.assetsCount).text = statusInfoVO.assetsCount
            findViewById<TextView>(ViewIds.withdrawalPeriod).text = statusInfoVO.withdrawalPeriod
            findViewById<TextView>(ViewIds.maxYield).text = statusInfoVO.yieldPercents
            findViewById<TextView>(ViewIds.maxBonus).text = statusInfoVO.bonusPercents
            findViewById<TextView>(ViewIds.investmentInsurance).text = statusInfoVO.investmentInsurance
            findViewById<TextView>(ViewIds.tradingStrategies).text = statusInfoVO.tradingStrategies
            findViewById<TextView>(ViewIds.personalManager).text = statusInfoVO.personalManager
            findViewById<TextView>(ViewIds.individualOffers).text = statusInfoVO.individualOffers
        }
    }
}
