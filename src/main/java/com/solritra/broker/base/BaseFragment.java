/*
 * Gives fragments snackbar helpers built either on the host activity's content view or on a given
 * view, and keeps the latest shown snackbar so onDestroy can dismiss it. The helpers that take a
 * resource id, and the plain showSnackbar, first check that the host exists and is not finishing,
 * and do nothing otherwise; the helpers given an explicit view skip that check.
 */
package com.solritra.broker.base;

import android.app.Activity;
import android.view.View;

import com.solritra.broker.views.SnackbarBuilder;
import com.solritra.broker.views.SnackbarPopup;

/** Master class for every fragment */
public class BaseFragment<P extends nucleus.presenter.Presenter> extends nucleus.view.NucleusSupportFragment<P> implements SnackbarBuilder.SnackbarStyler {

    /**
     * Only the most recently shown snackbar is kept, so onDestroy does not dismiss earlier ones.
     */
    private SnackbarPopup currentSnackbar;

    private SnackbarBuilder buildSnackbar(View view, CharSequence message) {
        return createSnackbarOn(view, message);
    }

    /**
     * Returns null when the fragment is detached or its activity is finishing, and callers then
     * show nothing.
     */
    private SnackbarBuilder createSafeSnackbar(int resId) {
        Activity activity = getBaseActivity();
        if (activity != null && !activity.isFinishing()) {
            return withMessageRes(resId);
        }
        return null;
    }

    protected BaseActivity getBaseActivity() {
        // The host must be a BaseActivity or the cast throws; a detached fragment gets null.
        return (BaseActivity) getActivity();
    }

    public SnackbarBuilder createSnackbar(CharSequence message) {
        // Calls getBaseActivity without a null check, so the fragment must be attached to a host.
        View rootView = getBaseActivity().findViewById(android.R.id.content);
        return new SnackbarBuilder(rootView, message);
    }

    public void showSnackbar(CharSequence message) {
        SnackbarBuilder builder = createSafeSnackbarText(message);
        if (builder != null) {
            currentSnackbar = builder.showErrorSnackbar();
        }
    }

    public void showSnackbarOn(View parent, CharSequence message) {
        SnackbarBuilder builder = buildSnackbar(parent, message);
        currentSnackbar = builder.showInfoSnackbar();
    }

    public void showErrorSnackbar(int textResId) {
        SnackbarBuilder builder = createSafeSnackbar(textResId);
        if (builder != null) {
            currentSnackbar = builder.showErrorSnackbar();
        }
    }

    public void showInfoSnackbar(int textResId) {
        SnackbarBuilder builder = createSafeSnackbar(textResId);
        if (builder != null) {
            currentSnackbar = builder.showInfoSnackbar();
        }
    }

    @Override
    public void onDestroy() {
        if (currentSnackbar != null) {
            currentSnackbar.dismiss();
        }
        super.onDestroy();
    }

    public SnackbarBuilder createSnackbarOn(View parent, CharSequence message) {
        return new SnackbarBuilder(parent, message);
    }

    private SnackbarBuilder createSafeSnackbarText(CharSequence message) {
        Activity activity = getBaseActivity();
        if (activity != null && !activity.isFinishing()) {
            return createSnackbar(message);
        }
        return null;
    }

    public void showSnackbarAt(View root, CharSequence message) {
        // Unlike showSnackbar, this makes no host check; the given view carries the snackbar.
        SnackbarBuilder builder = buildSnackbar(root, message);
        currentSnackbar = builder.showErrorSnackbar();
    }

    @Override public SnackbarBuilder withMessageRes(int resId) {
        View rootView = getBaseActivity().findViewById(android.R.id.content);
        return new SnackbarBuilder(rootView, resId);
    }
}
