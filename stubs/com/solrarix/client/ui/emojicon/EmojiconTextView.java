// Part of the stand-in for the V5 customer-service SDK (com.solrarix), which no registry serves.
package com.solrarix.client.ui.emojicon;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Message text whose links can be tapped: web URLs (type 0), the service's rel links written as
 * [text](rel:target) targets (type 1), phone numbers (type 2) and e-mail addresses (type 3).
 */
public class EmojiconTextView extends TextView {

    public interface OnLinkClickListener {

        boolean onLinkClick(View view, String url, int type);
    }

    private static final Pattern REL = Pattern.compile("rel:\\S+");
    private OnLinkClickListener linkClickListener;

    public EmojiconTextView(Context context) {
        super(context);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLinkClickListener(OnLinkClickListener listener) {
        this.linkClickListener = listener;
    }

    public void setLinkText(CharSequence text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        mark(spannable, Patterns.WEB_URL, 0);
        mark(spannable, REL, 1);
        mark(spannable, Patterns.PHONE, 2);
        mark(spannable, Patterns.EMAIL_ADDRESS, 3);
        setText(spannable);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void mark(SpannableString text, Pattern pattern, final int type) {
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            if (text.getSpans(matcher.start(), matcher.end(), ClickableSpan.class).length > 0) {
                continue;
            }
            final String url = matcher.group();
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (linkClickListener != null) {
                        linkClickListener.onLinkClick(widget, type == 1 ? url.substring(4) : url, type);
                    }
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
