/*
 * Base for aspects that, when a screen component starts, report a visit and apply server-provided
 * text and image changes to its views. onComponentStart resolves the component's root view and
 * sends an auto-tracking visit named after the target's simple class name. It then asks
 * SynalterDataProvider for that name's rules. In the callback, null and out-of-window rules are
 * removed, and the rest are matched against each leaf view by resource entry name and applied.
 * Recycler item binds pass straight through unmodified.
 */
package com.ixlera.sdk.synalter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.ContentFrameLayout;
import androidx.lifecycle.ReportFragment;

import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.utils.ViewUtils;
import com.ixlera.sdk.event.Tracker;
import com.ixlera.sdk.event.TrackerParams;
import com.ixlera.sdk.event.model.interaction.AutoTrackingEvent;
import com.ixlera.sdk.synalter.model.SynalterModifiedData;
import com.ixlera.sdk.synalter.model.SynalterResponse;
import com.ixlera.sdk.synalter.model.SynalterRule;
import com.ixlera.sdk.synalter.model.ValidThrough;
import com.ixlera.sdk.synalter.provider.OnDataProvided;
import com.ixlera.sdk.synalter.provider.SynalterDataProvider;

import java.util.Iterator;

import org.aspectj.lang.ProceedingJoinPoint;

public abstract class BaseComponentAspect {
    /**
     * Defaults to 5000 ms and is changed through setSynalterTimeout, which Synalter calls only
     * with positive values.
     */
    protected static long synalterTimeoutMillis = 5000;
    protected SynalterDataProvider synalterDataProvider = SynalterDataProvider.getInstance();
    /**
     * View IDs are turned into resource entry names through this context's resources.
     */
    private final Context appContext = Ixlera.getApplicationContext();

    /**
     * A platform Fragment that also implements ReportFragment yields no view. An Activity yields its content
     * root, and any other target yields null.
     */
    private View getView(Object obj) {
        if (obj instanceof Fragment) {
            if (obj instanceof ReportFragment) {
                return null;
            }
            return ((Fragment) obj).getView();
        } else if (obj instanceof androidx.fragment.app.Fragment) {
            return ((androidx.fragment.app.Fragment) obj).getView();
        } else {
            if (obj instanceof Activity) {
                return ((Activity) obj).findViewById(android.R.id.content);
            }
            return null;
        }
    }

    /**
     * Both bounds are exclusive, and a missing ValidThrough fails. With from 1000 and to 2000, now
     * 1500 passes, but now 1000 or now 2000 does not.
     */
    private boolean isModificationValid(SynalterRule synalterRule) {
        ValidThrough validThrough = synalterRule.getValidThrough();
        long currentTimeMillis = System.currentTimeMillis();
        return validThrough != null && currentTimeMillis > validThrough.getValidFromMillis() && currentTimeMillis < validThrough.getValidToMillis();
    }

    // Drops null and expired rules; true if any rule is left.
    private boolean isSynalterResponseValid(SynalterResponse synalterResponse) {
        if (synalterResponse == null) {
            return false;
        }
        // Removal edits the response's own rule list in place, so later readers see only the
        // surviving rules. The list must support Iterator.remove.
        Iterator<SynalterRule> listIterator = synalterResponse.getSynalterRules().listIterator();
        while (listIterator.hasNext()) {
            SynalterRule next = listIterator.next();
            if (next == null || !isModificationValid(next)) {
                listIterator.remove();
            }
        }
        return !synalterResponse.getSynalterRules().isEmpty();
    }

    /**
     * Items bound in a recycler are not modified here. Only joinPoint.proceed() runs.
     */
    protected void onBindViewHolder(ProceedingJoinPoint joinPoint, View view) throws Throwable {
        joinPoint.proceed();
    }

    /**
     * modifyComponent runs before joinPoint.proceed(), not after.
     */
    protected void onComponentStart(ProceedingJoinPoint joinPoint) throws Throwable {
        modifyComponent(joinPoint, null);
        joinPoint.proceed();
    }

    private void modifyComponent(ProceedingJoinPoint joinPoint, View recyclerItemView) throws Throwable {
        Object target = joinPoint.getTarget();
        // onComponentStart passes null, so the target's own view from getView is used.
        View targetView = recyclerItemView != null ? recyclerItemView : getView(target);
        if (targetView == null) {
            return;
        }
        // An Activity content root with no first child has nothing to modify, so the method
        // returns before tracking or fetching.
        if ((targetView instanceof ContentFrameLayout) && ((ContentFrameLayout) targetView).getChildAt(0) == null) {
            return;
        }
        // The simple class name is both the tracked value and the rule key, so
        // com.app.HomeActivity gives HomeActivity. Classes with the same simple name in different
        // packages therefore share rules.
        String targetComponentPath = target.getClass().getSimpleName();
        TrackerParams.Builder paramsBuilder = new TrackerParams.Builder();
        paramsBuilder.add("autotrackValue", targetComponentPath);
        // The visit event is sent for every resolved component, whether or not any rules come
        // back.
        Tracker.send(AutoTrackingEvent.create(AutoTrackingEvent.AutoTrackerEventViewActionType.ViewTrackerEventViewActionTypeVisited, targetComponentPath, paramsBuilder.build()));
        // The component's rules are fetched, and the valid ones are applied to its views.
        synalterDataProvider.fetch(targetComponentPath, new OnDataProvided() {
            @Override
            public void onDataProvided(SynalterResponse synalterResponse) {
                if (isSynalterResponseValid(synalterResponse)) {
                    searchForViewToModify(targetView, targetComponentPath, synalterResponse);
                }
            }
        });
    }

    private void searchForViewToModify(View view, String componentPath, SynalterResponse synalterResponse) {
        // Recurses depth-first into the children. A ViewGroup itself is never matched, only leaf
        // views are.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                searchForViewToModify(((ViewGroup) view).getChildAt(i), componentPath, synalterResponse);
            }
            return;
        }
        for (SynalterRule synalterRule : synalterResponse.getSynalterRules()) {
            if (componentPath.equals(synalterRule.getComponentPath())) {
                SynalterModifiedData synalterModifiedData = synalterRule.getSynalterModifiedData();
                if (synalterModifiedData != null && synalterModifiedData.getId() != null) {
                    try {
                        // A view whose ID the resources don't know, including one with no ID,
                        // throws NotFoundException. The exception is printed and the loop moves to
                        // the next rule. When several rules match one view, they apply in list
                        // order, so the last one's text or image stays.
                        if (appContext.getResources().getResourceEntryName(view.getId()).equals(synalterModifiedData.getId())) {
                            modifyView(view, synalterModifiedData);
                        }
                    } catch (Resources.NotFoundException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    private void modifyView(View view, SynalterModifiedData modifiedData) {
        // The text and image checks are separate, and each change is made only when the rule
        // carries that field. A TextView whose rule holds only an image is left as it is.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (modifiedData.hasText()) {
                textView.setText(modifiedData.getText());
            }
        }
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            if (modifiedData.hasImage()) {
                ViewUtils.loadImage(imageView, modifiedData.getImage());
            }
        }
    }

    /**
     * Package-private with no range check of its own; Synalter.setSynalterTimeout does the
     * checking.
     */
    static void setSynalterTimeout(long timeout) {
        synalterTimeoutMillis = timeout;
    }

}
