/*
 * Shows text cut to the view's max line count with a clickable "...全部" tail when it overflows, and
 * the plain text otherwise. setAdjustedText lays the text out at the given width through
 * measureLineEnd, trims enough characters from the last visible line to make room for the dots and
 * the two-character label, and attaches the view's single ExpandSpan to the label. The span
 * forwards clicks to the listener given to setClickListener. LinkMovementMethod, installed at
 * construction, is what lets the span receive those clicks.
 */
package com.pelraria.busniess.im.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

public class AdjustEndTextView extends AppCompatTextView {

    /**
     * TAIL_CHARS matches the length of the appended "..." and SUFFIX_CHARS the length of "全部".
     * Together they are the five characters removed from the measured end before appending.
     */
    private static final int TAIL_CHARS = 3;
    private static final int SUFFIX_CHARS = 2;

    public AdjustEndTextView(Context context) {
        this(context, null);
    }

    public AdjustEndTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdjustEndTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * One span per view, reused by every setAdjustedText call, so a listener set once stays in
     * effect for later texts.
     */
    private ExpandSpan expandSpan = new ExpandSpan();

    //测量TextView中空间显示的最后一个字符数量
    private int measureLineEnd(CharSequence text, TextPaint paint, int width) {
        // Returns the offset just past the last character on line maxLines-1. It returns 0 when
        // the text is empty, when maxLines is 0, or when the text needs fewer lines than maxLines,
        // and the caller's five-character check treats 0 as no truncation.
        if (TextUtils.isEmpty(text)) return 0;
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        int maxLines = getMaxLines();
        if (maxLines == 0) return 0;
        if (layout.getLineCount() < maxLines) return 0;
        return layout.getLineEnd(maxLines - 1);
    }

    private void initView() {
        // LinkMovementMethod routes taps to the ClickableSpan in the text, and the transparent
        // highlight keeps the tapped span from being tinted.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(ResourceUtils.getColor2(R.color.transparent));
    }

    /**
     * 设置文本，超出最大行数时末尾显示"...全部"
     *
     * @param text  原始文本
     * @param width 最大控件宽
     */
    public void setAdjustedText(CharSequence text, int width) {
        boolean spanned = false;
        try {
            SpannableStringBuilder spanText = new SpannableStringBuilder(text);
            int lineEnd = measureLineEnd(spanText, getPaint(), width);
            // Truncates only when at least five characters fit and the text runs past them. Text
            // that ends exactly on the last allowed line has a length equal to lineEnd and is
            // shown unchanged. Example: lineEnd 40 with length 60 becomes 35, and 35 characters
            // plus "..." plus "全部" make 40 again.
            if (lineEnd >= SUFFIX_CHARS + TAIL_CHARS && text.length() > lineEnd) {
                //替换文本
                lineEnd = lineEnd - SUFFIX_CHARS - TAIL_CHARS;

                //追加显示
                String traceText = "全部";
                spanText = (SpannableStringBuilder) spanText.subSequence(0, lineEnd);
                spanText.append("...").append(traceText);

                //Span追加
                int traceSpanIndex = spanText.length();
                // The span covers only the last two characters, the label; in the example above it
                // runs from 38 to 40.
                int traceSpanStart = traceSpanIndex - SUFFIX_CHARS;
                if (traceSpanIndex > 0 && traceSpanStart > 0) {
                    //可点击Span显示(全部)
                    spanText.setSpan(expandSpan, traceSpanStart, traceSpanIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    setText(spanText);
                    spanned = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no truncation was needed or any step above threw, so the view still
        // receives the original text.
        if (!spanned) {
            setText(text);
        }
    }

    //点击回调
    static class ExpandSpan extends ClickableSpan {

        private OnExpandClickListener listener;

        public void setListener(OnExpandClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // The click is handled only when the span sits in a TextView. The highlight is reset
            // before the listener runs, and with no listener set the click does nothing.
            if (widget instanceof TextView) {
                //点击态
                ((TextView) widget).setHighlightColor(ResourceUtils.getColor2(R.color.transparent));
                if (listener != null) {
                    listener.onExpandClick();
                }
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Draws the label without an underline and in a fixed colour instead of the default
            // link style.
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#FFC3FE"));
        }
    }

    public interface OnExpandClickListener {
        void onExpandClick();
    }

    //设置点击回调接口
    public void setClickListener(OnExpandClickListener clickListener) {
        // Stored on the shared span, so it applies to the current text and to any later adjusted
        // text.
        expandSpan.setListener(clickListener);
    }
}
