/*
 * Loads two animation resources from the given Context once, at construction, into protected final
 * fields that subclasses share for expanding and collapsing; nothing reloads them later.
 */
package com.solritra.broker.modules.trading.toolbar;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.solritra.tournaments.R;

public abstract class ToolbarAnimations {
    protected final Animation expandAnimation;
    protected final Animation collapseAnimation;

    public ToolbarAnimations(Context context) {
        expandAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_0_180);
        collapseAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_180_0);
    }
}
