/*
 * Screen description for the trading modal container that returns a new ModalContainerFragment
 * each time.
 */
package com.solritra.broker.commands;

import com.solritra.broker.modules.v2.trading.modal.ModalContainerFragment;

import org.jetbrains.annotations.NotNull;

public final class TradingModalScreen extends FragmentSpec {
    @NotNull
    @Override
    public ModalContainerFragment createFragment() {
        return new ModalContainerFragment();
    }

    @Override
    public String getTag() {
        // No tag is supplied, which the @Nullable getTag contract in FragmentSpec permits.
        return null;
    }
}
