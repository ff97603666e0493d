/*
 * Draws one deal on a chart surface as three annotations: an amount label at the deal's opening
 * time and rate, a line with a trend arrow from opening to finish time at the deal rate, and a
 * vertical expiry line at the finish time. The label is an inflated view that is measured and
 * rendered into a bitmap; DealMarker turns that bitmap into a texture and draws it as a sprite
 * next to a marker bitmap. The constructor builds every part, adds the annotations in one
 * suspended update, then runs refreshLabel and setActive, which re-render the bitmap when the text
 * or active state changes. removeFrom takes the annotations off again.
 */
package com.solritra.broker.modules.trading.binary.charts.markers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solritra.broker.data.types.DealBase;
import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.ui.ViewUtils;
import com.solritra.broker.modules.trading.charts.annotations.IconLineAnnotation;
import com.solritra.tournaments.R;
import com.ixvevio.charting.visuals.IxveVioSurface;
import com.ixvevio.charting.visuals.annotations.CustomAnnotation;
import com.ixvevio.charting.visuals.annotations.HorizontalAnchorPoint;
import com.ixvevio.charting.visuals.annotations.VerticalAnchorPoint;
import com.ixvevio.charting.visuals.annotations.VerticalLineAnnotation;
import com.ixvevio.charting.visuals.pointmarkers.BasePointMarker;
import com.ixvevio.core.framework.UpdateSuspender;
import com.ixvevio.core.observable.ObservableCollection;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.ITexture2D;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.common.SolidPenStyle;

import java.util.ArrayList;
import java.util.Locale;

public class DealOverlay {
    /**
     * buildText shows the count of these deals when there is more than one, together with the
     * first deal's amount.
     */
    private final ArrayList<DealBase> deals;
    private IxveVioSurface surface;
    private DealBase deal;
    private DealMarker marker;
    private DealLabel label;
    private DealLabelAnnotation labelAnnotation;
    private IconLineAnnotation dealAnnotation;
    private DealBase.Trend trend;
    private ExpiryLineAnnotation expiryLine;
    private Boolean active;
    private String text;
    private CurrencyFormatter formatter;
    private final Bitmap downBitmap;
    private final Bitmap upBitmap;

