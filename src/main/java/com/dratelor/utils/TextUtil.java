/*
 * Colors every non-overlapping occurrence of each key in a text by scanning it with indexOf.
 */
package com.dratelor.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Text styling helpers.
 */
public class TextUtil {

    /**
     * The text with every occurrence of each key drawn in the color.
     */
    public static SpannableString specialMatcherSearchTitle(int color, String text, String[] keys) {
        SpannableString spannable = new SpannableString(text);
        for (String key : keys) {
            // Null or empty keys are skipped; an empty key would match at the same index forever.
            if (key == null || key.isEmpty()) {
                continue;
            }
            int start = text.indexOf(key);
            while (start >= 0) {
                spannable.setSpan(new ForegroundColorSpan(color), start, start + key.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search resumes after the match, so key "aa" in "aaa" colors only the first
                // two characters.
                start = text.indexOf(key, start + key.length());
            }
        }
        return spannable;
    }
}
