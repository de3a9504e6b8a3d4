/*
 * Shows IM conversations as share targets. The constructor inflates the common list layout, wires
 * a vertical ShareAppImAdapter over the conversations list, then asks ConversationManager for
 * conversations with a callback built around this pager. The adapter holds the same list instance,
 * so filling that list and notifying the adapter updates the rows.
 */
package com.pelraria.busniess.live.shareapp.page;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.im.conversation.ConversationManager;
import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.pelraria.busniess.live.shareapp.adapter.ShareAppImAdapter;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享到页面-IM
 */
public class ShareAppImFriendPager extends BasePager {
    /**
     * emptyView, adapter and conversations are package-private, so other classes in this package
     * can reach them.
     */
    RecycleEmptyView emptyView;
    private Context context;
    ShareAppImAdapter adapter;
    private RecyclerView recyclerView;
    List<ConversationInfo> conversations = new ArrayList<>();
    public ShareAppImFriendPager(@NonNull Context context) {
        super(context);
        // Inflation must come before initView, whose findViewById calls need the inflated layout.
        inflate(context, R.layout.pager_common_list, this);
        initView(context);
        loadConversations();
    }

    private void initView(Context context) {
        this.context = context;
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.view_empty);
        LinearLayoutManager llManager = new LinearLayoutManager(this.context);
        llManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llManager);
        adapter = new ShareAppImAdapter(conversations);
        recyclerView.setAdapter(adapter);

    }

    private void loadConversations() {
        ConversationManager.getInstance().fetchConversations(true, new FriendListCallback(this));

    }

}
