/*
 * Shows a vertical list of chat rooms under a title bar, with the title taken from the launching
 * intent. start() puts the title into the extras under "square_title", and onCreate reads it back
 * with a fixed default. onCreate then builds the list with ChatRoomAdapter and ends by calling
 * refresh(), whose loading listener holds this activity. loadChatRooms passes the activity to
 * GroupApi.fetchFamilyBar through ChatGroupSquareCallback, so the result comes back to the same
 * instance.
 */
package com.pelraria.busniess.im.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelraria.common.util.ResourceUtils;
import com.pelraria.chat.message.GroupApi;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.business.widget.WrapContentLinearLayoutManager;
import com.pelraria.busniess.im.adapter.ChatRoomAdapter;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

public class ChatGroupSquareActivity extends BaseActivity {


    /**
     * Package-private and assigned once in onCreate, before the list gets it.
     */
    ChatRoomAdapter adapter;
    XRecyclerView recyclerView;

    /**
     * The title shown; null or blank falls back to the default title in onCreate.
     */
    public static void start(Context context, String title) {
        Intent intent = new Intent(context, ChatGroupSquareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("square_title", title);
        intent.putExtras(bundle);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application context; an Activity context keeps the new screen in its
        // own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    /**
     * Returning false skips the base class status bar styling; onCreate fits the title bar under
     * the status bar itself.
     */
    @Override
    protected boolean shouldApplyStatusBarStyle() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_group_square);
        setLightStatusBar(true);
        recyclerView = findViewById(R.id.recyclerView);
        TitleBar titleBar = findViewById(R.id.titleBar);
        Bundle extras = getIntent().getExtras();
        // A missing extras bundle or a blank title both fall back to the fixed default, so
        // start(context, "  ") shows the default rather than an empty bar.
        titleBar.setTitelText(extras == null || StringUtils2.isBlank(extras.getString("square_title"))
                ? "聊天广场" : extras.getString("square_title"));
        titleBar.setTitelTextColor(ResourceUtils.getColor2(R.color.color_222222));
        titleBar.setTitleTextSize(18.0F);
        titleBar.adjustTitleBarLayout();
        // The title bar is padded by hand because shouldApplyStatusBarStyle returns false.
        ScreenUtils.fitStatusBar(this, titleBar);
        titleBar.setLeftBtnOnClickListener(new ChatGroupSquareBackListener(this));
        adapter = new ChatRoomAdapter();
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Load-more is off, so the list only loads through refresh.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(new ChatGroupSquareRefreshListener(this));
        // Starts the first load right away instead of waiting for the user to pull.
        recyclerView.refresh();
    }

    /**
     * Package-private so the refresh listener in this package can start a load.
     */
    final void loadChatRooms() {
        GroupApi.fetchFamilyBar(new ChatGroupSquareCallback(this));
    }

}
