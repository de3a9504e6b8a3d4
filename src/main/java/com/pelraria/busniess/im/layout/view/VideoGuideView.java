/*
 * A pink pill button, hidden at first, that offers a video call in a chat. showGuide stores the
 * chat info and shows it. A tap hides it and, only when chat info has been bound, dispatches event
 * 54 with the fixed data "1". The chat info itself is not sent with the event; it only gates the
 * dispatch.
 */
package com.pelraria.busniess.im.layout.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelraria.busniess.im.layout.base.ChatInfo;
import com.pelraria.domain.EventDispatcher;

/**
 * Invites the user to a video call with the chat partner; a tap hides it and asks the chat
 * screen (event 54, call type "1") to start the call.
 */
public class VideoGuideView extends AppCompatTextView implements View.OnClickListener {
    private ChatInfo chatInfo;

    public VideoGuideView(Context context) {
        super(context);
        init();
    }

    public VideoGuideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoGuideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setText("视频通话");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#FF597C"));
        background.setCornerRadius(100f);
        setBackground(background);
        setOnClickListener(this);
        // Hidden until showGuide is called.
        setVisibility(GONE);
    }

    /**
     * Stores the chat without showing the view, so a later tap can dispatch even if the guide was
     * made visible some other way.
     */
    public void bindChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    public void showGuide(ChatInfo chatInfo) {
        bindChatInfo(chatInfo);
        setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Hides on every tap, so the guide disappears even when no chat info was bound and no
        // event is sent.
        setVisibility(GONE);
        if (chatInfo != null) {
            EventDispatcher.getInstance().sendEventWithData(54, "1");
        }
    }
}
