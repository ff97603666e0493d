/*
 * Fills the stub server with 55 closed demo deals and shows the history pager in landscape. The
 * test then checks paging, account switching and the tab layout on the binary page's list. rows
 * and binList find that list by walking the pager's child fragments, and they return -1 and null
 * while it is not built, so every check runs as a polled wait. The last step changes a private
 * config flag by reflection and asks the presenter to rebuild its tabs.
 */
package com.solritra.broker.modules.history;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solritra.broker.ViewIds;
import com.solritra.broker.helpers.RemoteConfigHelper;
import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.modules.history.cfd.CfdHistoryFragment;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.trading.charts.TradeRoom;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;

import com.solritra.tournaments.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Field;

import brokerstub.ServerDeals;

/** The deals history pager (shown in landscape): closed deals page in from the server on scroll and follow the account. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common", qualifiers = "land")
public class HistoryJobTest {
    private static final String EMAIL = "historian@example.test";

    @Test
    public void closedDealsPageInOnScrollAndReloadWhenTheAccountChanges() throws Exception {
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp(EMAIL);
            // 55 is more than one page of 50, so the first load gives 51 rows (header plus 50) and
            // the next page brings the total to 56.
            ServerDeals.closedOptions(run.server, EMAIL, "demo", "EURUSD", 55);

            trading.showLeftPanelFragment("HistoryPager", false);
            run.await(() -> rows(trading) == 51, 20_000, "the first page of closed deals (header + 50)");

            RecyclerView list = binList(trading);
            TradeRoom.laidOut(list);
            // The scroll sits inside the condition, so every poll scrolls another 2,000 px until
            // the second page has arrived; one scroll could come before the list is ready to page.
            run.await(() -> { list.scrollBy(0, 2_000); return list.getAdapter().getItemCount() == 56; }, 20_000, "the next page after scrolling to the end");

            HistoryPagerFragment pager = (HistoryPagerFragment) trading.getSupportFragmentManager().findFragmentByTag("HistoryPager");
            // No deals were seeded for the real account, so its list falls to the header alone,
            // which is 1 row.
            pager.getPresenter().accountTypeManager.setAccountType("real", null);
            run.await(() -> rows(trading) == 1, 20_000, "the real account's empty history");
            pager.getPresenter().accountTypeManager.setAccountType("demo", null);
            // Back on demo the first page is loaded again, giving 51 rows, not the 56 reached
            // before the switch.
            run.await(() -> rows(trading) == 51, 20_000, "the demo history again");

            // Strike history is switched off in the config: the CFD tab moves up and still shows CFD history.
            HistoryPagerFragmentPresenter presenter = pager.getPresenter();
            // The flag is reached through two private fields, so renaming either field makes
            // getDeclaredField throw NoSuchFieldException.
            Field remoteConfig = TradingConfigManager.class.getDeclaredField("remoteConfig");
            remoteConfig.setAccessible(true);
            Field doEnabled = RemoteConfigHelper.class.getDeclaredField("isDoEnabled");
            doEnabled.setAccessible(true);
            // The flag lives on the RemoteConfigHelper held by the presenter's config manager;
            // setting it directly needs no config publish.
            doEnabled.setBoolean(remoteConfig.get(presenter.tradingToolConfig), false);
            // Only this call makes the pager rebuild its tabs from the changed flag.
            presenter.updateTradingTools();
            ViewPager viewPager = pager.requireView().findViewById(ViewIds.historyPager);
            int cfdTab = -1;
            // The loop keeps the last tab whose title matches the CFD string, and leaves -1 if
            // none does.
            for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
                if (trading.getString(R.string.cfd).contentEquals(viewPager.getAdapter().getPageTitle(i))) cfdTab = i;
            }
            viewPager.setCurrentItem(cfdTab, false);
            // The message string is built once, before waiting, so "got" names the page shown at
            // call time, not the one shown at the timeout.
            run.await(() -> shownPage(pager) instanceof CfdHistoryFragment, 20_000, "CFD history under the CFD tab, got " + shownPage(pager));
        }
    }

    /** The pager's page that is shown to the user. */
    private static Fragment shownPage(HistoryPagerFragment pager) {
        for (Fragment page : pager.getChildFragmentManager().getFragments()) {
            // The first child fragment whose user-visible hint is set is taken as the shown page;
            // if none has it, the method returns null.
            if (page.getUserVisibleHint()) return page;
        }
        return null;
    }

    /** Rows (header included) of the binary page's list; -1 while it has none. */
    private static int rows(TradingActivity trading) {
        RecyclerView list = binList(trading);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The list of the pager's binary page (the first tab). */
    private static RecyclerView binList(TradingActivity trading) {
        Fragment pager = trading.getSupportFragmentManager().findFragmentByTag("HistoryPager");
        // Returns null while the pager fragment or its view does not exist yet, so rows can be
        // polled from the start.
        if (pager == null || pager.getView() == null) return null;
        for (Fragment page : pager.getChildFragmentManager().getFragments()) {
            // Only a page that already has a view is searched for its recycler.
            if (page instanceof com.solritra.broker.modules.history.bin.HistoryBinFragment && page.getView() != null) {
                return page.getView().findViewById(ViewIds.recycler);
            }
        }
        return null;
    }
}
