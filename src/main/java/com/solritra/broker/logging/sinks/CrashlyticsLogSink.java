/*
 * Forwards log records to Crashlytics. onLog filters by priority. onError first stores six string
 * keys describing the package and the trading state, then reports the throwable, so each report
 * carries the values current at that moment. Preferences are read at report time, not cached.
 */
package com.solritra.broker.logging.sinks;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.solritra.broker.logging.LogListener;
import com.solritra.broker.modules.common.AppPreferences;
import com.solritra.broker.modules.trading.TradingPreferences;

/**
 * Release-build sink: warnings and above go to the Crashlytics log; errors are reported as
 * non-fatal exceptions, with the user's current trading state attached as keys.
 */
public class CrashlyticsLogSink implements LogListener {

    private final Context context;
    private final AppPreferences appPreferences;
    private final TradingPreferences tradingPreferences;

    public CrashlyticsLogSink(Context context, AppPreferences appPreferences, TradingPreferences tradingPreferences) {
        this.context = context;
        this.appPreferences = appPreferences;
        this.tradingPreferences = tradingPreferences;
    }

    @Override
    public void onLog(int priority, String tag, String message) {
        // Log.WARN is 5, so WARN, ERROR and ASSERT pass, while VERBOSE, DEBUG and INFO are
        // dropped.
        if (priority >= Log.WARN) {
            Crashlytics.log(priority, tag, message);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Keys are set before logException so that the report for this throwable includes them; a
        // later error overwrites the same keys.
        Crashlytics.setString("package", context.getPackageName());
        // For an object value, String.valueOf writes null as the text "null" rather than passing
        // null on.
        Crashlytics.setString("asset_ric", String.valueOf(appPreferences.getAssetRic()));
        Crashlytics.setString("trading_tool", String.valueOf(appPreferences.getTradingTool()));
        // The account type is passed as returned, without a String.valueOf conversion.
        Crashlytics.setString("account_type", appPreferences.getAccountType());
        Crashlytics.setString("time_frame", String.valueOf(tradingPreferences.getTimeFrame()));
        Crashlytics.setString("chart_type", String.valueOf(tradingPreferences.getChartType()));
        Crashlytics.logException(throwable);
    }
}
