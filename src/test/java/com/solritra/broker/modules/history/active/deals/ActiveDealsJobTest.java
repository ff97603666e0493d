/*
 * Builds one binary deal and one CFD position, then drives the active deals panel that lists them.
 * An ActiveDealsPresenter is created and injected from the application's subcomponent, and the
 * test uses it only to reach the deal, tab and panel managers and to format money. Waits use
 * run.await until the choreographer is paused. After that, frames advances the main looper's clock
 * by 16 ms per step so that frame callbacks run. fragment, rows, cfd and text look up the live
 * views and the open position on every poll.
 */
package com.solritra.broker.modules.history.active.deals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solritra.broker.MainApplication;
import com.solritra.broker.data.types.Config;
import com.solritra.broker.data.types.DealBase;
import com.solritra.broker.data.types.DealCfd;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.trading.cfd.CfdDealsFragment;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;
import com.solritra.tournaments.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.List;

/** The active deals panel: a binary deal and a CFD position listed with totals, the position's TP changed from its row, then closed with confirmation. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@org.robolectric.annotation.Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class ActiveDealsJobTest {
    /**
     * This address signs up and also selects the deals the stub server reports.
     */
    private static final String EMAIL = "active.deals@example.test";

    /** Robolectric's spinner otherwise calls onItemSelected inside every setSelection, also of the shown position; a device does not. */
    @Before
    public void deviceSpinner() {
        // The property is set before each test, so it is already in place when AppRun creates the
        // activities and their spinners.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void shadowSpinner() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
        // Pausing the choreographer is static Robolectric state, so it is undone here to leave
        // later tests with normal frames.
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void openDealsAreListedWithTotalsAndAPositionIsEditedAndClosedFromItsRow() throws Exception {
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp(EMAIL);
            ActiveDealsPresenter app = new ActiveDealsPresenter();
            // The presenter is never attached to a view; injection only fills the manager fields
            // the test reads.
            MainApplication.getAppInstance().getSubcomponent().inject(app);

            // a binary call deal from the trade room
            for (int i = 0; i < 100; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); }
            // Before this wait the main looper has been drained 100 times with 50 ms sleeps, at
            // least 5 s, so that startup work can arrive first.
            run.await(() -> { View up = trading.findViewById(R.id.create_deal_up); return up != null && up.isShown() && up.isEnabled(); }, 30_000, "the call button");
            tap(trading.findViewById(R.id.create_deal_up));
            run.await(() -> run.server.lastDeal(EMAIL) != null, 30_000, "the binary deal on the server");
            // The deal count under "nonric" is 1 after the binary deal and must reach 2 once the
            // CFD position opens.
            run.await(() -> app.dealsManager.getDealsForRic("nonric").size() == 1, 30_000, "the binary deal in the app");

            // a CFD call position from the CFD panel
            run.await(() -> { try { return app.tabManager.findAsset(Config.TradingTool.CFD, "EURUSD") != null; } catch (RuntimeException e) { return false; } }, 30_000, "the CFD assets");
            // The wait above treats a RuntimeException from findAsset as assets not loaded yet, so
            // the lookup here runs only after it has succeeded.
            app.tabManager.setSelectedAsset(app.tabManager.findAsset(Config.TradingTool.CFD, "EURUSD"));
            run.await(() -> fragment(trading, CfdDealsFragment.class) != null, 30_000, "the CFD panel");
            View panel = fragment(trading, CfdDealsFragment.class).getView();
            tap(panel.findViewById(R.id.trend_up_button));
            // The trend button picks the call direction and open_deal sends the position.
            tap(panel.findViewById(R.id.open_deal));
            run.await(() -> app.dealsManager.getDealsForRic("nonric").size() == 2, 30_000, "the CFD position in the app");

            // the panel opened as the left panel opens it shows the shown asset's tool; under "all": both rows, their total investment, count 2
            ShadowChoreographer.setPaused(true); // the rows' TP/SL bars blink forever: frames only as the clock moves
            app.leftPanelController.resumeFragment("ActiveDeals", false);
            // Before the filter changes, the panel lists only the CFD position, and the saved tool
            // must read forex.
            frames(() -> fragment(trading, ActiveDealsFragment.class) != null && rows(trading).getChildCount() == 1, 30_000, "the position under the shown asset's tool");
            assertEquals("forex", app.getSavedTradingTool());
            ((Spinner) fragment(trading, ActiveDealsFragment.class).getView().findViewById(R.id.filter)).setSelection(0); // "all"
            frames(() -> rows(trading).getChildCount() == 2, 10_000, "two rows under all");
            View list = fragment(trading, ActiveDealsFragment.class).getView();
            // The expected total is the sum of every app-side deal's amount, formatted by the
            // presenter; amounts 100 and 50, for example, must show as formatMoney(150).
            long invested = 0;
            for (DealBase d : app.dealsManager.getDealsForRic("nonric")) invested += d.amount;
            assertEquals(app.formatMoney(invested), text(list, R.id.investmentValue));
            // The count is a view inside the filter spinner, so it is looked up under the spinner.
            assertEquals("2", ((TextView) list.findViewById(R.id.filter).findViewById(R.id.count)).getText().toString());

            // the position's TP from its row: one step up, saved; the server keeps it
            tap(list.findViewById(R.id.tpLabel));
            View limits = list.findViewById(R.id.tpSlEditPanel);
            // The editor opens at +80%, and one plus step must save 85, as the next wait checks.
            assertEquals("+80%", text(limits, R.id.editTextTP));
            tap(limits.findViewById(R.id.buttonTPPlus));
            tap(limits.findViewById(R.id.buttonSave));
            // The take-profit is read from the app's open position, which changes only after the
            // save is processed.
            frames(() -> cfd(app) != null && cfd(app).getTakeProfitPct() == 85, 30_000, "the new take-profit in the app");
            frames(() -> text(fragment(trading, ActiveDealsFragment.class).getView(), R.id.tpLabel).endsWith(" +85%"), 10_000, "the new take-profit on the row");

            // close with confirmation: the server closes it and its row leaves the list
            tap(list.findViewById(R.id.cfdCloseDealButton));
            // The confirmation is a yes button inside the position's own row layout, not a dialog.
            tap(list.findViewById(R.id.cfdItemLayout).findViewById(R.id.yesButton));
            frames(() -> cfd(app) == null, 30_000, "the position closed");
            // The stub server's last deal for this address is the closed position, and its status
            // field must read closed.
            assertEquals("closed", run.server.lastDeal(EMAIL).get("status"));
            frames(() -> rows(trading).getChildCount() == 1, 10_000, "one row left");
            // list is the fragment view captured before the closing, so the count is read from
            // that same view.
            frames(() -> "1".equals(((TextView) list.findViewById(R.id.filter).findViewById(R.id.count)).getText().toString()), 10_000, "one deal counted under all");
        }
    }

    /** Lets frames run (16 ms of clock each) until the condition holds. */
    private static void frames(java.util.function.BooleanSupplier condition, long timeoutMs, String what) throws Exception {
        // The deadline uses wall-clock time, because the looper clock is what each step moves.
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            // Advancing the clock by 16 ms lets the paused choreographer run one frame; without it
            // the rows would never redraw.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            // The 20 ms sleep gives threads off the main looper time to post their results.
            Thread.sleep(20);
        }
    }

    private static DealCfd cfd(ActiveDealsPresenter app) {
        // This returns the first open CFD position on EURUSD, or null once none is open, which is
        // how the closing is detected.
        List<DealCfd> open = app.dealsManager.getDeals(Config.TradingTool.CFD, "EURUSD");
        return open.isEmpty() ? null : open.get(0);
    }

    private static RecyclerView rows(TradingActivity a) {
        // This is the recycler of the resumed ActiveDealsFragment; it assumes the fragment is
        // present.
        return fragment(a, ActiveDealsFragment.class).getView().findViewById(R.id.recycler);
    }

    private static <T extends androidx.fragment.app.Fragment> T fragment(TradingActivity a, Class<T> type) {
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            // A top-level fragment must be resumed and have a view to match, while the loop below
            // also matches a child fragment one level down that is only resumed.
            if (type.isInstance(f) && f.isResumed() && f.getView() != null) return type.cast(f);
            for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments()) if (type.isInstance(c) && c.isResumed()) return type.cast(c);
        }
        return null;
    }

    private static void tap(View v) {
        // performClick returns false when the view has no click listener, which fails the tap; the
        // idle then runs whatever the click posted.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
