/*
 * Switches between plain and masked text by changing the input type; the eye drawable stays at the
 * right edge and only its alpha marks the state. Each release over the icon flips the state.
 */
package com.dratelor.person.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * A password EditText with an eye icon on the right; a tap on the icon shows or hides the
 * password.
 */
public class EyeEditText extends EditText {

    private final Drawable mEyeDrawable;
    private boolean mPasswordShown;

    public EyeEditText(Context context) {
        this(context, null);
    }

    public EyeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EyeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The icon always comes from a platform drawable and replaces any right drawable set in
        // the layout.
        mEyeDrawable = getResources().getDrawable(android.R.drawable.ic_menu_view);
        mEyeDrawable.setBounds(0, 0, mEyeDrawable.getIntrinsicWidth(), mEyeDrawable.getIntrinsicHeight());
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], mEyeDrawable, d[3]);
        // Starts masked, which also sets a password input type whatever the layout asked for.
        showPassword(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            showPassword(!mPasswordShown);
        }
        return super.onTouchEvent(event);
    }

    private void showPassword(boolean show) {
        mPasswordShown = show;
        // setInputType can move the cursor, so the caret end is kept and put back; -1, meaning no
        // selection, is skipped.
        int selection = getSelectionEnd();
        setInputType(InputType.TYPE_CLASS_TEXT | (show
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        mEyeDrawable.setAlpha(show ? 255 : 120);
        if (selection >= 0) {
            setSelection(selection);
        }
    }
}
