/*
 * Gives a TextView a top compound drawable loaded from a resource, sized to its intrinsic
 * dimensions.
 */
package com.dratelor.newplay.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Sets pictures on buttons.
 */
public class ImageSetUtil {

    /**
     * Puts the drawable above the button's text.
     */
    public static void setDrawableTopToButton(Context context, int drawableRes, TextView button) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) {
            // setCompoundDrawables draws with the bounds already set on the drawable, so without
            // this it would not show.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // Passing null for the other sides also clears any left, right or bottom drawable.
        button.setCompoundDrawables(null, drawable, null, null);
    }
}
