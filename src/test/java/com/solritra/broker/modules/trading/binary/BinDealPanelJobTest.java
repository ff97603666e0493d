/*
 * Runs in a landscape 732×412 dp configuration with native graphics, so sizes, screen positions
 * and pixel colours are real. It picks the second expiry slot and the last preset amount, and
 * checks that typed amounts outside the limits are refused. A typed 12.34 then becomes the first
 * preset, and the put deal's trend, type, expiry and amount are read back from the server. Every
 * selector is the app's latest popup window.
 */
package com.solritra.broker.modules.trading.binary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.trading.charts.TradeRoom;
import com.solritra.broker.modules.trading.cfd.InvestmentController;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;
import com.solritra.broker.trading.TimeSlotManager;
import com.solritra.tournaments.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The binary deal panel: an expiry and an amount chosen in its selectors reach the server with a put deal. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w732dp-h412dp-land", shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class BinDealPanelJobTest {
    private static final String EMAIL = "panel@example.test";

    @Test
    public void aPutDealTakesTheChosenExpiryAndTheCustomAmountWhileAmountsOutsideTheLimitsAreRefused() throws Exception {
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp(EMAIL);
            // The panel is ready only once the put button is enabled and an amount is filled in,
            // since the later steps read and tap both.
            run.awaitTicking(() -> trading.findViewById(R.id.create_deal_down) != null && trading.findViewById(R.id.create_deal_down).isEnabled()
                    && !text(trading, R.id.investment_value).isEmpty(), "the deal panel");
            TextView downAmount = trading.findViewById(R.id.income_down);
            assertTrue("Down's amount shows whole", downAmount.getHeight() >= downAmount.getLineHeight());

            // expiry: the second binary slot of the selector
            click(trading, R.id.time_layout);
            // The chosen Time row must be readable and differ from the colorSpace navy the field
            // shows at rest; the resting colour is checked again after the popup closes.
            assertTrue("the chosen Time row reads, apart from the resting navy", TradeRoom.reads(trading.findViewById(R.id.time_value)) && TradeRoom.behind(trading.findViewById(R.id.time_value)) != trading.getColor(R.color.colorSpace));
            PopupWindow expiries = latestPopup();
            ListView binary = expiries.getContentView().findViewById(R.id.expire_list);
            TimeSlotManager.TimeSlot slot = (TimeSlotManager.TimeSlot) binary.getItemAtPosition(1);
            int[] at = new int[2], panel = new int[2];
            expiries.getContentView().getLocationOnScreen(at);
            trading.findViewById(R.id.deals_fragment).getLocationOnScreen(panel);
            // at and panel hold screen x,y. The popup must start on screen, end at or left of the
            // panel's left edge, and fit within the decor view's height.
            assertTrue("the expiry popup lies whole left of the deal panel", at[0] >= 0 && at[0] + expiries.getContentView().getWidth() <= panel[0] && at[1] >= 0 && at[1] + expiries.getContentView().getHeight() <= trading.getWindow().getDecorView().getHeight());
            for (TextView t : new TextView[]{expiries.getContentView().findViewById(R.id.expire_header_turbo_label), expiries.getContentView().findViewById(R.id.expire_header_label), (TextView) binary.getChildAt(1)})
                assertTrue(t.getText() + " reads on the popup", TradeRoom.reads(t));
            TradeRoom.touch(binary.getChildAt(1));
            // Idling for exactly the pressed-state duration lets the posted row click run, and
            // that click closes the popup.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getPressedStateDuration())); // the list clicks a tapped row once its pressed look has shown
            assertFalse(expiries.isShowing());
            assertEquals(TimeSlotManager.TimeSlot.TIME_FORMAT.format(slot.startTime), text(trading, R.id.time_value));
            assertEquals(trading.getColor(R.color.colorSpace), ((android.graphics.drawable.BitmapDrawable) trading.findViewById(R.id.time_layout).getBackground()).getBitmap().getPixel(16, 16)); // resting, as the panel

            // amount: a preset, then typed amounts over and under the limits, then one inside them
            ListView amounts = openAmounts(trading).getContentView().findViewById(R.id.viewInvestmentList);
            int presets = amounts.getCount();
            int preset = presets - 1;
            // preset is the last index, and passing it as both position and id selects that entry
            // without a touch.
            amounts.performItemClick(null, preset, preset);
            String presetTitle = ((InvestmentController.InvestmentItem) amounts.getItemAtPosition(preset)).getTitle();
            assertEquals(presetTitle, text(trading, R.id.investment_value));
            // 5001 is one over the $5,000 maximum and 0.5 is under the $1 minimum; after both
            // refusals the field still shows the earlier preset's title.
            assertEquals("The maximum amount is $5,000", typeAmount(trading, "5001"));
            assertEquals("The minimum amount is $1", typeAmount(trading, "0.5"));
            assertEquals(presetTitle, text(trading, R.id.investment_value));
            typeAmount(trading, "12.34");
            amounts = openAmounts(trading).getContentView().findViewById(R.id.viewInvestmentList);
            // A valid typed amount adds one entry at position 0, stored in hundredths: 12.34
            // becomes 1234.
            assertEquals(presets + 1, amounts.getCount());
            assertEquals(1234L, ((InvestmentController.InvestmentItem) amounts.getItemAtPosition(0)).getValue());
            assertEquals(((InvestmentController.InvestmentItem) amounts.getItemAtPosition(0)).getTitle(), text(trading, R.id.investment_value));

            TradeRoom.tapUntil(run, trading, R.id.create_deal_down, () -> run.server.lastDeal(EMAIL) != null, "the put deal on the server");
            Map<String, Object> deal = run.server.lastDeal(EMAIL);
            assertEquals("put", deal.get("trend"));
            assertEquals("binary", deal.get("option_type"));
            // expire_at is in seconds, so the slot's millisecond start time is divided by 1000.
            assertEquals(slot.startTime.getTime() / 1000, ((Number) deal.get("expire_at")).longValue());
            assertEquals(1234L, ((Number) deal.get("amount")).longValue());
        }
    }

    private static PopupWindow openAmounts(TradingActivity trading) {
        click(trading, R.id.investment_layout);
        return latestPopup();
    }

    /** Types an amount into the amount selector's field and confirms it; returns the snackbar text it raised, if any. */
    private static String typeAmount(TradingActivity trading, String amount) {
        // Each call opens a fresh selector and dismisses it before returning, so the next call
        // again starts from a closed one.
        PopupWindow popup = openAmounts(trading);
        EditText field = popup.getContentView().findViewById(R.id.editInvestment);
        field.setText(amount);
        // IME Done confirms the amount as the keyboard would; the idle then lets the resulting
        // work run before looking for a snackbar.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        PopupWindow latest = latestPopup();
        // A snackbar shows as a newer popup; if the latest popup is still the selector, nothing
        // was raised and null is returned.
        View snack = latest == popup ? null : latest.getContentView().findViewById(R.id.snackbar_text);
        if (snack != null) assertEquals(0xFFF2F4F8, ((android.graphics.drawable.BitmapDrawable) ((View) snack.getParent().getParent()).getBackground()).getBitmap().getPixel(16, 16)); // white shell under red text
        popup.dismiss();
        return snack == null ? null : ((TextView) snack).getText().toString();
    }

    /** Taps a view once the looper has run the posted work (ButterKnife drops a tap that comes before the last one's reset). */
    private static void click(TradingActivity trading, int id) {
        // The idle after the tap lets the popup it opens show before latestPopup reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        trading.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static PopupWindow latestPopup() {
        // Returns the most recently shown popup, which may be the selector or a snackbar, and not
        // necessarily one still showing.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(TradingActivity trading, int id) {
        return ((TextView) trading.findViewById(id)).getText().toString();
    }
}
