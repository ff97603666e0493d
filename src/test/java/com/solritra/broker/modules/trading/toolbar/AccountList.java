package com.solritra.broker.modules.trading.toolbar;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solritra.broker.ViewIds;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.trading.charts.TradeRoom;
import com.solritra.broker.start.AppRun;

import org.robolectric.RuntimeEnvironment;

/** The trade room's account list, opened from the toolbar's account as a user opens it, for the account and tournament job tests. */
public final class AccountList {
    private AccountList() {
    }

    /** Opens the list by a finger's tap on the account, taps the row of the account named accountName once it shows, and returns the list's popup. */
    public static PopupWindow pick(AppRun run, TradingActivity trading, String accountName) throws Exception {
        TradeRoom.touch(trading.findViewById(ViewIds.accountToolbarView)); // a finger's tap on the account
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = popup.getContentView().findViewById(ViewIds.accountsRecycler);
        run.awaitTicking(() -> row(rows, accountName) != null, "the row of " + accountName);
        row(rows, accountName).performClick();
        return popup;
    }

    private static View row(RecyclerView list, String accountName) {
        TradeRoom.laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView rowName = list.getChildAt(i).findViewById(ViewIds.accountName);
            if (rowName != null && accountName.equals(rowName.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }
}
