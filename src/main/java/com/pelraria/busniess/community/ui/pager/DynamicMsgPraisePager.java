/*
 * Shows like messages in a community tab pager. It is laid out like the comment pager but reads
 * the LIKEPOST feed. The constructor inflates the layout, wires recyclerView3, the loading
 * listener and the publish button, then requests page 1. PraiseLoadingListener resets or checks
 * page, and PraiseDataCallback fills messages and advances page. Both helpers share this state
 * through package-private fields.
 */
package com.pelraria.busniess.community.ui.pager;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.community.api.DynamicApi2;
import com.pelraria.busniess.community.adapter.DynamicMessageAdapter;
import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.community.bean.DynamicMessageInfo;
import com.pelraria.busniess.community.ui.view.pager.CommunityTabBasePager;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;

public class DynamicMsgPraisePager extends CommunityTabBasePager {
    XRecyclerView recyclerView3;
    DynamicMessageAdapter adapter3;
    /**
     * Handed to adapter3 at setup; PraiseDataCallback only clears and adds to this list before
     * notifying adapter3.
     */
    ArrayList<DynamicMessageInfo> messages = new ArrayList<>();
    /**
     * Next page number to fetch; it is reset to 1 on refresh and incremented after each non-empty
     * batch.
     */
    int page = 1;
    private TextView publishButton;
    LinearLayout emptyView;
    Activity activity3;

    public DynamicMsgPraisePager(@NonNull Activity activity) {
        super(activity);
        this.activity3 = activity;
        initViews();
        // initViews must come first because the callback touches recyclerView3, adapter3 and
        // emptyView.
        resetAndLoad();
    }

    private void resetAndLoad() {
        page = 1;
        getMessageInfo();
    }

    private void initViews() {
        inflate(activity3, R.layout.dynamic_msg_praise_pager, this);
        recyclerView3 = findViewById(R.id.recycler_message);
        emptyView = findViewById(R.id.empty_view);
        publishButton = findViewById(R.id.publish);
        publishButton.setBackground(DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(50),
                new int[] {Color.parseColor("#8D57FC"), Color.parseColor("#C86DFF")}, GradientDrawable.Orientation.RIGHT_LEFT));
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView3.setLayoutManager(layoutManager);
        adapter3 = new DynamicMessageAdapter((Activity) getContext(), messages);
        recyclerView3.setAdapter(adapter3);
        // The pull gesture is disabled; the initial load is started by resetAndLoad in the
        // constructor.
        recyclerView3.setPullRefreshEnabled(false);
        recyclerView3.setLoadingListener(new PraiseLoadingListener(this));
        publishButton.setOnClickListener(new PraisePublishClickListener(this));
    }

    final void getMessageInfo() {
        // Page size 50 here must agree with the 50 in PraiseLoadingListener's cap check.
        DynamicApi2.fetchDynamicMessages("LIKEPOST", String.valueOf(page), String.valueOf(50),
                new PraiseDataCallback(this));
    }

    @Override
    public void onDynamicAdded(DynamicInfo info) {
        super.onDynamicAdded(info);
        // After the base class handles the new dynamic, the same info is passed on to
        // adapter3.updatePostStatus.
        adapter3.updatePostStatus(info);
    }
}
