package com.solritra.broker.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.solritra.broker.Styleables;
import com.solritra.tournaments.R;

import java.util.ArrayList;

/**
 * A spinner with a label above it and a divider below it.
 */
public class LabelledSpinner extends LinearLayout implements AdapterView.OnItemSelectedListener {
    private android.widget.Spinner spinner;
    private View divider;
    private TextView label;
    private int color;
    private OnItemChosenListener onItemChosenListener;

    public LabelledSpinner(Context context) {
        this(context, null);
    }

    public LabelledSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // Get the attributes
        TypedArray attrsArray =
                context.obtainStyledAttributes(attrs, Styleables.LabelledSpinner, 0, 0);
        // The array is recycled right away because only these values are kept.
        String labelText = attrsArray.getString(R.styleable.LabelledSpinner_labelText);
        color = attrsArray.getColor(R.styleable.LabelledSpinner_widgetColor,
                getResources().getColor(R.color.widget_labelled_spinner));
        attrsArray.recycle();

        // Inflate the layout for this view
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated into this view, so the layout's children must be the label, spinner and divider
        // at indices 0, 1 and 2. The casts below depend on that order.
        layoutInflater.inflate(R.layout.widget_labelled_spinner, this, true);

        // Set orientation and layout params
        setOrientation(LinearLayout.VERTICAL);
        // Overwrites any layout params from the parent with match-parent width and wrap-content
        // height.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Populate the label view
        label = (TextView) getChildAt(0);
        label.setText(labelText);
        // Padding set here overrides any padding given in the inflated layout.
        label.setPadding(0, dpToPx(16), 0, 0);
        label.setTextColor(color);

        // Populate the spinner view
        spinner = (android.widget.Spinner) getChildAt(1);
        spinner.setPadding(0, dpToPx(8), 0, dpToPx(8));
        // This view receives spinner selections and forwards them to onItemChosenListener.
        spinner.setOnItemSelectedListener(this);

        // populate the divider view
        divider = getChildAt(2);
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) divider.getLayoutParams();
        // Only the right and bottom margins are set here; setIndent sets the left margin.
        margins.rightMargin = dpToPx(4);
        margins.bottomMargin = dpToPx(8);
        divider.setLayoutParams(margins);
        divider.setBackgroundColor(color);

        // Must run last, since it reads both the label and divider fields assigned above.
        setIndent(4);
    }

    private int dpToPx(int dp) {
        // Zero returns 0 straight away without reading display metrics.
        if (dp == 0) {
            return 0;
        }
        float scale = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5 + 0.5 = 8 px.
        return (int) (dp * scale + 0.5f);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int colorRes) {
        // Takes a colour resource id, not the ARGB value that getColor returns.
        this.color = getResources().getColor(colorRes);
        label.setTextColor(this.color);
        divider.setBackgroundColor(this.color);
    }

    public View getDivider() {
        return divider;
    }

    public TextView getLabel() {
        return label;
    }

    public CharSequence getLabelText() {
        return label.getText();
    }

    public void setLabelText(int resId) {
        label.setText(getResources().getString(resId));
    }

    public void setLabelText(CharSequence text) {
        label.setText(text);
    }

    public OnItemChosenListener getOnItemChosenListener() {
        return onItemChosenListener;
    }

    public void setOnItemChosenListener(OnItemChosenListener onItemChosenListener) {
        this.onItemChosenListener = onItemChosenListener;
    }

    public void setSelection(int position) {
        spinner.setSelection(position);
    }

    public android.widget.Spinner getSpinner() {
        return spinner;
    }

    public void setCustomAdapter(SpinnerAdapter adapter) {
        spinner.setAdapter(adapter);
    }

    /**
     * @param arrayResId Resource id for the array of items to display
     */
    public void setItemsArray(int arrayResId) {
        setItemsFromResource(arrayResId, android.R.layout.simple_spinner_item,
                android.R.layout.simple_spinner_dropdown_item);
    }

    private void setItemsFromResource(int arrayResId, int spinnerLayout, int spinnerDropdownLayout) {
        ArrayAdapter<CharSequence> adapter =
                ArrayAdapter.createFromResource(getContext(), arrayResId, spinnerLayout);
        adapter.setDropDownViewResource(spinnerDropdownLayout);
        spinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void setItemsArray(ArrayList<String> array) {
        // The adapter uses the given list as its backing data, so later changes to the list need
        // notifyDataSetChanged.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, array);
        // Dropdown rows use the app's own layout here, unlike the framework dropdown used for
        // resource arrays.
        adapter.setDropDownViewResource(com.solritra.tournaments.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets the left margin of the label and the divider.
     *
     * @param padding the margin in dp.
     */
    private void setIndent(int padding) {
        // The label and divider must have margin layout params, otherwise these casts fail.
        ViewGroup.MarginLayoutParams marginParam = (ViewGroup.MarginLayoutParams) label.getLayoutParams();
        marginParam.leftMargin = dpToPx(padding);
        label.setLayoutParams(marginParam);

        marginParam = (ViewGroup.MarginLayoutParams) divider.getLayoutParams();
        marginParam.leftMargin = dpToPx(padding);
        divider.setLayoutParams(marginParam);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Copied to a local so the check and the call use the same listener. With no listener, the
        // selection is dropped.
        OnItemChosenListener listener = this.onItemChosenListener;
        if (listener != null) {
            listener.onItemChosen(this, parent, view, position, id);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        OnItemChosenListener listener = this.onItemChosenListener;
        if (listener != null) {
            listener.onNothingChosen(this, parent);
        }
    }

    public interface OnItemChosenListener {

        /**
         * Invoked when an item in the spinner has been selected.
         *
         * @param labelledSpinner view which contains the spinner
         * @param adapterView the AdapterView where the selection happened
         * @param view the view within the AdapterView that was clicked
         * @param position the position of the view in the adapter
         * @param id the row id of the item that is selected
         */
        void onItemChosen(View labelledSpinner, AdapterView<?> adapterView, View view, int position, long id);

        /**
         * Invoked when the selection disappears from the spinner.
         *
         * @param labelledSpinner view which contains the spinner
         * @param adapterView the AdapterView that now contains no selected item
         */
        void onNothingChosen(View labelledSpinner, AdapterView<?> adapterView);
    }
}
