package com.dratelor.keyboard;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own keypad for password fields: the system keyboard is not used for the bound fields
 * (so no keyboard app sees the password). While a bound field has the focus, a pad of digits and
 * letters shows at the bottom of the screen; it types into that field.
 */
public class JVKeyboard {

    private static final String[] ROWS = {"1234567890", "qwertyuiop", "asdfghjkl", "zxcvbnm"};
    private static final String SHIFT = "\u21e7";
    private static final String DELETE = "\u232b";
    private static final String DONE = "OK";

    private final Activity mActivity;
    private final List<EditText> mEditTexts = new ArrayList<>();
    private final List<Button> mLetterKeys = new ArrayList<>();
    private PopupWindow mPopupWindow;
    private EditText mCurrent;
    private boolean mUpperCase;

    public JVKeyboard(Activity activity) {
        mActivity = activity;
    }

    public void bindEditText(final EditText editText) {
        mEditTexts.add(editText);
        editText.setShowSoftInputOnFocus(false);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showKeyboard(editText);
                } else if (mCurrent == editText) {
                    hideKeyboard();
                }
            }
        });
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboard(editText);
            }
        });
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void hideKeyboard() {
        if (isShowing()) {
            mPopupWindow.dismiss();
        }
        mCurrent = null;
    }

    /**
     * Closes the pad and lets go of the bound fields.
     */
    public void release() {
        hideKeyboard();
        for (EditText editText : mEditTexts) {
            editText.setOnFocusChangeListener(null);
            editText.setOnClickListener(null);
        }
        mEditTexts.clear();
        mLetterKeys.clear();
        mPopupWindow = null;
    }

    private void showKeyboard(final EditText editText) {
        mCurrent = editText;
        if (mActivity.isFinishing() || isShowing()) {
            return;
        }
        View decor = mActivity.getWindow().getDecorView();
        if (decor.getWindowToken() == null) {
            // The window is not shown yet: show the pad once it is.
            decor.post(new Runnable() {
                @Override
                public void run() {
                    if (mCurrent == editText) {
                        showKeyboard(editText);
                    }
                }
            });
            return;
        }
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(buildPad(), ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.LTGRAY));
        }
        mPopupWindow.showAtLocation(decor, Gravity.BOTTOM, 0, 0);
    }

    private View buildPad() {
        LinearLayout pad = new LinearLayout(mActivity);
        pad.setOrientation(LinearLayout.VERTICAL);
        for (String row : ROWS) {
            LinearLayout line = newRow(pad);
            for (char c : row.toCharArray()) {
                Button key = addKey(line, String.valueOf(c));
                if (Character.isLetter(c)) {
                    mLetterKeys.add(key);
                }
            }
        }
        LinearLayout last = newRow(pad);
        addKey(last, SHIFT);
        addKey(last, DELETE);
        addKey(last, DONE);
        return pad;
    }

    private LinearLayout newRow(LinearLayout pad) {
        LinearLayout line = new LinearLayout(mActivity);
        line.setOrientation(LinearLayout.HORIZONTAL);
        pad.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return line;
    }

    private Button addKey(LinearLayout line, final String label) {
        final Button key = new Button(mActivity);
        key.setText(label);
        key.setAllCaps(false);
        key.setPadding(0, 0, 0, 0);
        key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onKey(key.getText().toString());
            }
        });
        line.addView(key, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return key;
    }

    private void onKey(String label) {
        if (DONE.equals(label)) {
            hideKeyboard();
            return;
        }
        if (SHIFT.equals(label)) {
            mUpperCase = !mUpperCase;
            for (Button key : mLetterKeys) {
                String text = key.getText().toString();
                key.setText(mUpperCase ? text.toUpperCase() : text.toLowerCase());
            }
            return;
        }
        if (mCurrent == null) {
            return;
        }
        Editable text = mCurrent.getText();
        int start = Math.max(0, Math.min(mCurrent.getSelectionStart(), mCurrent.getSelectionEnd()));
        int end = Math.max(0, Math.max(mCurrent.getSelectionStart(), mCurrent.getSelectionEnd()));
        if (DELETE.equals(label)) {
            if (start != end) {
                text.delete(start, end);
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else {
            text.replace(start, end, label);
        }
    }
}
