/*
 * Shows the clear icon as the right compound drawable, swapped in or out by setClearIconVisible,
 * which both the text watcher and the focus listener call with "focused and not empty". mIconShown
 * remembers the last state, so the listener hears showClearIcon only on a real change. Touch
 * handling reads the same flag to decide whether a release over the icon empties the text.
 */
package com.dratelor.person.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * An EditText with a clear icon on the right, shown while it has the focus and some text; a tap
 * on the icon empties it. A {@link NextWorkListener} is told when the icon shows or hides, when
 * the text changes and when the focus changes.
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener {

    public interface NextWorkListener {
        void showClearIcon(boolean show);

        void doTextChanged(String content);

        void doFocusChange(boolean hasFocus);
    }

    private final Drawable mClearDrawable;
    private NextWorkListener mListener;
    private boolean mIconShown;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 is the right drawable: one given in the layout is reused as the clear icon,
        // otherwise a platform icon is used.
        Drawable right = getCompoundDrawables()[2];
        if (right == null) {
            right = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        mClearDrawable = right;
        // setCompoundDrawables needs drawables that already have bounds; without them the icon
        // would have no size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // The view is its own focus listener, so an outside setOnFocusChangeListener call would
        // replace it and the icon would stop following focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearIconVisible(hasFocus() && s.length() > 0);
                if (mListener != null) {
                    mListener.doTextChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setListener(NextWorkListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mIconShown) {
            // The hit band runs from the text's right edge (width minus the total right padding)
            // to the inner edge of the plain right padding, which is where the drawable sits.
            boolean onIcon = event.getX() > getWidth() - getTotalPaddingRight()
                    && event.getX() < getWidth() - getPaddingRight();
            if (onIcon) {
                setText("");
            }
        }
        // The event still reaches EditText, so the tap also moves the cursor and focus as usual.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setClearIconVisible(hasFocus && length() > 0);
        if (mListener != null) {
            mListener.doFocusChange(hasFocus);
        }
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], visible ? mClearDrawable : null, d[3]);
        if (mIconShown != visible) {
            mIconShown = visible;
            if (mListener != null) {
                mListener.showClearIcon(visible);
            }
        }
    }
}
