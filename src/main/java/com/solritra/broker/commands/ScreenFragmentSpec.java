/*
 * Serializable base for screens shown as dialogs: unlike FragmentSpec, createFragment must return
 * a non-null DialogFragment, while the tag may still be null.
 */
package com.solritra.broker.commands;

import androidx.fragment.app.DialogFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

public abstract class ScreenFragmentSpec extends ScreenUtils implements Serializable {

    public ScreenFragmentSpec() {
        super(null);
    }

    @NotNull
    public abstract DialogFragment createFragment();

    @Nullable
    public abstract String getTag();

}
