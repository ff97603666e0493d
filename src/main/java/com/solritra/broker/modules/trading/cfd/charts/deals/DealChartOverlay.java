/*
 * Draws one CFD deal on a chart surface and keeps its value label current. The constructor builds
 * the label, the dashed spread line, the rate line and the deal series from the deal's open time
 * and rate, attaches only the label and spread line in one suspended update, then formats the
 * starting value of zero into the label. Tapping the label removes lines left by an earlier tap,
 * builds two scale lines coloured by the deal's trend, reports the deal to the click handlers and
 * attaches the scale lines, deal series and rate line. setCurrentValue pushes each new value into
 * the label, which recolours itself when the win state flips, and detachAnnotations removes
 * whatever this object attached.
 */
package com.solritra.broker.modules.trading.cfd.charts.deals;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solritra.broker.data.types.DealBase;
import com.solritra.broker.data.types.DealCfd;
import com.solritra.broker.data.types.date.RbDate;
import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.modules.trading.charts.deals.DealClickHandlers;
import com.solritra.broker.modules.trading.cfd.charts.markers.BottomScaleAnnotation;
import com.solritra.broker.modules.trading.cfd.charts.markers.DealAnnotation;
import com.solritra.broker.modules.trading.cfd.charts.markers.TopScaleAnnotation;
import com.solritra.broker.ui.ViewUtils;
import com.solritra.tournaments.R;
import com.ixvevio.charting.model.AnnotationCollection;
import com.ixvevio.charting.visuals.IxveVioSurface;
import com.ixvevio.charting.visuals.annotations.CustomAnnotation;
import com.ixvevio.charting.visuals.annotations.HorizontalAnchorPoint;
import com.ixvevio.charting.visuals.annotations.LineAnnotation;
import com.ixvevio.charting.visuals.annotations.VerticalAnchorPoint;
import com.ixvevio.charting.visuals.pointmarkers.BasePointMarker;
import com.ixvevio.core.framework.UpdateSuspender;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.ITexture2D;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.common.SolidPenStyle;

import java.util.Date;

/**
 * Draws one CFD deal on a IxveVio surface. The label at the open point and the dashed spread line
 * are added at once. The rate line, deal series and two scale lines appear only after the label is
 * tapped.
 */
public class DealChartOverlay {
    /**
     * Tappable label pinned at the deal's open point; it owns the label view and sprite marker and
     * writes each new value back into currentValue.
     */
    private final DealLabelAnnotation labelAnnotation;

    /**
     * Attached in the constructor and kept until detachAnnotations, unlike the lines a tap adds.
     */
    private final DealSpreadLine spreadLine;

    private final Context context;

    /**
     * Built once and reused; whether the surface's annotations contain it is how the tap handler
     * and detachAnnotations tell that the tap lines are showing.
     */
    private DealAnnotation dealSeries;
    /**
     * Both scale lines are null until the first tap, are created anew on every tap and are set
     * back to null by removeSeries.
     */
    private TopScaleAnnotation lowerLine;
    private BottomScaleAnnotation upperLine;

    private DealRateLine rateLine;

    /**
     * Handed to the sprite marker: winArrow while the value is above the deal amount, lossArrow
     * otherwise.
     */
    private Bitmap winArrow;
    private Bitmap lossArrow;

    private DealCfd deal;

    /**
     * Last value given to setCurrentValue, compared with deal.amount to pick the win state; starts
     * at 0.
     */
    private long currentValue;


    public DealChartOverlay(final Context context, final IxveVioSurface surface, final DealCfd deal, final Bitmap winArrow, final Bitmap lossArrow, final DealClickHandlers dealChart, final CurrencyFormatter formatter, final DisplayMetrics metrics) {
        this.context = context;
        this.winArrow = winArrow;
        this.lossArrow = lossArrow;
        this.deal = deal;
        this.dealSeries = new DealAnnotation(context, deal);
        dealSeries.setPrecision(null);

        rateLine = new DealRateLine(this);

        // Must come after deal and the arrow bitmaps are assigned, because the label's constructor
        // reads owner.deal and owner.lossArrow while building its first bitmap.
        labelAnnotation = new DealLabelAnnotation(this, dealChart, surface, formatter, metrics);
        spreadLine = new DealSpreadLine(this);

        // Both annotations are added while surface updates are suspended, so the surface is not
        // updated between the two additions.
        UpdateSuspender.using(surface, () -> {
            surface.getAnnotations().add(labelAnnotation);
            surface.getAnnotations().add(spreadLine);
        });
        currentValue = 0L;
        // The label shows the formatted zero value and the loss colour until the first
        // setCurrentValue call.
        updateLabel();
    }

