/*
 * Opens the support menu in the trade room and walks from its FAQ row to the server's Trading
 * chapter and one of its questions. Rows.row finds rows by their shown text, so each step waits
 * for the next list to appear before it clicks. The answer must be absent before its question is
 * clicked and present afterwards.
 */
package com.solritra.broker.modules.v2.faq;

import static org.junit.Assert.assertNull;

import com.solritra.broker.modules.trading.TradingActivity;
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
public class FaqJobTest {

    @Test
    public void theFaqFromTheSupportMenuOpensAChapterAndShowsAnAnswer() throws Exception {
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp("faq@example.test");
            // Adds the support fragment straight into the content container under the tag support,
            // skipping the app's own menus.
            trading.addFragment(R.id.content, new BettySupportFragment(), "support");
            run.await(() -> Rows.row(trading, "FAQ") != null, 20_000, "the support menu");
            Rows.row(trading, "FAQ").performClick();

            run.await(() -> Rows.row(trading, "Trading") != null, 20_000, "the server's FAQ chapters");
            Rows.row(trading, "Trading").performClick();

            run.await(() -> Rows.row(trading, "What are the deal limits?") != null, 20_000, "the chapter's questions");
            String answer = "At expiry, against the quote of that second: a call wins above the open rate, a put below it, an equal rate returns the stake.";
            // Rows.text matches only shown text views, so a folded answer yields null here.
            assertNull("answers stay folded until asked", Rows.text(Rows.row(trading, "When is a deal settled?"), answer));
            Rows.row(trading, "When is a deal settled?").performClick();
            // The expanded answer must appear inside the same question row.
            run.await(() -> Rows.text(Rows.row(trading, "When is a deal settled?"), answer) != null, 10_000, "the answer");
        }
    }
}
