/*
 * Static Android view helpers. They convert dp to pixels, detach a view from its parent, and hide
 * the soft keyboard for a window, activity or view; all three keyboard entry points funnel into
 * hideKeyboardFromWindow. They also choose the color lookup by API level, trim input text, measure
 * adapter item widths, and show an error on a TextInputLayout. The rest compute on-screen offsets
 * and run a callback once after the next layout pass.
 */
package com.solritra.broker.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.TextView;

import com.solritra.broker.MainApplication;
import com.solritra.broker.views.ErrorClearingWatcher;
import com.google.android.material.textfield.TextInputLayout;

public class ViewUtils {

    public static float dpToPx(float dp) {
        // Uses the application's display metrics rather than a passed Context. For example, 16 dp
        // at density 2.0 gives 32 px, and the result is not rounded.
        DisplayMetrics metrics = MainApplication.getApplication().getResources().getDisplayMetrics();
        return dp * metrics.density;
    }

    public static void removeFromParent(View v) {
        if (v != null) {
            final ViewGroup owner = (ViewGroup) v.getParent();
            // A view without a parent is left alone, and any exception from removeView is
            // swallowed.
            if (owner != null) {
                try {
                    owner.removeView(v);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Theme-less lookup, chosen by getColor on releases before API 23.
     */
    private static int getColorLegacy(Context context, int colorId) {
        return context.getResources().getColor(colorId);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static int getColorApi23(Context context, int colorId) {
        return context.getResources().getColor(colorId, context.getTheme());
    }

    public static void hideKeyboardFromWindow(IBinder windowToken, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        try {
            // Flags 0 requests hiding without extra conditions.
            imm.hideSoftInputFromWindow(windowToken, 0);
        } catch (RuntimeException ex) {
            // Failures while hiding the keyboard are ignored.
        }
    }

    public static void hideKeyboardForWindow(Window window) {
        // Skips a window whose decor view has no window token, which means it is not yet attached.
        if (window != null && window.getDecorView().getWindowToken() != null)
            ViewUtils.hideKeyboardFromWindow(window.getDecorView().getWindowToken(), window.getContext());
    }

    public static void hideKeyboardForActivity(Activity activity) {
        if (activity != null)
            ViewUtils.hideKeyboardForWindow(activity.getWindow());
    }

    public static void hideKeyboardForView(View view) {
        if (view != null)
            ViewUtils.hideKeyboardFromWindow(view.getWindowToken(), view.getContext());
    }

    public static int getColor(Context context, int colorId) {
        // Chooses the theme-aware overload on API 23 and newer, where the one-argument getColor is
        // deprecated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getColorApi23(context, colorId);
        } else
            return getColorLegacy(context, colorId);
    }

    public static String getTrimmedText(EditText editText) {
        // Leading and trailing whitespace are dropped, so input of only spaces gives an empty
        // string.
        return editText.getText().toString().trim();
    }

    // Position 0 measures every item and returns the widest; any other position measures that item only.
    public static int measureMaxWidth(Adapter adapter, int position) {
        // An empty adapter at position 0 yields 0.
        int width = 0;
        if (position == 0) {
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                // Each view is inflated fresh with no convertView or parent. measure(0, 0) passes
                // UNSPECIFIED specs, so each view reports its natural width.
                final View view = adapter.getView(i, null, null);
                view.measure(0, 0);
                final int viewWidth = view.getMeasuredWidth();
                if (viewWidth > width) width = viewWidth;
            }
        } else {
            final View view = adapter.getView(position, null, null);
            view.measure(0, 0);
            width = view.getMeasuredWidth();
        }
        return width;
    }

    public static TextWatcher showInputError(TextView inputView, TextInputLayout inputLayout, String message) {
        inputLayout.setErrorEnabled(true);
        // The message is parsed as HTML, so markup in it is rendered rather than shown as text.
        inputLayout.setError(Html.fromHtml(message));
        ErrorClearingWatcher watcher = new ErrorClearingWatcher(inputView, inputLayout);
        inputView.addTextChangedListener(watcher);
        inputView.requestFocus();
        // The added watcher is returned so the caller can remove it from inputView later.
        return watcher;
    }

    public static int[] relativeOffset(View view, View parent) {
        final int[] parentLocation = new int[2];
        parent.getLocationOnScreen(parentLocation);
        final int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        // Both positions are in screen coordinates, so the difference is the offset at any nesting
        // depth. For example, a view at (150, 300) inside a parent at (100, 200) gives {50, 100}.
        return new int[]{viewLocation[0] - parentLocation[0], viewLocation[1] - parentLocation[1]};
    }

    public static void onLayoutReady(final View view, final ViewTreeObserver.OnGlobalLayoutListener listener) {
        ViewTreeObserver observer = view.getViewTreeObserver();
        if (observer.isAlive()) {
            // The wrapper removes itself before calling through, so the listener runs once at the
            // next global layout and not on later ones.
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The observer is fetched again rather than reusing the captured one, so the
                    // removal targets the view's current observer.
                    final ViewTreeObserver observer = view.getViewTreeObserver();
                    if (observer.isAlive()) {
                        observer.removeOnGlobalLayoutListener(this);
                        listener.onGlobalLayout();
                    }
                }
            });
        } else {
            // When the observer is no longer alive, the listener is instead posted to the view's
            // message queue.
            view.post(() -> {
                listener.onGlobalLayout();
            });
        }
    }
}