    /**
     * Horizontal line at the deal rate, green for a call deal and red for any other trend;
     * attached only after a tap.
     */
    @SuppressLint("ViewConstructor")
    public static class DealRateLine extends LineAnnotation {
        public DealRateLine(final DealChartOverlay dealChartOverlay) {
            super(dealChartOverlay.context);
            setX1(dealChartOverlay.deal.createdAt);
            // Long.MAX_VALUE milliseconds puts the end point far past any real time, so the line
            // runs from the open time to the right edge of any visible range.
            setX2(new RbDate(new Date(Long.MAX_VALUE).getTime()));
            setY1(dealChartOverlay.deal.getDealRate());
            setY2(dealChartOverlay.deal.getDealRate());
            final int color = ViewUtils.getColor(dealChartOverlay.context, dealChartOverlay.deal.trend == DealBase.Trend.call ? R.color.colorChartMarkerGreen : R.color.colorChartMarkerRed);
            setStroke(new SolidPenStyle(color, false, 2.0f, null));
        }
    }

    /**
     * Point marker that draws two bitmaps as sprites: the rendered label image as the up sprite
     * and a win or loss arrow as the down sprite, each shifted by an offset fixed in setBitmaps.
     */
    private static class DealSpriteMarker extends BasePointMarker {
        private final int horizontalPadding;
        private final int verticalPadding;
        /**
         * Textures are built lazily in onDraw, where the asset manager is available; null means
         * they must be rebuilt from the current bitmaps.
         */
        private ITexture2D upTexture;
        private ITexture2D downTexture;

        private Bitmap upBitmap;
        private Bitmap downBitmap;

        private PointF upOffset;
        private PointF downOffset;

        DealSpriteMarker(int horizontalPadding, int verticalPadding) {
            this.horizontalPadding = horizontalPadding;
            this.verticalPadding = verticalPadding;
        }

        /**
         * save and restore keep the translation from leaking into later drawing on the same render
         * context.
         */
        private void drawDownArrow(IRenderContext2D renderContext2D, float[] point) {
            renderContext2D.save();
            renderContext2D.translate(downOffset.x, downOffset.y);
            renderContext2D.drawSprite(downTexture, point[0], point[1]);
            renderContext2D.restore();
        }

        private void drawUpArrow(IRenderContext2D renderContext2D, float[] point) {
            renderContext2D.save();
            renderContext2D.translate(upOffset.x, upOffset.y);
            renderContext2D.drawSprite(upTexture, point[0], point[1]);
            renderContext2D.restore();
        }

        @Override
        public void onDraw(IRenderContext2D renderContext, IAssetManager2D assetManager, PenStyle penStyle, BrushStyle brushStyle, float[] points, int count, int endIndex) {
            // Nothing is drawn until setBitmaps has supplied both images.
            if (upBitmap == null || downBitmap == null) {
                return;
            }
            if (upTexture == null) {
                upTexture = assetManager.createTexture(upBitmap);
            }
            if (downTexture == null) {
                downTexture = assetManager.createTexture(downBitmap);
            }

            // only the first two points are drawn: the first with the upper sprite, the second with the lower one
            for (int i = count; i < endIndex; i += 2) {
                // points holds interleaved x and y values, so the pair starting at i is read from
                // i and i + 1.
                float x = points[i];
                float y = points[i + 1];
                if (i == 0) {
                    drawUpArrow(renderContext, new float[]{x, y});
                } else if (i == 2) {
                    drawDownArrow(renderContext, new float[]{x, y});
                }
            }
        }


        /**
         * The up sprite is shifted left by its width less horizontalPadding and up by half its
         * height: a 120 by 40 bitmap with padding 8 gives an offset of (-112, -20). The down
         * sprite is centred horizontally; with above set, a 30 px high arrow and padding 3 give a
         * y offset of -27, otherwise -3.
         */
        void setBitmaps(Bitmap upBitmap, Bitmap downBitmap, boolean above) {
            this.upBitmap = upBitmap;
            this.downBitmap = downBitmap;
            upOffset = new PointF(-(upBitmap.getWidth() - horizontalPadding), -upBitmap.getHeight() / 2f);
            downOffset = new PointF(-downBitmap.getWidth() / 2f, above ? -(downBitmap.getHeight() - verticalPadding) * 1f : -verticalPadding);
            // Clearing the textures makes the next onDraw rebuild them; without it the old images
            // would keep being drawn.
            upTexture = null;
            downTexture = null;
            invalidateElement();
        }
    }

