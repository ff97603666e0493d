/*
 * Base for injector screens; it handles deep-link and URL actions and sends campaign tracking
 * events. When the Application implements OnInjectorListener, each action goes to the listener,
 * and the screen closes only if the listener returns true. Otherwise the activity opens the link
 * itself and then closes, except on walkthrough screens. Subclasses report their source, which the
 * listener receives and the walkthrough rule checks.
 */
package com.ixlera.sdk.injector.ui;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixlera.sdk.core.utils.SystemUtils;
import com.ixlera.sdk.event.Tracker;
import com.ixlera.sdk.event.model.CustomEvent;
import com.ixlera.sdk.injector.callback.InjectorSource;
import com.ixlera.sdk.injector.callback.OnInjectorListener;
import com.ixlera.sdk.injector.net.model.Campaign;

public abstract class BaseInjectorActivity extends AppCompatActivity implements IInjectorContext {

    private OnInjectorListener injectorListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait orientation is forced only on versions before O.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The listener is looked up on each creation. If the Application does not implement it,
        // injectorListener stays null and the fallback branches below run.
        if (getApplication() instanceof OnInjectorListener) {
            injectorListener = (OnInjectorListener) getApplication();
        }
    }

    @Override
    public void onDeepLink(String link) {
        if (injectorListener != null) {
            if (injectorListener.onDeepLink(getSource(), link)) {
                onBackPressed();
            }
        } else {
            // Without a listener, a null link is ignored and the screen stays open.
            if (link != null) {
                SystemUtils.openDeepLink(getApplicationContext(), link);
                // Walkthrough screens stay open after the link is launched; screens from every
                // other source finish through onBackPressed.
                if (getSource() != InjectorSource.WALKTHROUGH) {
                    onBackPressed();
                }
            }
        }
    }

    @Override
    public void onOpenUrl(String url) {
        if (injectorListener != null) {
            if (injectorListener.onOpenUrl(getSource(), url)) {
                onBackPressed();
            }
        } else {
            // Same fallback as for deep links: a null URL does nothing, and only non-walkthrough
            // screens close.
            if (url != null) {
                SystemUtils.openURL(getApplicationContext(), url);
                if (getSource() != InjectorSource.WALKTHROUGH) {
                    onBackPressed();
                }
            }
        }
    }

    protected void trackCampaign(Campaign campaign, String key) {
        // An event needs a title, so a null campaign or a campaign without a title is not tracked.
        if (campaign != null && campaign.getTitle() != null) {
            Tracker.send(new CustomEvent(key, campaign.getTitle(), campaign.buildParams()));
        }
    }

    /**
     * Same as the overload above, but passes the slide index to buildParams so the event records
     * which slide it came from.
     */
    protected void trackCampaign(Campaign campaign, String key, int slide) {
        if (campaign != null && campaign.getTitle() != null) {
            Tracker.send(new CustomEvent(key, campaign.getTitle(), campaign.buildParams(slide)));
        }
    }

    protected abstract InjectorSource getSource();

    protected interface Args {
        String CONTENT = "content";
    }

    protected interface CampaignKey {
        String VIEW = "mobileCampaign.view";
        String CLICKED = "mobileCampaign.clicked";
        String FINISHED = "mobileCampaign.finished";
        String CLOSED = "mobileCampaign.closed";
    }
}
