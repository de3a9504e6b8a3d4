/*
 * Shows the current account's visitors in a paged RecyclerView, and reveals real avatars, names
 * and profile links only when the account's peer level reaches the threshold. onCreate builds the
 * views, then bindListeners starts the first load. VisitorLoadCallback writes each page into the
 * shared visitors list and cursor, which the adapter reads directly. The activity also observes
 * EventDispatcher. On code 111 it rechecks the level, pushes the flag to the adapter and reloads
 * from the first page. The observer registration in onCreate is paired with its removal in
 * onDestroy.
 */
package com.pelraria.busniess.noble.activity;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.UrlConfig;
import com.pelraria.account.im.AccountManager;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.noble.adapter.NobleVisitorRecordAdapter;
import com.pelraria.busniess.noble.bean.NobleVisitorBean;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.noble.api.NobleApi;
import com.pelraria.util.share.AppNavigator;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class NobleVisitorRecordActivity extends BaseActivity implements View.OnClickListener, Observer {

    private TitleBar titleBar;
    XRecyclerView recyclerView;
    private RecycleEmptyView emptyView;
    /**
     * Paging position passed to NobleApi, where empty means the first page; package-private
     * because VisitorLoadCallback reads it and replaces it after each non-empty page.
     */
    String cursor;
    /**
     * The same list instance the adapter holds, so the callback's additions appear after
     * notifyDataSetChanged without handing the adapter a new list.
     */
    List<NobleVisitorBean> visitors = new ArrayList<>();
    NobleVisitorRecordAdapter adapter;
    /**
     * Starts false and is only ever set to true, by updateUnlockState.
     */
    private boolean noble;

    private LinearLayout unlockLayout;

    private TextView unlockButton;

    final void loadVisitors(boolean isFresh) {
        // An empty cursor requests the first page
        if (isFresh) cursor = "";
        // The callback keeps isFresh so it knows whether to end a pull-to-refresh or a load-more.
        NobleApi.loadVisitors(cursor, new VisitorLoadCallback(this, isFresh));
    }

    final void updateEmptyView() {
        // Load results can arrive after the screen has closed; the views are left alone then.
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (visitors.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            // With nothing to show, load-more is switched off.
            recyclerView.setNoMore(true);
        }
    }

    private void updateUnlockState() {
        // Peer level 4 and above may see who the visitors are
        int selfLevel = StringUtils2.parseIntOr(AccountManager.getInstance(currentActivity).getPeerLevel(), 0);
        // Below the threshold nothing changes, so an unlocked state is never reverted here.
        if (selfLevel >= (StringUtils2.toInt("4"))) {
            noble = true;
            unlockLayout.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        recyclerView.setLoadingListener(new RecyclerLoadListener(this));
        loadVisitors(true);
        unlockButton.setOnClickListener(this);
        EventDispatcher.getInstance().sendEvent(152);
    }

    private void initViews() {
        titleBar = findViewById(R.id.titleBar_setting);
        titleBar.setTitelText("我的访客");
        titleBar.setLeftBtnOnClickListener(new BackClickListener(this));
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.view_empty);

        unlockLayout = findViewById(R.id.ll_noble_unlock);
        unlockButton = findViewById(R.id.tv_unlock_now);

        LinearLayoutManager layoutManager = new LinearLayoutManager(currentActivity);
        recyclerView.setLayoutManager(layoutManager);
        // Runs before the adapter is built so the adapter starts with the current noble flag.
        updateUnlockState();
        adapter = new NobleVisitorRecordAdapter(currentActivity, visitors, noble);
        recyclerView.setAdapter(adapter);

        emptyView.setEmptyTitleText("没有更多访客记录了");
        emptyView.setEmptyTitleVisible(true);
        emptyView.setEmptyText("还没有人看过你，完善资料吸引TA吧～");
        emptyView.setEmptyImageSizeDp(120, 130);
        emptyView.setEmptyImageResource(R.drawable.empty_noble_visitor_record);
        // Rounded unlock-button background, a left-to-right two-colour gradient with a 27dp radius
        // converted to pixels.
        GradientDrawable bg = DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(27), new int[]{0xFFC067F6, 0xFF8D57FC}, GradientDrawable.Orientation.LEFT_RIGHT);
        unlockButton.setBackground(bg);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Any other view id reaching this listener is ignored.
        if (v.getId() == R.id.tv_unlock_now) {
            AppNavigator.openH5Url(currentActivity, UrlConfig.walletPayUrl);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noble_record);
        EventDispatcher.getInstance().addObserver(this);
        // Must run before bindListeners, which sets listeners on these views and starts a load
        // whose callback notifies the adapter created here.
        initViews();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the observer stops the dispatcher from calling update on a destroyed activity.
        EventDispatcher.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object arg) {
        if (arg instanceof TaggedValue) {
            TaggedValue obj = (TaggedValue) arg;
            if (obj.getCode() == 111) {
                updateUnlockState();
                // setNoble does not redraw rows; they rebind when the reload's success handler
                // calls notifyDataSetChanged.
                adapter.setNoble(noble);
                loadVisitors(true);
            }
        }
    }
}
