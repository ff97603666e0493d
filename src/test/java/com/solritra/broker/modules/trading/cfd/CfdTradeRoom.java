package com.solritra.broker.modules.trading.cfd;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solritra.broker.MainApplication;
import com.solritra.broker.data.types.Config;
import com.solritra.broker.data.types.DealCfd;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.trading.cfd.charts.ChartDealsFragmentCfd;
import com.solritra.broker.start.AppRun;
import com.solritra.tournaments.R;

import java.util.List;

/** The CFD trade room as the job tests drive it: signed up, switched to a CFD asset, positions opened from its panel. */
final class CfdTradeRoom {
    /** Signs up and switches the trade room to the CFD asset ric; returns the app's CFD panel presenter wiring. */
    static TradingActivity signUpOnCfd(AppRun run, String email, CfdDealsFragmentPresenter app, String ric) throws Exception {
        TradingActivity trading = run.signUp(email);
        MainApplication.getAppInstance().getSubcomponent().inject(app);
        run.await(() -> { try { return app.assetStore.findAsset(Config.TradingTool.CFD, ric) != null; } catch (RuntimeException e) { return false; } }, 30_000, "the CFD assets");
        select(run, trading, app, ric);
        return trading;
    }

    static void select(AppRun run, TradingActivity trading, CfdDealsFragmentPresenter app, String ric) throws Exception {
        app.assetStore.setSelectedAsset(app.assetStore.findAsset(Config.TradingTool.CFD, ric));
        run.await(() -> fragment(trading, CfdDealsFragment.class) != null && fragment(trading, ChartDealsFragmentCfd.class) != null, 30_000, "the CFD panel");
    }

    static <T extends Fragment> T fragment(TradingActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isResumed() && f.getView() != null) return type.cast(f);
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (type.isInstance(c) && c.isResumed()) return type.cast(c);
        }
        return null;
    }

    /** A tap; the looper then runs so that ButterKnife's debounce lets the next tap through. */
    static void tap(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The TP/SL panel that is showing in the activity's left panel container. */
    static View shownTpSl(TradingActivity a) {
        ViewGroup box = a.getLeftPanelFragmentContainer();
        for (int i = 0; i < box.getChildCount(); i++) {
            View v = box.getChildAt(i);
            if (v.getId() == R.id.constraintLayout && v.isShown()) return v;
        }
        return null;
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    static List<DealCfd> positions(CfdDealsFragmentPresenter app, String ric) {
        return app.dealsManager.getDeals(Config.TradingTool.CFD, ric);
    }

    /** Opens a call position from the CFD panel with what it shows; returns the app's copy once the server confirmed it. */
    static DealCfd openCall(AppRun run, TradingActivity trading, CfdDealsFragmentPresenter app, String ric) throws Exception {
        int before = positions(app, ric).size();
        View panel = fragment(trading, CfdDealsFragment.class).getView();
        tap(panel.findViewById(R.id.trend_up_button));
        tap(panel.findViewById(R.id.open_deal));
        run.await(() -> positions(app, ric).size() == before + 1, 30_000, "the position in the app");
        DealCfd newest = null;
        for (DealCfd d : positions(app, ric)) if (newest == null || d.createdAt.getTime() > newest.createdAt.getTime()) newest = d;
        return newest;
    }

}
