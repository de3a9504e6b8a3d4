/*
 * Shows a live room's contribution strip: a horizontal rank list, an online-count label and an
 * avatar slot. Tapping the count or the avatar opens an online-user dialog for the stored id.
 * loadRank records the id and requests page "1" through LiveRoomApi with a LiveRankDataListener.
 * setRankList replaces the entries the adapter draws.
 */
package com.pelraria.busniess.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.live.adapter.LiveRankAdapter;
import com.pelraria.busniess.live.bean.LiveUserInfoBean;
import com.pelraria.busniess.live.dialog.LiveOnlineUserDialog;
import com.pelraria.busniess.live.widget.HorizontalFadingRecyclerView;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间的贡献榜
 */

public class LiveRankView extends RelativeLayout implements View.OnClickListener {
    private Context context;
    RelativeLayout nobleLayout;
    private ImageView nobleAvatar;
    public TextView onlineNumView;
    private HorizontalFadingRecyclerView rankRecycler;
    private String roomId;
    private String anchorId;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and never
     * reassigned.
     */
    private List<LiveUserInfoBean> rankList = new ArrayList<>();
    private LiveRankAdapter rankAdapter;
    private LiveOnlineUserDialog nobleDialog;

    public LiveRankView(Context context) {
        this(context, null);
    }

    public LiveRankView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveRankView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(getContext(), R.layout.live_rank_layout, this);

        rankRecycler = (HorizontalFadingRecyclerView) findViewById(R.id.recyclerView);
        nobleLayout = (RelativeLayout) findViewById(R.id.rl_noble_user);
        nobleAvatar = (ImageView) findViewById(R.id.iv_noble_user_avatar);
        onlineNumView = (TextView) findViewById(R.id.tvOnlineNum);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rankRecycler.setLayoutManager(manager);

        rankAdapter = new LiveRankAdapter(rankList);
        rankRecycler.setAdapter(rankAdapter);
        nobleLayout.setOnClickListener(this);
        onlineNumView.setOnClickListener(this);
    }

    public void dismissNobleDialog() {
        if (nobleDialog != null && nobleDialog.isShowing()) {
            nobleDialog.dismiss();
        }
    }

    public void loadNobleAvatar(LiveUserInfoBean userInfoBean) {
        if (userInfoBean != null) {
            ImageLoader.loadCircleWithPlaceholder(context, nobleAvatar, userInfoBean.getHeadImg(), R.drawable.icon_noble_default_avatar);
        }
    }

    public void setOnlineNum(String onlineNum) {
        onlineNumView.setText(onlineNum);
    }

    /**
     * anchorId is stored before the request, so later taps open the dialog for this id; before any
     * call it is null.
     */
    public void loadRank(String rid) {
        anchorId = rid;
        LiveRoomApi.fetchPageList(rid, roomId, "1", new LiveRankDataListener(this));
    }

    public void setRankList(List<LiveUserInfoBean> data) {
        // Null or empty data is ignored, so the previous entries stay on screen instead of being
        // cleared.
        if (data != null && data.size() > 0) {
            this.rankList.clear();
            this.rankList.addAll(data);
            rankAdapter.notifyDataSetChanged();
        }
    }

    public void onDetachedCleanup() {

    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        int id = v.getId();
        // Each tap builds a new dialog. nobleDialog keeps only the latest one, and that is the
        // dialog dismissNobleDialog closes.
        if (id == R.id.rl_noble_user || id == R.id.tvOnlineNum) {
            nobleDialog = new LiveOnlineUserDialog(context);
            String fansId = anchorId;
            nobleDialog.loadPagers(fansId);
            nobleDialog.show();
        }
    }
}
