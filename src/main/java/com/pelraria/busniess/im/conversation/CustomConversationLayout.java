/*
 * Layout holding the conversation list and a bold title; setup wires a new ConversationListAdapter
 * and a scroll listener into the list and calls FamilyGroupManager's loadFromCache. Conversations
 * load through ConversationManager with a ConversationLoadCallback, either at setup when logged in
 * or by a later loadConversations call. Item clicks and long clicks are forwarded to the
 * ConversationManager singleton, and the first onResume schedules a "main_msg" screen-log upload.
 */
package com.pelraria.busniess.im.conversation;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.busniess.im.conversation.interfaces.ConversationEventListener;
import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.pelraria.busniess.screenlog.ScreenLogManager;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.b.p.privacy.FamilyGroupManager;
import com.tencent.imsdk.TIMManager;
import com.xyz.qingtian.R;

public class CustomConversationLayout extends RelativeLayout implements ConversationEventListener {
    private CustomConversationListLayout conversationList;
    private TextView titleView;
    ConversationListAdapter adapter;
    private boolean pageLogged;

    public CustomConversationLayout(Context context) {
        super(context);
        init();
    }

    public CustomConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomConversationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Shared by all three constructors, so the list and title views exist before setup or any
     * getter runs.
     */
    private void init() {
        inflate(getContext(), R.layout.im_custom_conversation_layout, this);
        conversationList = findViewById(R.id.conversation_list);
        titleView = findViewById(R.id.tv_msg_title);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * Must run after construction; until then adapter is null and onPause and onResume skip it.
     */
    public void setup() {
        adapter = new ConversationListAdapter(conversationList);
        conversationList.setAdapter(adapter);
        conversationList.setOnScrollListener(new ConversationScrollListener(this));
        FamilyGroupManager.getInstance().loadFromCache();
        // Loading starts here only when the login status equals 1; otherwise loadConversations has
        // to be called later.
        if (TIMManager.getInstance().getLoginStatus() == 1) {
            loadConversations();
        }
    }

    @Override
    public void onItemClick(int position, ConversationInfo conversationInfo) {
        ConversationManager.getInstance().onItemClick(position, conversationInfo);
    }


    public void loadConversations() {
        ConversationManager.getInstance().loadConversation(new ConversationLoadCallback(this));
    }

    @Override
    public void setParentLayout(Object parent) {

    }

    @Override
    public void onItemLongClick(int position, ConversationInfo conversationInfo) {
        ConversationManager.getInstance().onItemLongClick(position, conversationInfo);
    }

    @Override
    public void onPause() {
        if (adapter != null) {
            adapter.onPause();
        }
    }

    @Override
    public void onResume() {
        if (adapter != null) {
            adapter.onResume();
        }
        // pageLogged limits the scheduled upload to the first resume of this instance.
        if (!pageLogged) {
            pageLogged = true;
            ScreenLogManager.getInstance("main_msg").scheduleUpload();
        }
    }

    @Override
    public TitleBar getTitleBar() {
        // No title bar is supplied; callers get null.
        return null;
    }

    public CustomConversationListLayout getConversationList() {
        return conversationList;
    }

    public TextView getTitle() {
        return titleView;
    }
}
