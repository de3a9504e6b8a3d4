/*
 * Lists the users in a live room in a paged XRecyclerView, or only noble users when liveType is
 * "live_online_noble". The constructor builds the views and requests the first page at once. Each
 * load-more scroll requests the next page using the pageStr cursor, which OnlineUserCallback
 * writes back along with the appended users; the package-private fields are the ones that callback
 * reads and writes. A noble banner may appear, and tapping it dismisses the hosting dialog before
 * opening the wallet page.
 */
package com.pelraria.busniess.live.dialog.page;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.live.adapter.LiveOnlineUserAdapter;
import com.pelraria.busniess.live.bean.LiveUserInfoBean;
import com.pelraria.busniess.live.dialog.LiveOnlineUserDialog;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.app.UrlConfig;
import com.pelraria.account.im.AccountManager;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.util.share.AppNavigator;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class LiveOnlineUserPager extends BasePager implements View.OnClickListener {
    XRecyclerView recyclerView;
    RecycleEmptyView emptyView;
    LiveOnlineUserAdapter adapter;
    /**
     * Shared backing list: the adapter renders it and OnlineUserCallback appends to it, so every
     * change must be followed by notifyDataSetChanged.
     */
    List<LiveUserInfoBean> userList = new ArrayList();
    /**
     * Paging cursor from the previous response. It is null on the first request made from the
     * constructor.
     */
    String pageStr;
    private String liveId;
    private String liveType;
    private RelativeLayout nobleLayout;
    private ImageView openNobleIcon;
    private LiveOnlineUserDialog.DismissCallback dismissListener;

    public LiveOnlineUserPager(@NonNull Context context, String liveId, String liveType, LiveOnlineUserDialog.DismissCallback listener) {
        super(context);
        this.liveId = liveId;
        this.liveType = liveType;
        this.dismissListener = listener;
        initView(context);
        // Must come after initView, because the callback uses recyclerView, adapter and emptyView.
        loadUsers();
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.pager_live_online_user, this);
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        emptyView = (RecycleEmptyView) findViewById(R.id.view_empty);
        nobleLayout = (RelativeLayout) findViewById(R.id.rl_noble_layout);
        openNobleIcon = (ImageView) findViewById(R.id.iv_open_noble);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // dismissListener has to be set before this point, which the constructor ensures by
        // assigning it before calling initView.
        adapter = new LiveOnlineUserAdapter(context, userList, dismissListener);
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loadUsers();
            }
        });
        emptyView.setEmptyText(R.string.live_str_empty_online_user);
        int emptyImageSize = (int) context.getResources().getDimension(R.dimen.live_dialog_empty_size);
        emptyView.setEmptyImageSize(emptyImageSize, emptyImageSize);
        //不是贵族 且直播间贵族才显示贵族提示开通
        if (TextUtils.equals("live_online_noble", liveType) && StringUtils2.toInt(AccountManager.getInstance(context).getPeerLevel()) <= StringUtils2.toInt("1")) {
            nobleLayout.setVisibility(VISIBLE);
        } else {
            nobleLayout.setVisibility(GONE);
        }
        openNobleIcon.setOnClickListener(this);
    }

    private void loadUsers() {
        // "2" requests the noble list, "1" the regular online list
        String noble = "1";
        if (TextUtils.equals("live_online_noble", liveType)) {
            noble = "2";
        }
        LiveRoomApi.fetchPageList(liveId, pageStr, noble, new OnlineUserCallback(this));
    }

    @Override
    public void setLoadedFalse(boolean isFromCache) {
        super.setLoadedFalse(isFromCache);
    }

    @Override
    public void clearLoaded() {
        super.clearLoaded();
    }

    @Override
    public void setLoadedTrue(boolean isOtherClick) {
        super.setLoadedTrue(isOtherClick);
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (v.getId() == R.id.iv_open_noble) {
            // The listener is null when the caller passed none; the wallet page still opens in
            // that case.
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
            AppNavigator.openH5Url(getContext(), UrlConfig.walletPayUrl);
        }
    }
}
