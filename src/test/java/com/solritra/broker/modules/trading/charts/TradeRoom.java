package com.solritra.broker.modules.trading.charts;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solritra.broker.MainApplication;
import com.solritra.broker.data.types.Asset;
import com.solritra.broker.data.types.Config;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.trading.AssetManager;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Trade-room steps shared by the trade-room job tests: an asset picked, the chart's presenter, a deal button tapped, a list laid out. */
public final class TradeRoom {
    private TradeRoom() { }

    public static ChartsFragmentBase<?> charts(TradingActivity trading) {
        for (Fragment f : trading.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChartsFragmentBase && f.isAdded() && f.getView() != null) return (ChartsFragmentBase<?>) f;
        }
        return null;
    }

    public static ChartsFragmentPresenterBase<?> presenter(TradingActivity trading) {
        return charts(trading).getPresenter();
    }

    /** Opens ric of the given tool in the trade room, as the asset list does, and waits for its chart to load. */
    public static void open(AppRun run, TradingActivity trading, Config.TradingTool tool, String ric) throws Exception {
        run.await(() -> charts(trading) != null && presenter(trading).getCurrentAsset() != null, 30_000, "the first chart");
        AssetManager assets = presenter(trading).assetManager;
        Asset asset = assets.findAsset(tool, ric);
        assets.setSelectedAsset(asset);
        run.await(() -> charts(trading) != null && presenter(trading).getCurrentAsset() == asset
                && presenter(trading).getState() != com.solritra.broker.h.assets.LoadStateHolder.LoadState.LOADING
                && !assets.isTimerRunning(), 30_000, "the chart of " + ric);
    }

    /** The chart view of the trade room (the stand-in chart library draws nothing; its data and annotations are real). */
    public static TradingChartBase chart(TradingActivity trading) {
        return charts(trading).chart;
    }

    public static com.solritra.broker.deals.cache.DealsManager deals(TradingActivity trading) {
        return presenter(trading).dealsStore;
    }

    /** Taps the deal button (create_deal_up or create_deal_down) once it is enabled, and again every 10 s, until done. */
    public static void tapUntil(AppRun run, TradingActivity trading, int button, BooleanSupplier done, String what) throws Exception {
        long[] lastTap = {0};
        run.awaitTicking(() -> {
            if (done.getAsBoolean()) return true;
            View tap = trading.findViewById(button);
            if (tap != null && tap.isEnabled() && System.currentTimeMillis() - lastTap[0] > 10_000) { lastTap[0] = System.currentTimeMillis(); tap.performClick(); }
            return false;
        }, what);
    }

    /** Lays a list of the trade room out at 480x800 (its frames leave lists no height under Robolectric), so its rows show. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    public static boolean ready(View v) {
        return v != null && v.isShown() && v.isEnabled();
    }

    /** The opaque colour behind a view: its nearest background, a solid colour or the middle pixel of a bitmap or other drawable. */
    public static int behind(View v) {
        while (v.getBackground() == null && v.getParent() instanceof View) v = (View) v.getParent();
        android.graphics.drawable.Drawable d = v.getBackground();
        android.graphics.Bitmap b = d instanceof android.graphics.drawable.BitmapDrawable ? ((android.graphics.drawable.BitmapDrawable) d).getBitmap() : null;
        if (b == null && !(d instanceof android.graphics.drawable.ColorDrawable)) d.draw(new android.graphics.Canvas(b = android.graphics.Bitmap.createBitmap(v.getWidth(), v.getHeight(), android.graphics.Bitmap.Config.ARGB_8888))); // a dialog's window background, an app bar's material shape
        return (b != null ? b.getPixel(b.getWidth() / 2, b.getHeight() / 2) : ((android.graphics.drawable.ColorDrawable) d).getColor()) | 0xFF000000;
    }

    /** The text contrasts at least 4.5:1 with the colour behind it. */
    public static boolean reads(android.widget.TextView text) {
        return androidx.core.graphics.ColorUtils.calculateContrast(text.getCurrentTextColor(), behind(text)) >= 4.5;
    }

    /** The view shows with a height and lies whole between its window's top and bottom. */
    public static boolean whole(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return v.isShown() && v.getHeight() > 0 && at[1] >= 0 && at[1] + v.getHeight() <= v.getRootView().getHeight();
    }

    /** A finger's tap at the middle of the view, sent through its window: it reaches the view only where it shows with nothing over it. */
    public static void touch(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a finger's tap at the middle of the (enabled) view, sent through its window, reaches it rather than what lies over it; the view keeps the tap. */
    public static boolean reached(View v) {
        boolean[] reached = {false};
        v.setOnTouchListener((view, e) -> reached[0] = true);
        touch(v);
        v.setOnTouchListener(null);
        return reached[0];
    }

    /** A shown text by the button reads word and lies whole on it (the word on a button whose art is a placeholder). */
    public static boolean wordOn(View button, String word) {
        View text = com.solritra.broker.modules.v2.support.Rows.text((View) button.getParent(), word);
        int[] b = new int[2], t = new int[2];
        if (text == null) return false;
        button.getLocationInWindow(b);
        text.getLocationInWindow(t);
        return t[0] >= b[0] && t[0] + text.getWidth() <= b[0] + button.getWidth() && t[1] >= b[1] && t[1] + text.getHeight() <= b[1] + button.getHeight();
    }

    /** The word lies whole on the button, as wordOn, and reads on what is behind it. */
    public static boolean wordReads(View button, String word) {
        return wordOn(button, word) && reads(com.solritra.broker.modules.v2.support.Rows.text((View) button.getParent(), word));
    }

    public static MainApplication app() {
        return (MainApplication) RuntimeEnvironment.getApplication();
    }
}
