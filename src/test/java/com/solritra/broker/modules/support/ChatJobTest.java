/*
 * Opens the support chat from a signed-up user's support menu and checks what reaches the chat
 * API. The visitor name must be "1001". A Send with an empty input must send nothing. Each
 * non-empty send is recorded and clears the input. The chat log must list the welcome line and
 * then the sent messages in order.
 */
package com.solritra.broker.modules.support;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solritra.broker.ViewIds;
import com.zopim.android.sdk.api.ZopimChatApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.trading.charts.TradeRoom;
import com.solritra.broker.modules.v2.support.BettySupportFragment;
import com.solritra.broker.modules.v2.support.Rows;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;
import com.solritra.tournaments.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class ChatJobTest {

    @Test
    public void theChatFromTheSupportMenuHandsTheVisitorAndTheMessageToTheChatService() throws Exception {
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp("chat@example.test");
            trading.addFragment(R.id.content, new BettySupportFragment(), "support");
            run.await(() -> Rows.row(trading, "Chat") != null, 20_000, "the support menu");
            Rows.row(trading, "Chat").performClick();

            run.await(() -> trading.findViewById(ViewIds.inputMessage) != null, 20_000, "the chat screen");
            // The input is asserted visible only after the connection error view is hidden, since
            // the message layout shows once the chat has connected.
            run.await(() -> !trading.findViewById(ViewIds.connectionErrorTv).isShown(), 10_000, "the chat connected");
            assertTrue("the input shows once connected", trading.findViewById(ViewIds.messageLayout).isShown());
            // The visitor name is the user's number "1001", not the sign-up email.
            assertEquals("the visitor is the signed-in user", "1001", ZopimChatApi.getVisitorInfo().getName());
            EditText input = trading.findViewById(ViewIds.inputMessage);
            assertTrue(TradeRoom.wordOn(trading.findViewById(ViewIds.sendMessageBtn), "Send"));
            trading.findViewById(ViewIds.sendMessageBtn).performClick();
            // Send is clicked before any text is typed, so the recorded list must still be empty:
            // blank input is not sent.
            assertTrue("an empty input sends nothing", ZopimChatApi.getSentMessages().isEmpty());
            input.setText("Where is my deposit?");
            trading.findViewById(ViewIds.sendMessageBtn).performClick();

            assertEquals(Collections.singletonList("Where is my deposit?"), ZopimChatApi.getSentMessages());
            // A successful send empties the field, so the second message is typed into a clean
            // input.
            assertEquals("", input.getText().toString());
            input.setText("And my bonus?");
            trading.findViewById(ViewIds.sendMessageBtn).performClick();

            // the chat log lists the welcome line and the messages sent, oldest first
            RecyclerView log = TradeRoom.laidOut(trading.findViewById(ViewIds.chatView));
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < log.getChildCount(); i++) {
                rows.add(((TextView) log.getChildAt(i).findViewById(R.id.message_text)).getText().toString());
            }
            assertEquals(Arrays.asList(trading.getString(R.string.chat_welcome_message), "Where is my deposit?", "And my bonus?"), rows);
        }
    }
}
