/*
 * Applies each SpanInfo, in list order, as a text-size or foreground-color span over its range of
 * a styled copy of the string.
 */
package com.yd.sdk.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.util.List;

/**
 * @description: 富文本构造类
 */
public final class SpanUtils {

    /**
     * Each range must lie inside text with start not after end, or setSpan throws; the true flag
     * makes size values dip, and INCLUSIVE_EXCLUSIVE lets text inserted at a range's start take
     * the style but not text at its end.
     */
    public static Spannable buildSpannable(String text, List<SpanInfo> infos) {
        Spannable spannable = new SpannableString(text);
        for (SpanInfo span : infos) {
            switch (span.type) {
                case SpanInfo.SpanType.SIZE:
                    spannable.setSpan(new AbsoluteSizeSpan(span.value, true), span.start, span.end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                case SpanInfo.SpanType.COLOR:
                    spannable.setSpan(new ForegroundColorSpan(span.value), span.start, span.end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                // Any type other than SIZE or COLOR is skipped silently.
                default:
                    break;
            }
        }

        return spannable;
    }

    /**
     * value holds a dip size for SIZE or an ARGB color for COLOR, as chosen by type.
     */
    public static final class SpanInfo {
        private int start;
        private int end;
        private int value;
        private int type;

        public static final class SpanType {
            public static final int SIZE = 1;
            public static final int COLOR = 2;
        }

        public SpanInfo(int spanType, int spanValue, int s, int e) {
            value = spanValue;
            start = s;
            end = e;
            type = spanType;
        }
    }
}
