/*
 * Describes a screen whose fragment is a new AppRateOfferFragment on each call, placed under the
 * fixed tag app_rate_offer_fragment.
 */
package com.solritra.broker.commands;

import com.solritra.broker.modules.v2.rate.AppRateOfferFragment;

import org.jetbrains.annotations.Nullable;

final class AppRateOfferScreen extends FragmentSpec {

    @Nullable
    @Override
    public AppRateOfferFragment createFragment() {
        return new AppRateOfferFragment();
    }

    @Override
    public String getTag() {
        return "app_rate_offer_fragment";
    }
}
