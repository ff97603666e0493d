/*
 * Screen description that creates a new NotEnoughMoneyFragment on each call and tags it with that
 * class's name.
 */
package com.solritra.broker.commands;

import org.jetbrains.annotations.NotNull;

final class NotEnoughMoneyScreen extends FragmentSpec {

    @NotNull
    @Override
    public NotEnoughMoneyFragment createFragment() {
        return new NotEnoughMoneyFragment();
    }

    @Override
    public String getTag() {
        return "NotEnoughMoneyFragment";
    }
}
