/*
 * Displays the messages held in GroupMessageCache and then empties that cache. onCreate copies the
 * cached messages into its own list and gives it to a DataProvider. It links that provider and a
 * CustomMessageListAdapter in both directions and attaches the adapter to the layout. clear() runs
 * only after the copy, so a later opening shows only messages cached after this clear.
 */
package com.pelraria.busniess.im.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelraria.common.util.ResourceUtils;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.im.group.GroupMessageCache;
import com.pelraria.busniess.im.layout.base.DataProvider;
import com.pelraria.busniess.im.layout.message.CustomMessageLayout;
import com.pelraria.busniess.im.layout.message.CustomMessageListAdapter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GroupAtMeMessageActivity extends BaseActivity {

    /**
     * Holds the copied message list and feeds it to the adapter.
     */
    protected DataProvider messageHolder = new DataProvider();

    private TitleBar titleBar;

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
        setContentView(R.layout.activity_group_at_me_message);
        setLightStatusBar(true);
        titleBar = findViewById(R.id.titleBar);
        CustomMessageLayout messageLayout = findViewById(R.id.messageLayout);
        initTitleBar();
        CustomMessageListAdapter adapter = new CustomMessageListAdapter();
        adapter.onAttachedToRecyclerView(messageLayout);
        // The copy is taken so the list on screen does not depend on what
        // GroupMessageCache.clear() later does to the cached list.
        List<MessageInfo> dataSource = new ArrayList<>();
        CopyOnWriteArrayList<MessageInfo> dataSourceTemp = GroupMessageCache.getMessages();
        // A null cache leaves the list empty rather than failing.
        if (dataSourceTemp != null) {
            dataSource.addAll(dataSourceTemp);
        }
        messageHolder.setDataSource(dataSource, true);
        messageHolder.setAdapter(adapter);
        // The provider knows the adapter and the adapter reads from the provider; both links are
        // set before the adapter reaches the layout.
        adapter.setDataProvider(messageHolder);
        messageLayout.setAdapter(adapter);
        GroupMessageCache.clear();
    }

    /**
     * Fits the bar under the status bar by hand, since base styling is off, and hides the right
     * button and bottom divider.
     */
    private void initTitleBar() {
        titleBar.adjustTitleBarLayout();
        ScreenUtils.fitStatusBar(this, titleBar);
        titleBar.setRightImgBtnVisibility(View.GONE);
        titleBar.setBackgroundColor(ResourceUtils.getColor2(R.color.chat_background_color));
        titleBar.setTitelText("@我的消息");
        titleBar.setTitelTextColor(ResourceUtils.getColor2(R.color.color_333333));
        titleBar.setTitleTextSize(16.f);
        titleBar.setBottomDividerVisible(false);
        titleBar.setLeftBtnOnClickListener(new GroupAtMeBackListener(this));
    }

}
