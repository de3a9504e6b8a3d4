/*
 * Shows the avatar of the first pending conversation as a floating button over a single chat.
 * bindConversation loads the conversation list and hands it to a new ConversationCallback built on
 * this view; refreshIcon then shows or hides the button from pendingConversations. Each tap
 * removes and opens the head of that list, and registerListener empties both lists when the screen
 * closes.
 */
package com.pelraria.busniess.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.conversation.ConversationManager;
import com.pelraria.busniess.im.layout.base.DataCallback;
import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.pelraria.launcher.ChatLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * Floats over a single chat when other people are waiting for an answer: it shows the avatar of
 * the first such conversation, and a tap opens it.
 */
public class FloatMsgView extends FrameLayout implements View.OnClickListener {
    final List<ConversationInfo> cachedConversations = new ArrayList<>();
    final List<ConversationInfo> pendingConversations = new ArrayList<>();
    /**
     * Set before the load starts, so it is in place when the loaded list comes back.
     */
    String conversationId;
    private ImageView avatarView;

    public FloatMsgView(Context context) {
        super(context);
        init();
    }

    public FloatMsgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FloatMsgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        avatarView = new ImageView(getContext());
        addView(avatarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(this);
        // Hidden until refreshIcon finds a pending conversation.
        setVisibility(GONE);
    }

    /**
     * Loads the single chats and keeps those other than this one that wait for an answer.
     */
    public void bindConversation(String id) {
        conversationId = id;
        ConversationManager.getInstance().loadConversations(true, new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                // The untyped result is cast to a list of ConversationInfo; each load gets its own
                // new ConversationCallback.
                new ConversationCallback(FloatMsgView.this).onConversationsLoaded((List<ConversationInfo>) data);
            }

            // A failed load changes nothing: the lists and the visibility stay as they were.
            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
    }

    final void refreshIcon() {
        if (pendingConversations.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        List<Object> icons = pendingConversations.get(0).getIconUrlList();
        if (icons != null && !icons.isEmpty()) {
            // Only the first icon URL is used; with no icons the avatar keeps whatever it showed
            // before.
            ImageLoader.loadImageDefault(avatarView, String.valueOf(icons.get(0)));
        }
    }

    /**
     * The chat screen closes: the conversations shown are dropped.
     */
    public void registerListener() {
        cachedConversations.clear();
        pendingConversations.clear();
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        if (pendingConversations.isEmpty()) {
            return;
        }
        // Removing the head means each tap opens the next waiting chat: with two pending, the
        // first tap opens one, the second opens the other and the view hides.
        ConversationInfo info = pendingConversations.remove(0);
        ChatLauncher.openSingleChat(getContext(), info.getId(), "", info.getTitle());
        refreshIcon();
    }
}
