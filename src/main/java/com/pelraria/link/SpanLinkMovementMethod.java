/*
 * Movement method that turns a press and release on a ClickableSpan or ClickableImageSpan into a
 * click. A press selects the span and records the time, and a release under the same kind of span
 * clicks it. A link span takes priority over an image span at the same offset. One lazily created
 * instance is shared, so its press time is shared by every TextView that uses it.
 */
package com.pelraria.link;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.pelraria.image.span.ClickableImageSpan;

public class SpanLinkMovementMethod extends LinkMovementMethod {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static SpanLinkMovementMethod instance;

    /**
     * Time of the last press on a span, read by the next release on any view that uses this
     * instance.
     */
    private long lastClickTime;

    public static SpanLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new SpanLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            // Converts the touch to text layout coordinates by removing padding and adding scroll.
            // For example, x 120 with left padding 20 and scrollX 0 becomes 100.
            int x = (int) event.getX();
            int y = (int) event.getY();
            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();
            x += textView.getScrollX();
            y += textView.getScrollY();

            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            boolean hasClick = false;
            // Only spans covering the touched character offset count, and only the first of each
            // type is used.
            ClickableSpan[] linkSpans = spannable.getSpans(off, off, ClickableSpan.class);
            ClickableImageSpan[] imageSpans = spannable.getSpans(off, off, ClickableImageSpan.class);
            // A click only fires when the release follows the press within 500 ms
            if (linkSpans.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    if (System.currentTimeMillis() - lastClickTime < 500) {
                        linkSpans[0].onClick(textView);
                    }
                } else {
                    Selection.setSelection(spannable,
                            spannable.getSpanStart(linkSpans[0]), spannable.getSpanEnd(linkSpans[0]));
                    lastClickTime = System.currentTimeMillis();
                }
                hasClick = true;
            } else if (imageSpans.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    if (System.currentTimeMillis() - lastClickTime < 500) {
                        imageSpans[0].dispatchClick(textView);
                    }
                } else {
                    Selection.setSelection(spannable,
                            spannable.getSpanStart(imageSpans[0]), spannable.getSpanEnd(imageSpans[0]));
                    lastClickTime = System.currentTimeMillis();
                }
                hasClick = true;
            } else {
                // A touch outside every span clears the selection and leaves the event to the base
                // class.
                Selection.removeSelection(spannable);
            }
            // When a span was hit the event is consumed, and the base class still gets it when no
            // span was hit.
            return hasClick || super.onTouchEvent(textView, spannable, event);
        }
        return super.onTouchEvent(textView, spannable, event);
    }
}
