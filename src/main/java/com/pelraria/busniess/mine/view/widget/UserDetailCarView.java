/*
 * Horizontal strip of a user's head frames that stays hidden until a fetch returns rows. bindUser
 * picks the mine or other title by comparing the code with the account id, then asks HeadFrameApi
 * for that user's list with the fixed first argument "1"; a successful result replaces the shared
 * list, notifies the adapter and sets visibility from whether the list is empty. Tapping the buy
 * row opens UrlConfig.guildUrl.
 */
package com.pelraria.busniess.mine.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.UrlConfig;
import com.pelraria.channel.XMParams;
import com.pelraria.busniess.mine.view.activity.adpter.UserDetailCarAdapter;
import com.pelraria.busniess.mine.view.headframe.bean.HeadFrameBean;
import com.pelraria.headframe.api.HeadFrameApi;
import com.pelraria.util.share.AppNavigator;
import com.pelraria.headframe.api.HeadFrameListCallback;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class UserDetailCarView extends RelativeLayout implements View.OnClickListener {
    private RecyclerView recyclerView;
    private TextView titleView;
    UserDetailCarAdapter adapter;
    /**
     * Shared with the adapter; it is only cleared and refilled in place so the adapter keeps
     * seeing the same list.
     */
    List<HeadFrameBean> frameList = new ArrayList<>();
    private RelativeLayout buyLayout;

    public UserDetailCarView(Context context) {
        super(context);
        initView(context);
    }

    public UserDetailCarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.item_user_detail_car, this);
        buyLayout = findViewById(R.id.rl_buy_car);
        recyclerView = findViewById(R.id.rv_car);
        titleView = findViewById(R.id.tv_car_title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new UserDetailCarAdapter(context, frameList);
        recyclerView.setAdapter(adapter);
        buyLayout.setOnClickListener(this);
        // Starts hidden, so a view that is never bound, or whose fetches all fail, is never shown.
        setVisibility(View.GONE);
    }

    public void bindUser(String userCode) {
        if (TextUtils.equals(XMParams.getAccountId(), userCode)) {
            titleView.setText(R.string.car_mine);
        } else {
            titleView.setText(R.string.car_ta);
        }
        HeadFrameApi.fetchHeadFrameListByOther("1", userCode, new HeadFrameListCallback() {
            @Override
            public void onResult(boolean success, List<HeadFrameBean> list) {
                // On a failure nothing changes: the previous rows and visibility stay as
                // they were.
                if (success) {
                    frameList.clear();
                    // A successful null list is treated like an empty one: rows are cleared and
                    // the view is hidden.
                    if (list != null) {
                        frameList.addAll(list);
                    }
                    adapter.notifyDataSetChanged();

                    // Example: a success with two frames shows the view; a later success with none
                    // hides it again.
                    if (frameList.isEmpty()) {
                        setVisibility(View.GONE);
                    } else {
                        setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.rl_buy_car:
                // The link does not depend on the bound user; it is the same for every profile.
                AppNavigator.openH5Url(getContext(), UrlConfig.guildUrl);
                break;
        }
    }
}