    public DealOverlay(DealBase deal, IxveVioSurface surface, Bitmap upMarkerBitmap, Bitmap downMarkerBitmap, boolean active, CurrencyFormatter formatter, DisplayMetrics displayMetrics) {
        this.deal = deal;
        this.surface = surface;
        // Stored as the opposite of active, so the setActive(active) call at the end sees a change
        // and applies the tint, bitmaps and line style once.
        this.active = !active;

        deals = new ArrayList<>();
        deals.add(deal);

        trend = deal.trend;
        upBitmap = upMarkerBitmap;
        downBitmap = downMarkerBitmap;
        this.formatter = formatter;

        int winColor = ViewUtils.getColor(surface.getContext(), R.color.chartDealWinTrendColor);
        int failColor = ViewUtils.getColor(surface.getContext(), R.color.chartDealFailTrendColor);
        SolidPenStyle penWin = new SolidPenStyle(winColor, true, 1f, null);
        SolidPenStyle penFail = new SolidPenStyle(failColor, true, 1f, null);

        // marker must be assigned before labelAnnotation is built, because the DealLabelAnnotation
        // constructor already calls marker.setBitmaps. At density 3, radiusX is 5 dp halved and
        // rounded, which is 8 px, and radiusY is 1 dp truncated, which is 3 px.
        marker = new DealMarker(Math.round(ViewUtils.dpToPx(5) / 2f), (int) ViewUtils.dpToPx(1));
        marker.setSize(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, displayMetrics)), Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, displayMetrics)));

        label = new DealLabel(surface.getContext(), winColor, failColor);
        labelAnnotation = new DealLabelAnnotation(this, label);
        expiryLine = new ExpiryLineAnnotation(this);

        // A call deal gets the up arrow; every other trend gets the down arrow.
        Drawable arrowDrawable = ContextCompat.getDrawable(surface.getContext(), deal.trend == DealBase.Trend.call ? R.drawable.ic_arrow_drop_up_grey_16dp : R.drawable.ic_arrow_drop_down_grey_16dp);

        // The line spans the deal's opening to finish time at the deal rate and receives both
        // pens; setActive later passes the active flag to its applyStyle.
        dealAnnotation = new IconLineAnnotation(surface.getContext(), deal.openQuoteCreatedAt, deal.finishedAt, deal.getDealRate(), penWin, penFail, arrowDrawable);

        UpdateSuspender.using(surface, () -> {
            surface.getAnnotations().add(labelAnnotation);

            surface.getAnnotations().add(expiryLine);
            surface.getAnnotations().add(dealAnnotation);
        });

        // refreshLabel runs while this.active still holds the inverted flag, so the marker bitmap
        // it picks is replaced by setActive on the next line.
        refreshLabel();
        setActive(active);
    }

    private String buildText() {
        // With three deals whose first amount formats as F, the text is "3x F"; the other deals'
        // amounts do not appear.
        return deals.size() == 1
                ? formatter.formatAccountCompact(deals.get(0).amount.longValue())
                : String.format(Locale.getDefault(), "%dx %s", deals.size(), formatter.formatAccountCompact(deals.get(0).amount.longValue()));

    }

    private void refreshLabel() {
        String text = buildText();
        // this.text starts null, so the first call always renders; later calls re-render the
        // bitmap only when the formatted text changed.
        if (this.text == null || !this.text.equals(text)) {
            this.text = text;
            label.setText(this.text);
            marker.setBitmaps(label.renderBitmap(), active ? upBitmap : downBitmap, trend.equals(DealBase.Trend.call));
        }
    }

    void setActive(boolean active) {
        // The boxed this.active is unboxed for the comparison. It is never null here, because the
        // constructor sets it before the first call.
        boolean needsUpdate = this.active != active;
        this.active = active;
        if (needsUpdate) {
            label.applyTint(active);
            // The tint changes the label's colors, so the bitmap is re-rendered after applyTint,
            // and the marker sprite switches to upBitmap when active and to downBitmap otherwise.
            marker.setBitmaps(label.renderBitmap(), active ? upBitmap : downBitmap, trend.equals(DealBase.Trend.call));
            dealAnnotation.applyStyle(active);
        }
    }

    void removeFrom(IxveVioSurface surface) {
        // Removal uses the surface passed in rather than the stored one, so it clears the
        // annotations only when that is the surface they were added to.
        UpdateSuspender.using(surface, () -> {
            ObservableCollection annotations = surface.getAnnotations();
            annotations.remove(labelAnnotation);
            annotations.remove(dealAnnotation);
            annotations.remove(expiryLine);
        });

    }

    DealBase getDeal() {
        return deal;
    }


    /**
     * Point marker that draws two pre-rendered sprites: the label bitmap at the first point and
     * the marker bitmap at the second, each shifted by the offsets computed in setBitmaps.
     */
    private static class DealMarker extends BasePointMarker {
        private final int radiusX, radiusY;
        private PointF pointOffset;
        private PointF arrowOffset;
        private Bitmap arrowBitmap, pointBitmap;
        private ITexture2D arrowTexture, pointTexture;

        DealMarker(int radiusX, int radiusY) {
            this.radiusX = radiusX;
            this.radiusY = radiusY;
        }

        private void drawPointSprite(final IRenderContext2D renderContext, final float[] point) {
            renderContext.save();
            renderContext.translate(pointOffset.x, pointOffset.y);
            renderContext.drawSprite(pointTexture, point[0], point[1]);
            renderContext.restore();
        }

        private void drawArrowSprite(final IRenderContext2D renderContext, final float[] point) {
            renderContext.save();
            renderContext.translate(arrowOffset.x, arrowOffset.y);
            renderContext.drawSprite(arrowTexture, point[0], point[1]);
            renderContext.restore();
        }

        @Override
        public void onDraw(IRenderContext2D renderContext, final IAssetManager2D assetManager, PenStyle penStyle, BrushStyle brushStyle, final float[] points, int startIndex, final int endIndex) {
            // Nothing is drawn until setBitmaps has supplied both bitmaps. Textures are created
            // lazily on the first draw after each setBitmaps call, which nulls them so that new
            // bitmaps get new textures.
            if (arrowBitmap != null && pointBitmap != null) {
                if (arrowTexture == null) {
                    arrowTexture = assetManager.createTexture(arrowBitmap);
                }
                if (pointTexture == null) {
                    pointTexture = assetManager.createTexture(pointBitmap);
                }
                // only the first two points are drawn: the label at the deal start, the marker at the second point
                for (; startIndex < endIndex; startIndex += 2) {
                    // points holds interleaved x,y pairs, so index 0 is the first point and index
                    // 2 the second.
                    float x = points[startIndex];
                    float y = points[startIndex + 1];
                    if (startIndex == 0) {
                        drawArrowSprite(renderContext, new float[]{x, y});
                    } else if (startIndex == 2) {
                        drawPointSprite(renderContext, new float[]{x, y});
                    }
                }
            }
        }

        void setBitmaps(Bitmap labelBitmap, Bitmap markerBitmap, boolean up) {
            arrowBitmap = labelBitmap;
            pointBitmap = markerBitmap;
            // Shifts the label left by its width minus radiusX and up by half its height; a 120x40
            // label with radiusX 8 is shifted by (-112, -20).
            arrowOffset = new PointF(-(labelBitmap.getWidth() - radiusX), -labelBitmap.getHeight() / 2f);
            // The marker is centered horizontally. For a 30x50 marker with radiusY 3, the up case
            // shifts it by -47 so it rises above the point, and the down case shifts it by -3 so
            // it hangs below.
            pointOffset = new PointF(-markerBitmap.getWidth() / 2f,
                    up ? (markerBitmap.getHeight() - radiusY) * -1f : -radiusY);
            arrowTexture = null;
            pointTexture = null;
            // Requests a redraw so the new bitmaps are picked up in the next onDraw.
            invalidateElement();
        }
    }

    private static class DealLabel {
        final ViewGroup container;
        final int winColor, failColor;
        final TextView textView;
        final ImageView textBackground;
        final ImageView pointIcon;
        final ImageView markerIcon;

        DealLabel(Context context, int winColor, int failColor) {
            container = new RelativeLayout(context);
            LayoutInflater.from(context).inflate(R.layout.view_chart_deal, container, true);

            this.winColor = winColor;
            this.failColor = failColor;
            textView = container.findViewById(R.id.text);
            textBackground = container.findViewById(R.id.text_background);
            pointIcon = container.findViewById(R.id.point);
            markerIcon = container.findViewById(R.id.marker);

            layoutView();
        }

        void setText(String text) {
            textView.setText(text);
            layoutView();
        }

        /**
         * Measures with UNSPECIFIED specs so the container takes its natural size, then lays it
         * out at the origin. renderBitmap depends on that measured size, and the layout pass also
         * gives the child icons their widths.
         */
        void layoutView() {
            container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            container.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            container.layout(0, 0, container.getMeasuredWidth(), container.getMeasuredHeight());
        }

        void applyTint(boolean active) {
            // Active deals use the win color and inactive ones the fail color; the view is laid
            // out again so the next render matches.
            int color = active ? winColor : failColor;
            textBackground.setColorFilter(color);
            markerIcon.setColorFilter(color);
            pointIcon.setColorFilter(color);

            layoutView();
        }

        Bitmap renderBitmap() {
            // Each call allocates a new ARGB_8888 bitmap sized to the last measurement and draws
            // the container into it.
            Bitmap bitmap = Bitmap.createBitmap(container.getMeasuredWidth(), container.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            container.draw(canvas);
            return bitmap;
        }
    }


    /**
     * Annotation that shows the label view on the chart, anchored by its right edge and vertical
     * center at the deal's opening time and rate.
     */
    private class DealLabelAnnotation extends CustomAnnotation {

        private DealLabel label;
        private final DealOverlay owner;


        DealLabelAnnotation(DealOverlay overlay, DealLabel label) {
            super(overlay.surface.getContext());
            this.owner = overlay;
            this.label = label;
            setX1(overlay.deal.openQuoteCreatedAt);
            setY1(overlay.deal.getDealRate());
            setContentView(label.container);
            setHorizontalAnchorPoint(HorizontalAnchorPoint.Right);
            setVerticalAnchorPoint(VerticalAnchorPoint.Center);
            // pointIcon was laid out by layoutView in the DealLabel constructor, so its width is
            // known here; the integer division drops an odd pixel.
            setX(+label.pointIcon.getWidth() / 2);

            refreshLabelView();
        }

        private void refreshLabelView() {
            // Starts in the inactive look, with the fail tint and downBitmap; the outer
            // constructor's setActive call then applies the requested state.
            label.applyTint(false);

            // marker is the outer instance's field, so it must already be assigned when this
            // annotation is constructed.
            marker.setBitmaps(label.renderBitmap(), owner.downBitmap, owner.deal.trend.equals(DealBase.Trend.call));

            makeVisible();
        }
    }

    @SuppressLint("ViewConstructor")
    public static class ExpiryLineAnnotation extends VerticalLineAnnotation {
        public ExpiryLineAnnotation(DealOverlay owner) {
            super(owner.surface.getContext());
            setX1(owner.deal.finishedAt);
            int color = ViewUtils.getColor(owner.surface.getContext(), R.color.colorChartExpirationLine);
            setStroke(new SolidPenStyle(color, false, 1f, null));
        }
    }


}
