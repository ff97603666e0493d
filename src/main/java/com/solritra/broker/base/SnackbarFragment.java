/*
 * Fragment base that meets SnackbarBuilder's provider contract by wrapping the given view, message
 * and duration in a new SnackbarBuilder on each request.
 */
package com.solritra.broker.base;

import android.view.View;

import com.solritra.broker.views.SnackbarBuilder;
import nucleus.presenter.Presenter;

public abstract class SnackbarFragment<P extends Presenter> extends BaseFragment<P> implements SnackbarBuilder.SnackbarProvider {

    @Override public SnackbarBuilder createSnackbar(final View view, final CharSequence message, final int duration) {
        return new SnackbarBuilder(view, message, duration);
    }
}