    /**
     * Inflated label layout inside a FrameLayout, measured and laid out by hand after every change
     * so its size is known and it can be drawn into a bitmap.
     */
    private static class DealLabelView {
        private final FrameLayout container;
        private final TextView label;
        private final ImageView icon;
        private final int winColor;
        private final int lossColor;
        private Context context;
        private DealChartOverlay owner;

        DealLabelView(final DealChartOverlay owner, final DealClickHandlers dealChartHandler, final IxveVioSurface surface, int winColor, int lossColor) {
            this.container = new FrameLayout(owner.context);
            this.context = owner.context;
            this.owner = owner;
            LayoutInflater.from(owner.context).inflate(R.layout.view_current_deal_label, this.container, true);
            this.winColor = winColor;
            this.lossColor = lossColor;
            label = container.findViewById(com.solritra.tournaments.R.id.text);
            icon = container.findViewById(R.id.point);
            layoutView();
            container.setFocusable(true);
            container.setClickable(true);
            // Each tap first removes the previous tap's lines, then creates new scale lines: for a
            // call the BottomScaleAnnotation is green and the TopScaleAnnotation red, for any
            // other trend the colours swap.
            container.setOnClickListener(v -> {
                // Without this step a repeated tap would overwrite upperLine and lowerLine while
                // the old scale lines stayed on the surface with no reference left to remove them.
                if (surface.getAnnotations().contains(this.owner.dealSeries)) {
                    this.owner.removeSeries(surface);
                }
                if (this.owner.deal.trend == DealBase.Trend.call) {
                    this.owner.upperLine = new BottomScaleAnnotation(context, this.owner.deal, R.color.colorChartMarkerGreen, R.color.colorChartMarkerGreen50);
                    this.owner.lowerLine = new TopScaleAnnotation(context, this.owner.deal, R.color.colorChartMarkerRed, R.color.colorChartMarkerRed50);
                } else {
                    this.owner.upperLine = new BottomScaleAnnotation(context, this.owner.deal, R.color.colorChartMarkerRed, R.color.colorChartMarkerRed50);
                    this.owner.lowerLine = new TopScaleAnnotation(context, this.owner.deal, R.color.colorChartMarkerGreen, R.color.colorChartMarkerGreen50);
                }
                dealChartHandler.fireDealClick(this.owner.getDeal());
                surface.getAnnotations().add(this.owner.upperLine);
                surface.getAnnotations().add(this.owner.lowerLine);
                surface.getAnnotations().add(this.owner.dealSeries);
                surface.getAnnotations().add(this.owner.rateLine);
            });
            // Only a put deal swaps in the red icons; every other trend keeps the layout's own
            // drawables.
            if (this.owner.deal.trend == DealBase.Trend.put) {
                label.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_circle_red_with_arrow, 0, 0, 0);
                icon.setImageDrawable(context.getResources().getDrawable(R.drawable.circle_background_red));
            }
        }


        private void applyTrendColor(boolean win) {
            label.setTextColor(win ? winColor : lossColor);
        }

        /**
         * WRAP_CONTENT with UNSPECIFIED measure specs lets the content take its natural size, and
         * laying out at the origin fixes the measured size that renderToBitmap and the icon width
         * rely on.
         */
        void layoutView() {
            container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            container.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            container.layout(0, 0, container.getMeasuredWidth(), container.getMeasuredHeight());
        }

        void setLabelText(String text) {
            label.setText(text);
            // New text can change the width, so the view is measured again before the next bitmap
            // is taken.
            layoutView();
        }

        void updateState(boolean win) {
            applyTrendColor(win);
            layoutView();
        }

        /**
         * Creates a new bitmap on every call; Bitmap.createBitmap throws if the measured width or
         * height is zero.
         */
        Bitmap renderToBitmap() {
            Bitmap bitmap = Bitmap.createBitmap(container.getMeasuredWidth(), container.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            container.draw(canvas);
            return bitmap;
        }
    }

    /**
     * Chart annotation that hosts the label view at the deal's open point and tracks whether the
     * deal is winning.
     */
    private static class DealLabelAnnotation extends CustomAnnotation {
        private final DealChartOverlay owner;
        private final CurrencyFormatter formatter;
        private DealLabelView labelView;
        /**
         * Last applied win state; applyWinState compares against it so the view and bitmaps change
         * only on a flip.
         */
        private boolean winning;
        private DealSpriteMarker marker;

