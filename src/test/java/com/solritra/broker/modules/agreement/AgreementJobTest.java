/*
 * Walks the sign-up screen's two policy links and the trade room's agreement screen against the
 * test server's static pages. Each ClickableSpan in the privacy TextView is clicked directly.
 * dialogShows then polls the AgreementDialogFragment's dialog until its content holds a phrase
 * from the expected page, dismisses it, and waits for the fragment to go, so the next link starts
 * with no dialog open. After sign-up through the form, the agreement opens as a fullscreen screen.
 * That screen is checked for its text, for its Back label, and that a tap on its header does not
 * fall through to the deal panel.
 */
package com.solritra.broker.modules.agreement;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.solritra.broker.commands.FullscreenScreen;
import com.solritra.broker.menu.registry.MenuItemRegistry;
import com.solritra.broker.modules.signup.AgreementDialogFragment;
import com.solritra.broker.modules.signup.SignUpActivity;
import com.solritra.broker.modules.splash.SplashScreenActivity;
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

/**
 * The client agreement and the privacy policy, loaded from the server's static pages: from the links under the
 * sign-up form (a dialog each), and the agreement again from the trade room's menu item.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class AgreementJobTest {

    @Test
    public void theSignUpLinksAndTheMenuShowTheServersPages() throws Exception {
        try (AppRun run = new AppRun()) {
            // until follows the splash screen to the sign-up activity, waiting up to 30 s.
            SignUpActivity signUp = run.until(run.launch(SplashScreenActivity.class), SignUpActivity.class, 30_000);
            TextView links = signUp.findViewById(R.id.privacy);
            // The span order sets the expected pages: index 0 must show the agreement phrase and
            // index 1 the privacy phrase.
            ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.getText().length(), ClickableSpan.class);

            // onClick is invoked on the span with the TextView as its widget, skipping touch
            // handling on the text.
            spans[0].onClick(links);
            dialogShows(run, signUp, "Trading involves risk");
            spans[1].onClick(links);
            dialogShows(run, signUp, "keeps your e-mail");

            ((EditText) signUp.findViewById(R.id.email)).setText("trader@example.test");
            ((EditText) signUp.findViewById(R.id.password)).setText("secret123");
            ((CheckBox) signUp.findViewById(R.id.agreed)).setChecked(true);
            // Submits the filled form; until then waits for the trading activity to take over.
            signUp.findViewById(R.id.sign_up).performClick();
            TradingActivity trading = run.until(signUp, TradingActivity.class, 30_000);
            // Opens the agreement through showScreen with the registry's menu item, without going
            // through the menu's own views.
            trading.showScreen(new FullscreenScreen(MenuItemRegistry.clientAgreement));
            run.await(() -> {
                TextView text = trading.findViewById(R.id.agreementTextView);
                return text != null && text.getText().toString().contains("Trading involves risk");
            }, 10_000, "the agreement screen");
            // reached must be false: the fullscreen screen has to take the tap, so the Time
            // control lying under its header is not hit.
            assertFalse("a tap on the screen's empty header reaches not the deal panel's Time beneath", TradeRoom.reached(trading.findViewById(R.id.time_layout)));
            assertTrue("Back says so", TradeRoom.wordOn(trading.findViewById(R.id.backView), "Back"));
        }
    }

    /** Waits for the open agreement dialog to show the page holding the text, then closes the dialog. */
    private static void dialogShows(AppRun run, SignUpActivity signUp, String text) throws Exception {
        // The dialog fragment is found by its simple class name as a tag, so it must be added
        // under that tag.
        String tag = AgreementDialogFragment.class.getSimpleName();
        run.await(() -> {
            DialogFragment f = (DialogFragment) signUp.getSupportFragmentManager().findFragmentByTag(tag);
            // Each step is null-guarded, because the fragment, its dialog and the content view can
            // be missing while the page loads.
            Dialog d = f == null ? null : f.getDialog();
            TextView content = d == null ? null : d.findViewById(R.id.contentTextView);
            return content != null && content.isShown() && content.getText().toString().contains(text);
        }, 10_000, "the page in the dialog: " + text);
        ((DialogFragment) signUp.getSupportFragmentManager().findFragmentByTag(tag)).dismiss();
        // Waiting for the removal keeps the next dialogShows call from finding the dismissed
        // dialog.
        run.await(() -> signUp.getSupportFragmentManager().findFragmentByTag(tag) == null, 10_000, "the dialog closed");
    }
}
