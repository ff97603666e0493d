/*
 * Draws a vertical purchase line with an icon and an mm:ss countdown to an expiry time, measured
 * against the server clock. The constructor injects the clock, builds three color and icon styles
 * keyed by seconds remaining, and starts a one-second timer. Each timer tick computes the
 * remaining time and posts a text update to the UI thread. That update reselects the style when
 * the remaining seconds cross 15 or 5 and redraws only if the text or style changed. The timer is
 * restarted on attach and when server time first arrives, and stopped on detach.
 */
package com.solritra.broker.modules.trading.charts.annotations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.SparseArray;
import android.util.TypedValue;

import com.solritra.broker.MainApplication;
import com.solritra.broker.trading.ApiRequest;
import com.solritra.broker.trading.ServerTimeRequest;
import com.solritra.broker.ui.BitmapUtils;
import com.solritra.broker.ui.Fonts;
import com.solritra.broker.ui.PeriodicCounterTask;
import com.solritra.broker.ui.ViewUtils;
import com.solritra.tournaments.R;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.common.SolidPenStyle;

import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

public class CountdownAnnotation extends IconVerticalLineAnnotation {
    /**
     * Line color and matching icon shown for one remaining-time band.
     */
    private static class ThresholdStyle {
        final Bitmap icon;
        final PenStyle stroke;

        ThresholdStyle(Context context, int colorRes, int iconRes) {
            int color = ViewUtils.getColor(context, colorRes);
            stroke = new SolidPenStyle(color, false, 1f, null);
            icon = BitmapUtils.loadBitmap(context, iconRes);
        }
    }

    private final Paint textPaint2;
    /**
     * Keys are second thresholds: 15 for more than 15 seconds, 5 for 6 to 15 and 0 for 5 or fewer,
     * as selected by updateStyle.
     */
    private final SparseArray<ThresholdStyle> stylesByThreshold;
    private ThresholdStyle currentStyle;
    /**
     * Filled by the dagger injection in the constructor; it is dereferenced later in that same
     * constructor.
     */
    ServerTimeRequest clockProvider;

    private String timeText;

    private Date expiry;

    /**
     * Null when stopped; startTimer and stopTimer use this to stay idempotent.
     */
    private Timer tickTimer;

    public CountdownAnnotation(final Context context) {
        super(context, new SolidPenStyle(0, false, 1f, null), context.getString(R.string.time_to_purchase), BitmapUtils.loadBitmap(context, R.drawable.ic_chart_purchase_blue_24dp));
        // Must run before the clockProvider check below, which reads the injected field.
        MainApplication.getAppInstance().getAppComponent().inject(this);
        ThresholdStyle over15Style = new ThresholdStyle(context, R.color.chartPurchaseLineOver15SecColor, R.drawable.ic_chart_purchase_blue_24dp);
        stylesByThreshold = new SparseArray<>();
        stylesByThreshold.put(15, over15Style);
        stylesByThreshold.put(5,
                new ThresholdStyle(context, R.color.chartPurchaseLineOver5SecColor, R.drawable.ic_chart_purchase_yellow_24dp));
        stylesByThreshold.put(0,
                new ThresholdStyle(context, R.color.chartPurchaseLineOver0sec, R.drawable.ic_chart_purchase_red_24dp));

        timeText = "";
        textPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        textPaint2.setTextAlign(Paint.Align.RIGHT);
        textPaint2.setColor(over15Style.stroke.getColor());
        int textSizeSp = 16;
        int textSizePx2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, getResources().getDisplayMetrics());
        textPaint2.setTextSize(textSizePx2);
        textPaint2.setTypeface(Fonts.getTypeface(context.getAssets(), Fonts.FontWeight.REGULAR));

        // Without cached server time, the callback restarts the timer once the time is known so
        // the tick alignment is recomputed against it.
        if (clockProvider.getCachedServerTime() == null) {
            clockProvider.enqueue(new ApiRequest.ResultCallback<Long>() {
                @Override
                public void onResult(Long result) {
                    if (tickTimer != null) {
                        stopTimer();
                        startTimer();
                    }
                }
            });
        }

