package com.solritra.broker.modules.trading.charts;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.solritra.broker.MainApplication;
import com.solritra.broker.data.types.Asset;
import com.solritra.broker.data.types.Config;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.trading.AssetManager2;

import org.robolectric.RuntimeEnvironment;

/** Trade-room steps shared by the chart, digital and EDS job tests: a new user in the room, an asset picked, the chart's presenter. */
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
        AssetManager2 assets = presenter(trading).assetManager;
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

    public static boolean ready(View v) {
        return v != null && v.isShown() && v.isEnabled();
    }

    public static MainApplication app() {
        return (MainApplication) RuntimeEnvironment.getApplication();
    }
}
