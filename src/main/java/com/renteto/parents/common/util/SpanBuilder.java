package com.renteto.parents.common.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 给文本中用分隔符括起来的部分上色："已报{12}人" -> "已报12人"，12用高亮色，其余用文字色
 */
public final class SpanBuilder {
    private final CharSequence text;
    private char open = '{';
    private char close = '}';
    private Integer placeholderColor;
    private Integer textColor;

    private SpanBuilder(CharSequence text) {
        this.text = text == null ? "" : text;
    }

    public static SpanBuilder from(CharSequence text) {
        return new SpanBuilder(text);
    }

    public static SpanBuilder of(CharSequence text) {
        return from(text);
    }

    /**
     * @param delimiters 两个字符的分隔符，如"{}"
     */
    public SpanBuilder placeholder(String delimiters) {
        if (delimiters != null && delimiters.length() == 2) {
            open = delimiters.charAt(0);
            close = delimiters.charAt(1);
        }
        return this;
    }

    public SpanBuilder delimiters(String delimiters) {
        return placeholder(delimiters);
    }

    public SpanBuilder delimiter(String delimiters) {
        return placeholder(delimiters);
    }

    public SpanBuilder placeholderColor(int color) {
        placeholderColor = color;
        return this;
    }

    public SpanBuilder highlightColor(int color) {
        return placeholderColor(color);
    }

    public SpanBuilder spanColor(int color) {
        return placeholderColor(color);
    }

    public SpanBuilder textColor(int color) {
        textColor = color;
        return this;
    }

    public SpanBuilder normalColor(int color) {
        return textColor(color);
    }

    /**
     * 去掉分隔符；没有配对的分隔符按普通文本处理
     */
    public CharSequence build() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int i = 0;
        int length = text.length();
        while (i < length) {
            int start = indexOf(open, i);
            int end = start < 0 ? -1 : indexOf(close, start + 1);
            if (end < 0) {
                appendColored(builder, text.subSequence(i, length), textColor);
                break;
            }
            appendColored(builder, text.subSequence(i, start), textColor);
            appendColored(builder, text.subSequence(start + 1, end), placeholderColor);
            i = end + 1;
        }
        return builder;
    }

    private int indexOf(char c, int from) {
        for (int i = from; i < text.length(); i++) {
            if (text.charAt(i) == c) {
                return i;
            }
        }
        return -1;
    }

    private static void appendColored(SpannableStringBuilder builder, CharSequence part, Integer color) {
        if (part.length() == 0) {
            return;
        }
        int start = builder.length();
        builder.append(part);
        if (color != null) {
            builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