        startTimer();
    }

    private void startTimer() {
        if (tickTimer == null) {
            tickTimer = new Timer(false);
            long initialDelay = 0;
            if (expiry != null) {
                long millis = Math.max(0, expiry.getTime() - clockProvider.getServerTimeMillis());
                // Aligns ticks to whole seconds of the countdown: with 12,340 ms left the first
                // tick comes after 340 ms, when exactly 12 seconds remain.
                initialDelay = millis % 1000;
            }
            tickTimer.schedule(new PeriodicCounterTask(count -> {
                if (expiry != null) {
                    long millis = Math.max(0, expiry.getTime() - clockProvider.getServerTimeMillis());
                    final long secondsLeft = TimeUnit.MILLISECONDS.toSeconds(millis);
                    // The timer thread must not touch the view, so the text update is posted to
                    // the UI thread.
                    post(() -> updateText(secondsLeft));
                }
            }), initialDelay, TimeUnit.SECONDS.toMillis(1));
        }
    }

    private void stopTimer() {
        if (tickTimer != null) {
            tickTimer.cancel();
            tickTimer = null;
        }
    }

    public Date getDate() {
        return expiry;
    }

    @Override
    protected void internalDraw(final Canvas canvas, final PointF pt1, final PointF pt2) {
        super.internalDraw(canvas, pt1, pt2);

        final PointF iconAnchor = iconAnchor(pt1);
        Rect boundaries = new Rect();
        textPaint2.getTextBounds(timeText, 0, timeText.length(), boundaries);

        // The time is drawn right-aligned to the left of the icon, separated by the padding, and
        // shifted by half the difference between icon and text heights to center it vertically on
        // the icon.
        canvas.drawText(timeText, iconAnchor.x - getIcon().getWidth() / 2 - padding, iconAnchor.y - (getIcon().getHeight() - boundaries.height()) / 2, textPaint2);
    }

    @Override
    protected void onAttachedToWindow() {
        // Restarting rather than just starting recomputes the initial delay for the current time.
        super.onAttachedToWindow();
        stopTimer();
        startTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTimer();
    }

    /**
     * expiry must not be null here; the text is refreshed at once instead of waiting for the next
     * tick.
     */
    public void setExpiry(final Date from, final Date expiry) {
        this.expiry = expiry;
        setX1(from);
        long millis = Math.max(0, this.expiry.getTime() - clockProvider.getServerTimeMillis());
        updateText(TimeUnit.MILLISECONDS.toSeconds(millis));
    }

    private void updateText(final long dt) {
        // Example: dt 75 gives minutes 1 and seconds 14 after the one-second reduction, shown as
        // 01:14; dt 0 gives 00:00 because seconds are clamped at 0.
        long minutes = (dt % 3600) / 60;
        long seconds = Math.max(0, (dt % 60) - 1); // shows one second less than remains

        boolean stylesChaged = updateStyle(minutes, seconds);

        final String newValue = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        // The redraw is posted to the UI thread.
        if (!timeText.equalsIgnoreCase(newValue) || stylesChaged) {
            timeText = newValue;

            // TODO: should we use post here?
            post(this::invalidate);
        }
    }

    private boolean updateStyle(long minutes, long seconds) {
        ThresholdStyle newStyle = stylesByThreshold.get(15);

        // Seconds only pick the band in the last minute; any nonzero minute keeps the over-15
        // style.
        if (minutes == 0) {
            if (seconds <= 5) {
                newStyle = stylesByThreshold.get(0);
            } else if (seconds <= 15) {
                newStyle = stylesByThreshold.get(5);
            } else {
                newStyle = stylesByThreshold.get(15);
            }
        }

        // Identity comparison works because each style is created once and stored in the array;
        // returning true forces a redraw even when the text is unchanged.
        if (newStyle != currentStyle) {
            currentStyle = newStyle;

            applyStyle(currentStyle.stroke, false);
            updateIcon(currentStyle.icon, false);
            textPaint2.setColor(currentStyle.stroke.getColor());
            return true;
        }

        return false;
    }
}
