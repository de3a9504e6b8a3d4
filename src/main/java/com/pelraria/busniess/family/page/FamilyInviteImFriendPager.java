/*
 * Shows the user's IM conversations as a single invite list with no paging. The constructor asks
 * the conversation manager once and hands ImFriendLoadCallback this pager to put the results on.
 * Pull-to-refresh and load-more are off because nothing here would load again.
 */
package com.pelraria.busniess.family.page;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.family.adapter.FamilyInviteAdapter;
import com.pelraria.busniess.im.conversation.ConversationManager;
import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Invite tab of the people the user chats with (single IM conversations, special accounts left
 * out by ImFriendLoadCallback).
 */
public class FamilyInviteImFriendPager extends BasePager {
    RecycleEmptyView emptyView;
    List<ConversationInfo> conversationList = new ArrayList<>();
    FamilyInviteAdapter friendAdapter;

    public FamilyInviteImFriendPager(@NonNull Context context) {
        super(context);
        inflate(context, R.layout.pager_common_list, this);
        XRecyclerView recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.view_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Both gestures are off, since the constructor's request is the only load.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        // The adapter is built over conversationList, the list the load result is meant for.
        friendAdapter = new FamilyInviteAdapter(conversationList);
        recyclerView.setAdapter(friendAdapter);
        // Runs once when the pager is built; ImFriendLoadCallback gets this pager.
        ConversationManager.getInstance().loadConversations(true, new ImFriendLoadCallback(this));
    }
}
