/*
 * Handles touches on ClickableSpans in a TextView and adds a pressed highlight. On down, a gray
 * background span is placed over the touched link and the link is selected. On move, a transparent
 * span is added and the selection cleared. On up, the link's onClick runs, and background spans in
 * either of those two colors are removed. A touch that is not on a link clears the selection and
 * returns false.
 */
package com.solrolor.renteto_parents.widget;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class SpanClickMovementMethod extends LinkMovementMethod {
    /**
     * One shared instance, created on the first getInstance call. It keeps no per-view state,
     * since each call works only on the buffer passed in.
     */
    private static LinkMovementMethod instance;

    public static MovementMethod getInstance() {
        if (instance == null) {
            instance = new SpanClickMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        // 获得ClickableSpan数组
        if (action == MotionEvent.ACTION_UP |
                action == MotionEvent.ACTION_DOWN |
                action == MotionEvent.ACTION_MOVE) {
            // Converts the touch point to layout coordinates. For example, x = 50 with 10 pixels
            // of left padding and scrollX 0 maps to 40.
            int x = (int) event.getX();
            int y = (int) event.getY();
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            // Finds the character offset under the touch. getSpans over an empty range at that
            // offset returns the spans covering it.
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] link = buffer.getSpans(offset, offset, ClickableSpan.class);

            // 若存在ClickableSpan
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {

                    // 处理点击事件，调用ClickableSpan.onClick()
                    link[0].onClick(widget);
                    // 恢复背景色
                    for (BackgroundColorSpan span : buffer.getSpans(buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]), BackgroundColorSpan.class)) {
                        // Removes only spans in the two colors this class adds; background spans
                        // of any other color in the link range stay.
                        if (span.getBackgroundColor() == 0xFF888888
                                || span.getBackgroundColor() == 0x00000000) {
                            buffer.removeSpan(span);
                        }
                    }
                    Selection.removeSelection(buffer);

                } else if (action == MotionEvent.ACTION_DOWN) {

                    int start = buffer.getSpanStart(link[0]);
                    int end = buffer.getSpanEnd(link[0]);
                    // 设置点击位置高亮
                    buffer.setSpan(new BackgroundColorSpan(0xFF888888),
                           start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                } else if (action == MotionEvent.ACTION_MOVE) {

                    // Another span is added on each move over the link. All of them are removed on
                    // up, because they carry the transparent color.
                    buffer.setSpan(new BackgroundColorSpan(0x00000000),
                            buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    Selection.removeSelection(buffer);
                }
                // Any down, move or up over a link is consumed.
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }

        // Other actions, such as cancel, reach this line without changing spans or selection.
        return false;
    }
}
