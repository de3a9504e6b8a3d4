/*
 * Builds post text that is either cut to a set number of lines and ends in "...展开", or shown in
 * full and ends in "收起", with the action word tappable. setEllipsizeText can first turn each
 * #topic# into a colored clickable topic, then uses measureLineEnd to find where the last allowed
 * line ends, and trims or extends the text. Span taps go to an AdjustEndTextExpandListener built
 * on this view, and other taps reach the parent through ParentClickMovementMethod.
 */
package com.pelraria.busniess.community.ui.view.widget;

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
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.busniess.im.face.EmojiSpanHelper;
import com.xyz.qingtian.R;

import java.util.List;

/**
 * 描述：可展开和收起的伸缩文本
 */
public class AdjustEndTextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * Set by setClickListener; package-visible, so other classes in this package can read it
     * directly.
     */
    ExpandCollapseListener clickListener;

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
     * Returns the offset just past line lineNum (1-based) when content is laid out at
     * containerWidth with this paint, or 0 for empty content or fewer lines than lineNum. With
     * exactly lineNum lines the result equals the text length, which the caller treats as fitting.
     */
    private int measureLineEnd(CharSequence content, TextPaint paint, int containerWidth, int lineNum) {
        if (TextUtils.isEmpty(content)) {
            return 0;
        }
        StaticLayout layout = new StaticLayout(content, paint, containerWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0, false);
        if (layout.getLineCount() < lineNum) {//如果文本行数小于展示的行数,不需要显示收起全文按钮
            return 0;
        } else {
            return layout.getLineEnd(lineNum - 1);
        }
    }

    private ExpandSpan toggleSpan = new ExpandSpan();
    private ExpandSpan topicSpan = new ExpandSpan();

    private void initView() {
        // The later setMovementMethod call replaces this one, so touches go through
        // ParentClickMovementMethod; the transparent highlight hides the tint on a pressed span.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(ResourceUtils.getColor2(R.color.transparent));
        setMovementMethod(new ParentClickMovementMethod());
    }

    /**
     * width is the pixel width used for measuring and should match the view's text area, or the
     * cut falls on the wrong character. Any exception is printed, and the partly built text is
     * still passed on at the end.
     */
    public void setEllipsizeText(CharSequence content, int width, int maxLines, boolean isCollapse, boolean isLinkTopicTag) {
        SpannableStringBuilder spanContent = new SpannableStringBuilder(content);
        try {
            if (isLinkTopicTag) {
                List<String> topicList = StringUtils2.extractHashTags(spanContent.toString());
                for (int i = 0; i < topicList.size(); i++) {
                    int start = spanContent.toString().indexOf("#" + topicList.get(i) + "#");
                    int end = start + ("#" + topicList.get(i) + "#").length();
                    if (start >= 0 && end > start) {
                        topicSpan.setListener(new AdjustEndTextExpandListener(this));
                        // Dropping both '#' shortens the text by 2. For "#abc#" at 10, end is 15
                        // and the visible "abc" covers 10..13, hence end - 2.
                        spanContent.replace(start, end, topicList.get(i));
                        spanContent.setSpan(topicSpan, start, end - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanContent.setSpan(new ForegroundColorSpan(ResourceUtils.getColor2(R.color.color_8D57FC))
                                , start, end - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }

            int lineEnd = measureLineEnd(spanContent, getPaint(), width, maxLines);
            String strAction = "";
            //如果计算出来的行结束坐标小于等于4或者当前的文本长度小于行结束坐标,
            //说明不需要显示展开收起按钮,直接显示原文字即可
            if (lineEnd <= 4 || spanContent.length() <= lineEnd) {

            } else {
                // Four characters are cut from the line end, two and then two more, to make room
                // for "..." and the action word; the lineEnd <= 4 check keeps the cuts from going
                // negative. Example: a line end of 60 keeps 56 characters, and "...展开" brings the
                // length to 61.
                if (isCollapse) {
                    strAction = "展开";
                    CharSequence charSequence = spanContent.subSequence(0, lineEnd - 2);
                    // The cast holds because SpannableStringBuilder.subSequence returns a
                    // SpannableStringBuilder, which keeps the topic spans.
                    charSequence = ((SpannableStringBuilder) charSequence).subSequence(0, charSequence.length() - 2);
                    spanContent = new SpannableStringBuilder(charSequence);
                    spanContent.append("...");

                } else {
                    spanContent.append(" ");
                    strAction = "收起";
                }
                spanContent.append(strAction);
            }

            // With no action word, start equals end and no toggle span is set; in the 61-character
            // example the span covers 59..61.
            int start = spanContent.length() - strAction.length();
            int end = spanContent.length();
            if (start > 0 && end > start) {
                toggleSpan.setListener(new AdjustEndTextExpandListener(this));
                spanContent.setSpan(toggleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanContent.setSpan(new ForegroundColorSpan(Color.parseColor("#BBABDC"))
                        , start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EmojiSpanHelper.applyEmojiSpans(this, spanContent, false);
    }

    public void setClickListener(ExpandCollapseListener listener) {
        this.clickListener = listener;
    }

    public interface ExpandCollapseListener {
        void onExpand();

        void onCollapse();
    }

    /**
     * Draws its text white with no underline; a click clears the highlight and reaches the
     * listener only when the widget is a TextView.
     */
    static class ExpandSpan extends ClickableSpan {

        private ExpandSpanListener listener;

        public void setListener(ExpandSpanListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (widget instanceof TextView) {
                ((TextView) widget).setHighlightColor(ResourceUtils.getColor2(R.color.transparent));
                if (listener != null) {
                    listener.onSpanClick();
                }
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
            ds.setColor(ResourceUtils.getColor2(R.color.white));
        }

        public interface ExpandSpanListener {
            void onSpanClick();
        }
    }

    /**
     * When link handling consumes nothing and the finger lifts, the tap goes to the parent's
     * performClick, so taps on plain text act like taps on the containing item.
     */
    public static class ParentClickMovementMethod extends LinkMovementMethod {
        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            boolean b = super.onTouchEvent(widget, buffer, event);
            if (!b && event.getAction() == MotionEvent.ACTION_UP) {
                ViewParent parent = widget.getParent();
                if (parent instanceof ViewGroup) {
                    return ((ViewGroup) parent).performClick();
                }
            }
            return b;
        }
    }


}
