/*
 * Builds colored text. The constructor only stores its arguments, and getResult stays null until
 * fillColor runs. fillColor wraps each non-overlapping occurrence of the part in a foreground
 * color span resolved from the resource id.
 */
package com.dratelor.commons;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

/**
 * 把整段文字中的某一部分标成指定颜色
 */
public class StringFormatUtil {

    private final Context mContext;
    private final String mWholeText;
    private final String mPart;
    private final int mColorResId;
    private SpannableStringBuilder mResult;

    public StringFormatUtil(Context context, String wholeText, String part, int colorResId) {
        mContext = context;
        mWholeText = wholeText;
        mPart = part;
        mColorResId = colorResId;
    }

    /** 给 part 在整段中的每次出现上色 */
    public StringFormatUtil fillColor() {
        mResult = new SpannableStringBuilder(mWholeText);
        int color = ContextCompat.getColor(mContext, mColorResId);
        // A null or empty part leaves the text uncolored; an empty part would match at the same
        // index forever.
        if (mPart != null && mPart.length() > 0) {
            int start = mWholeText.indexOf(mPart);
            while (start >= 0) {
                mResult.setSpan(new ForegroundColorSpan(color), start, start + mPart.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search resumes after the match, so part "aa" in "aaa" colors only the first
                // two characters.
                start = mWholeText.indexOf(mPart, start + mPart.length());
            }
        }
        return this;
    }

    public SpannableStringBuilder getResult() {
        return mResult;
    }
}
