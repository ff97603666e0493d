/*
 * Screen description that creates a new WelcomeBonusFragment per call and tags it
 * WelcomeBonusFragment, matching the class name.
 */
package com.solritra.broker.commands;

import com.solritra.broker.modules.bonus.WelcomeBonusFragment;

import org.jetbrains.annotations.NotNull;

final class WelcomeBonusScreen extends FragmentSpec {

    @NotNull
    @Override
    public WelcomeBonusFragment createFragment() {
        return new WelcomeBonusFragment();
    }

    @Override
    public String getTag() {
        return "WelcomeBonusFragment";
    }
}
