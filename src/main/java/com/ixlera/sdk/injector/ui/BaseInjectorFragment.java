/*
 * Base for injector page fragments: it styles the shared page widgets from a BasePage and routes
 * their clicks to the hosting activity. The host is captured as an IInjectorContext in onAttach
 * and replaced by the logging NULL object in onDetach, so clicks after detach only log. setUI
 * needs a layout that contains views with the root, close_button and button ids.
 */
package com.ixlera.sdk.injector.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixlera.sdk.R;
import com.ixlera.sdk.core.utils.ViewUtils;
import com.ixlera.sdk.injector.net.model.Action;
import com.ixlera.sdk.injector.net.model.ActionType;
import com.ixlera.sdk.injector.net.model.inject.model.Background;
import com.ixlera.sdk.injector.net.model.inject.model.CloseButton;
import com.ixlera.sdk.injector.net.model.inject.model.Text;
import com.ixlera.sdk.injector.net.model.inject.page.Alignment;
import com.ixlera.sdk.injector.net.model.inject.page.BasePage;

@SuppressWarnings("WeakerAccess")
public abstract class BaseInjectorFragment extends Fragment {

    /**
     * Starts as the NULL object, so a click that arrives before attach only logs.
     */
    private IInjectorContext contextCallback = IInjectorContext.NULL;

    protected interface Args {
        String CONTENT = "content";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement IInjectorContext; otherwise this cast throws
        // ClassCastException.
        contextCallback = (IInjectorContext) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        contextCallback = IInjectorContext.NULL;
    }

    protected void setUI(View root, BasePage data) {
        ViewGroup rootView = root.findViewById(R.id.root);
        ImageView closeButton = root.findViewById(R.id.close_button);
        Button button = root.findViewById(R.id.button);
        styleBackground(rootView, data.getBackground());
        styleCloseButton(closeButton, data.getCloseButton());
        styleButton(button, data.getButton());
        // An enabled button alone fires the page action. When the button is disabled, the whole
        // root becomes clickable instead.
        View actionSource;
        if (data.getButton().isEnabled()) {
            actionSource = button;
        } else {
            actionSource = rootView;
        }
        setAction(actionSource, data.getAction());
    }

    protected void styleText(TextView textView, Text text) {
        textView.setText(text.getText());
        // The size is applied in scaled pixels, so it follows the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, text.getSize());
        // Color.parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException for
        // any other string, so every color from page data must use one of these forms.
        textView.setTextColor(Color.parseColor(text.getColor()));
        textView.setAlpha(text.getAlpha());
    }

    /**
     * Only DEEP_LINK and OPEN_URL actions do anything; a click with any other type has no effect.
     * The action item is the link or URL handed to the host.
     */
    private void setAction(View view, final Action action) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (action.getType() == ActionType.DEEP_LINK) {
                    contextCallback.onDeepLink(action.getItem());
                } else if (action.getType() == ActionType.OPEN_URL) {
                    contextCallback.onOpenUrl(action.getItem());
                }
            }
        });
    }

    private void styleBackground(ViewGroup viewGroup, Background data) {
        // Folds the page alpha into the color string, so a single parseColor call yields the
        // translucent background.
        String colorAndAlphaChannel = ViewUtils.addAlpha(data.getColor(), data.getAlpha());
        viewGroup.setBackgroundColor(Color.parseColor(colorAndAlphaChannel));
    }

    private void styleButton(Button buttonView, com.ixlera.sdk.injector.net.model.inject.model.Button data) {
        if (data.isEnabled()) {
            buttonView.setVisibility(View.VISIBLE);
            buttonView.setText(data.getText());
            buttonView.setTextColor(Color.parseColor(data.getTextColor()));
            // A new drawable per call replaces the button's default background with rounded
            // corners and the configured fill color.
            GradientDrawable gd = new GradientDrawable();
            float radius = data.getCornerRadius();
            // The corner radius from page data goes through dp2px before the drawable uses it.
            gd.setCornerRadius(ViewUtils.dp2px(radius, getContext()));
            gd.setColor(Color.parseColor(data.getButtonColor()));
            buttonView.setBackground(gd);
        } else {
            buttonView.setVisibility(View.GONE);
        }
    }

    private void styleCloseButton(ImageView buttonView, final CloseButton data) {
        if (data.isEnabled()) {
            buttonView.setVisibility(View.VISIBLE);
            // New WRAP_CONTENT params replace any size and margins set by the layout, and this
            // assumes the parent accepts FrameLayout params.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            int gravity;
            // Only LEFT pins the button to the start edge; any other alignment, including null,
            // puts it at the end.
            if (data.getAlignment() == Alignment.LEFT) {
                gravity = Gravity.START;
            } else {
                gravity = Gravity.END;
            }
            params.gravity = gravity;
            // getDimension returns pixels, and dividing by the density turns that back into the
            // unit dp2px receives. For example, 32px at density 2 becomes 16 before conversion.
            int margin = (int) ViewUtils.dp2px(getResources().getDimension(R.dimen.ixlera_space_medium) / getResources().getDisplayMetrics().density, getContext());
            params.setMargins(margin, margin, margin, margin);
            buttonView.setLayoutParams(params);
            buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    contextCallback.onCloseButtonClicked();
                }
            });
        } else {
            buttonView.setVisibility(View.GONE);
        }
    }

}