        DealLabelAnnotation(final DealChartOverlay owner, final DealClickHandlers dealChartHandler, final IxveVioSurface surface, final CurrencyFormatter formatter, final DisplayMetrics metrics) {
            super(owner.context);
            this.owner = owner;
            this.formatter = formatter;
            setX1(owner.deal.createdAt);
            setY1(owner.deal.getDealRate());
            int winColor = ViewUtils.getColor(surface.getContext(), R.color.chartDealWinTrendColor);
            int lossColor = ViewUtils.getColor(surface.getContext(), R.color.chartDealFailTrendColor);
            labelView = new DealLabelView(owner, dealChartHandler, surface, winColor, lossColor);
            setContentView(labelView.container);
            // The label is aligned to the anchor point by its right side and vertical centre.
            setHorizontalAnchorPoint(HorizontalAnchorPoint.Right);
            setVerticalAnchorPoint(VerticalAnchorPoint.Center);
            // Integer division: an icon 25 px wide gives 12.
            setX(labelView.icon.getWidth() / 2);

            marker = new DealSpriteMarker(Math.round(ViewUtils.dpToPx(5) / 2), (int) ViewUtils.dpToPx(1));
            // The marker is a square of 50 dp on each side, for example 100 px at a density of 2.
            marker.setSize(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, metrics)), Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, metrics)));

            setupVisuals();
        }

        /**
         * Sets the loss state directly, because applyWinState does nothing while the state is
         * unchanged and would leave the marker without bitmaps.
         */
        private void setupVisuals() {
            winning = false;
            labelView.updateState(false);
            marker.setBitmaps(labelView.renderToBitmap(), owner.lossArrow, owner.deal.trend.equals(DealBase.Trend.call));
            makeVisible();
        }

        /**
         * The value is unboxed into a long, so null throws NullPointerException. Winning means
         * strictly above the amount: with an amount of 1000, a value of 1000 is a loss and 1001 a
         * win.
         */
        void setCurrentValue(Long value) {
            owner.currentValue = value;
            applyWinState(owner.currentValue > owner.deal.amount);
            refreshLabel();
        }

        void refreshLabel() {
            labelView.setLabelText(formatter.formatCurrency(owner.currentValue));
        }

        /**
         * The view is always updated, but placement and redraw are requested only while the
         * annotation is attached to a surface.
         */
        private void applyWinState(boolean win) {
            if (winning != win) {
                winning = win;
                labelView.updateState(winning);
                marker.setBitmaps(labelView.renderToBitmap(), this.winning ? owner.winArrow : owner.lossArrow, owner.deal.trend.equals(DealBase.Trend.call));
                if (isAttached()) {
                    makeVisible();
                    updateAnnotationPlacement();
                    refresh();
                }
            }
        }
    }

    /**
     * Vertical white dashed segment at the open time, running from the deal rate to the open
     * spread.
     */
    private static class DealSpreadLine extends LineAnnotation {
        public DealSpreadLine(final DealChartOverlay dealChartOverlay) {
            super(dealChartOverlay.context);
            setX1(dealChartOverlay.deal.createdAt);
            setX2(dealChartOverlay.deal.createdAt);
            setY1(dealChartOverlay.deal.getDealRate());
            setY2(dealChartOverlay.deal.getOpenSpread());
            final int color = ViewUtils.getColor(dealChartOverlay.context, android.R.color.white);
            setStroke(new SolidPenStyle(color, true, 1, new float[]{4, 4}));
        }

        /**
         * Does nothing while detached; otherwise re-places and redraws the line.
         */
        public void refreshPlacement() {
            if (isAttached()) {
                makeVisible();
                updateAnnotationPlacement();
                refresh();
            }
        }
    }

    /**
     * The tap lines are removed only when the deal series is attached, that is after a tap.
     */
    void detachAnnotations(final IxveVioSurface surface) {
        UpdateSuspender.using(surface, () -> {
            AnnotationCollection annotations = surface.getAnnotations();
            annotations.remove(labelAnnotation);
            annotations.remove(spreadLine);
            if (annotations.contains(dealSeries)) {
                removeSeries(surface);
            }
        });
    }

    /**
     * The scale lines are nulled so the next tap builds new ones; dealSeries and rateLine are kept
     * for reuse.
     */
    void removeSeries(final IxveVioSurface surface) {
        UpdateSuspender.using(surface, () -> {
            surface.getAnnotations().remove(dealSeries);
            surface.getAnnotations().remove(rateLine);
            surface.getAnnotations().remove(upperLine);
            surface.getAnnotations().remove(lowerLine);
            upperLine = null;
            lowerLine = null;
        });
    }

    DealCfd getDeal() {
        return deal;
    }

    void updateLabel() {
        labelAnnotation.refreshLabel();
    }

    /**
     * Entry point for each new deal value: updates the label and its win state, then re-places the
     * spread line.
     */
    void setCurrentValue(Long value) {
        labelAnnotation.setCurrentValue(value);
        spreadLine.refreshPlacement();
    }
}
