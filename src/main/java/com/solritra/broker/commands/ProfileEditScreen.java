/*
 * Screen description that builds a fresh ProfileEditFragment for each request and places it under
 * the fixed tag BETTY_PROFILE, which differs from the class name.
 */
package com.solritra.broker.commands;

import com.solritra.broker.modules.v2.profile.edit.ProfileEditFragment;

import org.jetbrains.annotations.NotNull;

public final class ProfileEditScreen extends FragmentSpec {

    @NotNull
    @Override
    public ProfileEditFragment createFragment() {
        return new ProfileEditFragment();
    }

    @Override
    public String getTag() {
        return "BETTY_PROFILE";
    }
}
