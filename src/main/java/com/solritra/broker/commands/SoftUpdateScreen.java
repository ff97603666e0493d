/*
 * Screen description that creates a new SoftUpdateFragment on each call and registers it under the
 * fixed tag SoftUpdate.
 */
package com.solritra.broker.commands;

import com.solritra.broker.modules.trading.update.SoftUpdateFragment;

import org.jetbrains.annotations.NotNull;

public final class SoftUpdateScreen extends FragmentSpec {

    @NotNull
    @Override
    public SoftUpdateFragment createFragment() {
        return new SoftUpdateFragment();
    }

    @Override
    public String getTag() {
        return "SoftUpdate";
    }
}
