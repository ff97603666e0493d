/*
 * Builds alpha fade animators and chains animators into a set that restarts itself whenever it
 * finishes. The sequence therefore loops until cancelAnimator stops it, and cancelAnimator
 * detaches the restarting listener before cancelling.
 */
package com.solritra.broker.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.List;

public class AnimationHelper {

    public static ObjectAnimator fadeAnimator(View view, float from, float to, long duration) {
        // Animates View.ALPHA between the two opacities; for example, 1 to 0 fades the view out.
        // The animator is returned unstarted.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, from, to);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * The returned set is not started; the caller starts it. After that, each completion restarts
     * it from the first animator in the list.
     */
    public static AnimatorSet playSequence(final List<Animator> list) {
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(list);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Restarting on end is what makes the sequence repeat endlessly.
                set.start();
            }

            @Override
            public void onAnimationPause(Animator animation) {
                super.onAnimationPause(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
            }

            @Override
            public void onAnimationResume(Animator animation) {
                super.onAnimationResume(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        return set;
    }

    public static void cancelAnimator(AnimatorSet animatorSet) {
        // Listeners must be removed first, because cancel also fires onAnimationEnd, which would
        // otherwise restart the set at once.
        animatorSet.removeAllListeners();
        animatorSet.cancel();
    }
}
