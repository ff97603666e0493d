package com.ixlera.sdk.content.widgets.layout;

import android.graphics.Typeface;
import android.view.Gravity;

import com.ixlera.sdk.R;
import com.ixlera.sdk.core.Ixlera;

import androidx.core.content.ContextCompat;

/**
 * Holds styling for a card's image, title and price. Fields can be set directly.
 */
public class ContentWidgetBasicItemLayout extends ContentWidgetBaseItemLayout {

    /**
     * Display density, used only by the margin setters to turn dp into pixels.
     */
    private float factor = Ixlera.getApplicationContext().getResources().getDisplayMetrics().density;

    /**
     * Resolved once, when the class loads, from the application context.
     */
    private static final int DEFAULT_TEXT_COLOR = ContextCompat.getColor(Ixlera.getApplicationContext(), R.color.ixleraBlack);

    /**
     * Multiplicator for appropriate settings product image size in cards
     */
    public double imageHeightToCardHeightRatio = 0.6;

    /**
     * Multiplicator for appropriate settings product image size in cards
     */
    public double imageWidthToCardWidthRatio = 1.0;

    /**
     * Set a general image margin.
     */
    public int imageMargin = 0;

    /**
     * Intended to store the {@link Typeface} value of product item title
     */
    public Typeface itemTitleStyle;

    /**
     * The font size of product item title
     */
    public int itemTitleSize = 12;

    /**
     * The font color of product item title
     */
    public int itemTitleColor = DEFAULT_TEXT_COLOR;

    /**
     * Margin left of product item title
     */
    public int itemTitleMarginLeft = 0;

    /**
     * Margin right of product item title
     */
    public int itemTitleMarginRight = 0;

    /**
     * Margin top of product item title
     */
    public int itemTitleMarginTop = 0;

    /**
     * Margin bottom of product item title
     */
    public int itemTitleMarginBottom = 0;


    /**
     * Intended to store the {@link Typeface} value of product item price
     */
    public Typeface itemPriceStyle;

    /**
     * The font size of product item price
     */
    public int itemPriceSize = 12;

    /**
     * The font color of product item price
     */
    public int itemPriceColor = DEFAULT_TEXT_COLOR;

    /**
     * The position of product item title in card. By default a title will be set on the left of card.
     */
    public int itemTitleGravity = Gravity.LEFT;

    /**
     * The position of product item price in card. By default a price will be set on the left of card.
     */
    public int itemPriceGravity = Gravity.LEFT;

    /**
     * Margin left of product item price
     */
    public int itemPriceMarginLeft = 0;

    /**
     * Margin right of product item price
     */
    public int itemPriceMarginRight = 0;

    /**
     * Margin top of product item price
     */
    public int itemPriceMarginTop = 0;

    /**
     * Margin bottom of product item price
     */
    public int itemPriceMarginBottom = 0;

    /**
     * Takes dp and stores pixels, truncated. For example, 5 dp at density 1.5 gives 7 px. Writing
     * the fields directly skips this scaling.
     */
    public void setItemPriceMargins(int itemPriceMarginLeft, int itemPriceMarginRight, int itemPriceMarginTop, int itemPriceMarginBottom) {
        this.itemPriceMarginLeft = (int) (itemPriceMarginLeft * factor);
        this.itemPriceMarginRight = (int) (itemPriceMarginRight * factor);
        this.itemPriceMarginTop = (int) (itemPriceMarginTop * factor);
        this.itemPriceMarginBottom = (int) (itemPriceMarginBottom * factor);
    }

    /**
     * Same dp-to-pixel conversion as the price margins. Writing the fields directly skips it.
     */
    public void setItemTitleMargins(int itemTitleMarginLeft, int itemTitleMarginRight, int itemTitleMarginTop, int itemTitleMarginBottom) {
        this.itemTitleMarginLeft = (int) (itemTitleMarginLeft * factor);
        this.itemTitleMarginRight = (int) (itemTitleMarginRight * factor);
        this.itemTitleMarginTop = (int) (itemTitleMarginTop * factor);
        this.itemTitleMarginBottom = (int) (itemTitleMarginBottom * factor);
    }
}
