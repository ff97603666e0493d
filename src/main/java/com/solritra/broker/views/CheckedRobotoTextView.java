/*
 * Checked text view that, at construction, sets a typeface chosen from the RobotoTextView styled
 * attributes. Each constructor passes its arguments to super and then to applyAttributes. That
 * method reads the weight attribute, maps it to a Fonts.FontWeight, and loads the typeface through
 * the app's AssetManager.
 */
package com.solritra.broker.views;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.solritra.broker.Styleables;
import com.solritra.broker.ui.Fonts;
import com.solritra.tournaments.R;

public class CheckedRobotoTextView extends androidx.appcompat.widget.AppCompatCheckedTextView {
    static {
        new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                view.removeOnLayoutChangeListener(this);
                view.post(() -> ((Checkable) view).setChecked(true));
            }
        };
        new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                view.removeOnLayoutChangeListener(this);
                view.post(() -> ((Checkable) view).setChecked(false));
            }
        };
    }

    public CheckedRobotoTextView(Context context) {
        super(context);
        // With no attribute set, only theme defaults apply, so the weight normally falls back to
        // LIGHT's value.
        applyAttributes(context, null, 0, 0);
    }

    public CheckedRobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs, 0, 0);
    }

    public CheckedRobotoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs, defStyleAttr, 0);
    }

    /**
     * defStyleRes is 0 from every constructor, so only attrs, the theme and defStyleAttr supply
     * values.
     */
    private void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Resources.Theme theme = context.getTheme();
        // The indexes read from this array are the R.styleable.RobotoTextView_* entries matching
        // Styleables.RobotoTextView.
        TypedArray array = theme.obtainStyledAttributes(attrs, Styleables.RobotoTextView, defStyleAttr, defStyleRes);
        if (array != null) {
            try {
                // When the weight attribute is unset, LIGHT's value is used, then mapped through
                // weightsByValue.
                Fonts.FontWeight fontWeight = Fonts.weightsByValue.get(array.getInt(
                        R.styleable.RobotoTextView_robotoWeight, Fonts.FontWeight.LIGHT.intValue));
                AssetManager assets = context.getResources().getAssets();
                Typeface typeface = Fonts.getTypeface(assets, fontWeight);
                // This runs after super construction, so the chosen typeface replaces any typeface
                // the base view applied.
                setTypeface(typeface);
            } finally {
                // Recycling in finally returns the TypedArray even when the weight lookup or the
                // typeface loading throws.
                array.recycle();
            }
        }
    }
}
