package com.solritra.broker;

import com.solritra.tournaments.R;

/**
 * The attribute sets the app's custom views read with obtainStyledAttributes; the order of the
 * attributes inside each set is the one aapt gives the matching declare-styleable.
 */
public final class Styleables {

    public static final int[] LabelledSpinner = R.styleable.LabelledSpinner;

    public static final int[] MaterialTextInputLayout = R.styleable.MaterialTextInputLayout;

    public static final int[] RobotoTextView = R.styleable.RobotoTextView;

    public static final int[] ProgressButton = R.styleable.ProgressButton;

    private Styleables() {
    }
}
