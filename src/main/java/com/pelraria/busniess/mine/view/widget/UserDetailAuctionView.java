/*
 * Shows a user's top auction relations in a three-column grid, with a title chosen by whether the
 * user is the signed-in account and a total count. bindUser stores the user code, sets the title
 * and asks RelationApi for the list; its callback refills the list the adapter shares and updates
 * the count. Tapping the header layout or any grid item opens one H5 page built from
 * UrlConfig.chatUrl and the stored user code.
 */
package com.pelraria.busniess.mine.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.UrlConfig;
import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.mine.bean.AuctionRelationTopBean;
import com.pelraria.busniess.mine.view.activity.adpter.UserDetailMyAuctionAdapter;
import com.pelraria.common.imagepicker.utils.GridSpaceItemDecoration;
import com.pelraria.busniess.social.api.RelationApi;
import com.pelraria.util.share.AppNavigator;
import com.pelraria.mine.service.callback.AuctionRelationCallback;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class UserDetailAuctionView extends RelativeLayout implements View.OnClickListener {

    private RecyclerView recyclerView;
    private TextView titleView;
    UserDetailMyAuctionAdapter adapter;
    TextView countView;
    private RelativeLayout auctionLayout;
    /**
     * The adapter is built over this same list object, so callbacks clear and refill it in place
     * and then notify the adapter instead of replacing it.
     */
    List<AuctionRelationTopBean> auctionList = new ArrayList<>();
    /**
     * Set by bindUser and read by both click paths, so bindUser must run before taps carry a user
     * code.
     */
    String userId;

    public UserDetailAuctionView(Context context) {
        super(context);
        initView(context);
    }

    public UserDetailAuctionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.item_user_detail_auction, this);
        auctionLayout = findViewById(R.id.rl_auction);
        titleView = findViewById(R.id.tv_auction_title);
        countView = findViewById(R.id.tv_auction_count);
        recyclerView = findViewById(R.id.rv_auction);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        // The decoration's span count of 3 matches the layout manager's column count.
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(3, 0, DensityUtils.dpIntToPx(10)));
        adapter = new UserDetailMyAuctionAdapter(context, auctionList);
        recyclerView.setAdapter(adapter);
        auctionLayout.setOnClickListener(this);
        adapter.setListener(new UserDetailMyAuctionAdapter.MyAuctionListener() {
            @Override
            public void onAuctionClick() {
                // An item opens the shown user's auction page, as the header does.
                AppNavigator.openH5Url(getContext(), UrlConfig.chatUrl + userId);
            }
        });
    }

    public void bindUser(String userCode) {
        this.userId = userCode;
        // The title text depends on whether the given user code equals XMParams.getAccountId().
        if (TextUtils.equals(XMParams.getAccountId(), userCode)) {
            titleView.setText(R.string.auction_mine);
        } else {
            titleView.setText(R.string.auction_ta);
        }
        // The grid and count keep their previous contents until this callback returns.
        RelationApi.fetchRelationTop(userCode, new AuctionRelationCallback() {
            @Override
            public void onTopList(List<AuctionRelationTopBean> auctions, int count) {
                // Replaces rather than appends, so repeated binds never accumulate rows; the count
                // shown comes from the callback's count argument, not from the size of auctions.
                auctionList.clear();
                auctionList.addAll(auctions);
                countView.setText(String.valueOf(count));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure() {
                // A failure leaves an empty grid and a count of "0".
                auctionList.clear();
                countView.setText("0");
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Only the header layout is registered with this listener, so other ids fall through
        // without action.
        switch (v.getId()) {
            case R.id.rl_auction:
                String url = UrlConfig.chatUrl + userId;
                AppNavigator.openH5Url(getContext(), url);
                break;
        }
    }
}
