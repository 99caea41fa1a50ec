/*
 * Runs a 1.2-second rise, fade and shrink on a view as soon as it is constructed. If a parent is
 * given, the view is first added to that parent, then hidden and removed once the animation ends.
 */
package com.brimelia.customstuff;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class VoteAnimation {

    public VoteAnimation(final View v, @Nullable final ViewGroup parent) {
        // Passing true makes the child animations share the set's interpolator and duration.
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setDuration(1200);

        // Absolute pixel values: the view moves 300 px up.
        TranslateAnimation translate = new TranslateAnimation(0, 0, 0, -300);
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
        // Scales from 1.5 to 0.5 on both axes around the default pivot, which is the view's
        // top-left corner.
        ScaleAnimation scale = new ScaleAnimation(1.5f, 0.5f, 1.5f, 0.5f);

        set.addAnimation(translate);
        set.addAnimation(alpha);
        set.addAnimation(scale);
        if (parent != null) {
            set.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The view is hidden right away. Removal is posted with a 100 ms delay rather
                    // than done inside the end callback.
                    v.setVisibility(View.GONE);
                    parent.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            parent.removeView(v);
                        }
                    }, 100);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // The view must not already have a parent here, or addView throws
            // IllegalStateException.
            parent.addView(v);
        }
        v.startAnimation(set);
    }

}
