/*
 * Screen description for the logout fragment: each createFragment call returns a new
 * LogoutFragment, always tagged LogoutFragment.
 */
package com.solritra.broker.commands;

import com.solritra.broker.modules.v2.profile.LogoutFragment;

import org.jetbrains.annotations.NotNull;

public final class ProfileLogoutScreen extends FragmentSpec {

    @NotNull
    @Override
    public LogoutFragment createFragment() {
        return new LogoutFragment();
    }

    @Override
    public String getTag() {
        return "LogoutFragment";
    }
}
