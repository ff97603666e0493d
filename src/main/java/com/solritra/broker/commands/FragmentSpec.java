/*
 * Serializable base for screen descriptions: each subclass builds a fresh Fragment on demand and
 * names the tag to place it under, either of which may be null.
 */
package com.solritra.broker.commands;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

public abstract class FragmentSpec extends ScreenUtils implements Serializable {

    public FragmentSpec() {
        super(null);
    }

    @Nullable
    public abstract Fragment createFragment();

    @Nullable
    public abstract String getTag();

}
