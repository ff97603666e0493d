/*
 * Fragment for the rate-app offer. It inflates the offer layout, sends taps on the rate button and
 * the icon to its presenter, and removes itself from the fragment manager when told to close. Its
 * presenter comes from the application subcomponent.
 */
package com.solritra.broker.modules.v2.rate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solritra.broker.MainApplication
import com.solritra.broker.ViewIds
import com.solritra.tournaments.R
import nucleus.view.NucleusSupportFragment

/**
 * The rate-app offer on the trade room's modal screens: "rate" opens the store page, the close
 * control answers "later"; either takes the offer off.
 */
class AppRateOfferFragment : NucleusSupportFragment<AppRateOfferPresenter>(), AppRateOfferView {

    override fun onCreate(savedState: Bundle?) {
        // The factory is set before super.onCreate, so it is in place when the base fragment's own
        // setup runs.
        setPresenterFactory { MainApplication.getAppInstance().subcomponent.getAppRatePresenter() }
        super.onCreate(savedState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_app_rate_offer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(ViewIds.rateAppButton).setOnClickListener { presenter.onRateClick() }
        // The icon acts as the dismiss control and routes to onLaterClick.
        view.findViewById<View>(ViewIds.rateAppIcon).setOnClickListener { presenter.onLaterClick() }
    }

    override fun close() {
        // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws after
        // state is saved. requireFragmentManager still throws if the fragment is not attached.
        requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
