package com.ixlera.sdk.content.widgets.layout;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlera.sdk.R;
import com.ixlera.sdk.core.Ixlera;

import androidx.core.content.ContextCompat;

public abstract class ContentWidgetBaseLayout {
    /**
     * 160 x 260 dp converted to pixels. At density 2.0 this is 320 x 520 px.
     */
    private final ViewGroup.LayoutParams DEFAULT_CARDVIEW_SIZE;

    /**
     * Resolved once, when the class loads, so the Ixlera application context must already be
     * available.
     */
    private static final int DEFAULT_CARDVIEW_BACKGROUND_COLOR = ContextCompat.getColor(Ixlera.getApplicationContext(), R.color.ixleraWhite);

    public ViewGroup.LayoutParams cardViewSize;

    /**
     * Must be set before getScrollableSize. It drives the row count and the slider width.
     */
    public int dataLength;

    /**
     * The slider scales this by density. The grid uses it as given.
     */
    public int cardViewHorizontalSpacing = 0;

    public int cardViewBackgroundColor = DEFAULT_CARDVIEW_BACKGROUND_COLOR;

    /**
     * Read at construction, so the application context must already be available.
     */
    protected float factor = Ixlera.getApplicationContext().getResources().getDisplayMetrics().density;

    protected float preferredWidth;

    public ContentWidgetBaseLayout() {
        DEFAULT_CARDVIEW_SIZE = new ViewGroup.LayoutParams((int) (160 * factor), (int) (260 * factor));
        // Starts out as this instance's default object. Subclass clamping changes it in place.
        cardViewSize = DEFAULT_CARDVIEW_SIZE;
    }

    /**
     * Prepare layout manager for widget
     *
     * @return layout manager
     */
    public abstract RecyclerView.LayoutManager createWidget();

    /**
     * Prepare decorator for RecyclerView object (recycler creates itself)
     *
     * @return RecyclerView.ItemDecoration
     */
    public abstract RecyclerView.ItemDecoration getItemDecorator(int preferredWidth);

    /**
     * Prepare scrollable size for horizontal or grid widget layout
     *
     * @return Scrollable size
     */
    public abstract ViewGroup.LayoutParams getScrollableSize();

    public float getPreferredWidth() {
        return preferredWidth;
    }

    /**
     * Set size of card object.
     *
     * @param widthInPx  width of card view.
     * @param heightInPx height of card view.
     */
    public void setCardViewSize(int widthInPx, int heightInPx) {
        // Takes raw pixels, with no density scaling. It replaces the object instead of mutating
        // it.
        this.cardViewSize = new ViewGroup.LayoutParams(widthInPx, heightInPx);
    }

    /**
     * Set preferred width of widget.
     *
     * @param preferredWidth intended width of widget.
     */
    public void setPreferredWidth(float preferredWidth) {
        this.preferredWidth = preferredWidth;
    }
}
