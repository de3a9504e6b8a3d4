/*
 * Shows a group's pinned message as a rounded pill that hides itself after a fixed time.
 * showTopMessage fills the text, records the group id and restarts a hide timer posted on this
 * view. The timer and cancelTopMessage both end in hideBanner, which calls the end listener only
 * when the banner was actually visible. cancelAnimations drops the pending timer without hiding
 * anything.
 */
package com.pelraria.busniess.im.layout.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelraria.common.drawable.DensityUtils;

import org.json.JSONObject;

/**
 * The pinned ("top") message of a group chat: shown for a while at the top of the chat, then
 * hidden again; the listener is told when it has gone.
 */
public class ChatTopMsgBannerView extends AppCompatTextView {
    /**
     * How long a shown message stays up, in milliseconds, before hideTask runs.
     */
    private static final long SHOW_MILLIS = 8000L;

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }

    private OnAnimationEndListener endListener;
    private String groupId;
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hideBanner();
        }
    };

    public ChatTopMsgBannerView(Context context) {
        super(context);
        init();
    }

    public ChatTopMsgBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChatTopMsgBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTextColor(Color.WHITE);
        setTextSize(14);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtils.dpIntToPx(12);
        setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CCFF597C"));
        background.setCornerRadius(DensityUtils.dpIntToPx(16));
        setBackground(background);
        setVisibility(GONE);
    }

    public void setOnAnimationEndListener(OnAnimationEndListener listener) {
        endListener = listener;
    }

    /**
     * Shows the pinned message of the group: the sender's nickname and the text.
     */
    public void showTopMessage(String groupId, JSONObject message) {
        if (message == null) {
            return;
        }
        // Prefers "content" and falls back to "msg_text" only when "content" is absent; if the
        // result is empty, nothing changes and any earlier banner keeps its own timer.
        String content = message.optString("content", message.optString("msg_text"));
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Stored so that cancelTopMessage can tell whether the shown message belongs to the group
        // being cancelled.
        this.groupId = groupId;
        String nickName = message.optString("nickName");
        // With a nickname the text is nickname, full-width colon, content: "nick" and "hi" give
        // "nick：hi".
        setText(TextUtils.isEmpty(nickName) ? content : nickName + "：" + content);
        setVisibility(VISIBLE);
        // Removing first restarts the countdown, so a second message shown 5 s after the first
        // stays the full 8 s.
        removeCallbacks(hideTask);
        postDelayed(hideTask, SHOW_MILLIS);
    }

    public void cancelTopMessage(String groupId, JSONObject message) {
        // Only the group whose message is showing can hide it; TextUtils.equals also matches two
        // null ids.
        if (TextUtils.equals(groupId, this.groupId)) {
            hideBanner();
        }
    }

    public void cancelAnimations() {
        removeCallbacks(hideTask);
    }

    private void hideBanner() {
        // Clears the timer as well, so a manual cancel leaves no pending hide behind.
        removeCallbacks(hideTask);
        // When the banner is already hidden, the listener has been told or there was nothing
        // shown, so it is not called a second time.
        if (getVisibility() != VISIBLE) {
            return;
        }
        setVisibility(GONE);
        if (endListener != null) {
            endListener.onAnimationEnd();
        }
    }
}
