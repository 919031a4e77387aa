/*
 * Starts the drawable's animation when the view is attached and visible, and stops it on detach or
 * whenever isShown turns false, for example when an ancestor is hidden. Only a drawable that
 * implements Animatable is started or stopped; any other drawable is left alone.
 */
package com.dratelor.base.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * A loading picture that runs its animation (an animated drawable set as src) while it is shown.
 */
public class GifView extends ImageView {

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        runAnimation(getVisibility() == VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        runAnimation(false);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        runAnimation(isShown());
    }

    /**
     * A drawable set after attach is not started until the next attach or visibility change.
     */
    private void runAnimation(boolean run) {
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            if (run) {
                ((Animatable) drawable).start();
            } else {
                ((Animatable) drawable).stop();
            }
        }
    }
}
