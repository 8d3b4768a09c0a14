/*
 * Builds styled text fluently: append records where the new text starts, and each style call spans
 * from there to the current end.
 */
package com.lorriria.video.copywriting.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

/**
 * 拼接带样式的文字：样式作用于最近一次 append 的文字
 */
public class SpanUtils {
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    private int mStart = 0;

    public SpanUtils append(CharSequence text) {
        mStart = mBuilder.length();
        mBuilder.append(text);
        return this;
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        // For example, append("ab").append("cd") followed by a style covers 2..4; a style set
        // before any append covers an empty range.
        mBuilder.setSpan(clickSpan, mStart, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        mBuilder.setSpan(new ForegroundColorSpan(color), mStart, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * Returns the live builder, so later appends also show up in text already handed out.
     */
    public CharSequence create() {
        return mBuilder;
    }
}
