/*
 * Bottom-anchored dialog listing RtcChannelInfo entries for a given room and family id, fetched
 * through LiveRoomApi.fetchChatList. showFiltered sets the adapter's room id, shows the dialog and
 * starts a list refresh, whose listener calls loadFamilies. FamilyDataCallback then refills
 * dataList and notifies the adapter. The list, adapter, empty view and recycler view are
 * package-visible so those helper classes can update them directly.
 */
package com.pelraria.busniess.chatroom.audio.pk;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.chatroom.audio.adapter.AudioPkFamilyAdapter;
import com.pelraria.busniess.chatroom.bean.RtcChannelInfo;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class PkFamilyDialog extends BaseDialog {
    private RelativeLayout bodyLayout;
    XRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    protected RecycleEmptyView emptyView;
    AudioPkFamilyAdapter adapter;
    /**
     * This same list object is handed to the adapter, so the in-place clear and addAll in
     * FamilyDataCallback are what it displays.
     */
    List<RtcChannelInfo> dataList = new ArrayList<>();
    private final String familyId;
    private String roomId;
    private Context context;

    public PkFamilyDialog(@NonNull Context context, String roomId, String familyId) {
        this(context, R.style.defaultDialogTheme, roomId, familyId);
    }

    public PkFamilyDialog(@NonNull Context context, int theme, String roomId, String familyId) {
        super(context, theme);
        this.familyId = familyId;
        this.roomId = roomId;
        initViews(context);
    }


    private void initViews(Context context) {
        this.context = context;
        setContentView(LayoutInflater.from(context).inflate(R.layout.pk_family_dialog, null));
        bodyLayout = findViewById(R.id.ll_body_view);
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.view_empty);
        Window window = getWindow();
        // The window is pinned to the bottom, full width and 432 dp tall.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtils.dpIntToPx(432);
        window.setAttributes(layoutParams);
        // 顶部圆角效果

        int radius = DensityUtils.dpIntToPx(10);
        int color = ResourceUtils.getColor2(R.color.white);
        // The eight values are x,y radius pairs from top-left going clockwise, so only the two top
        // corners get the 10 dp radius.
        float[] radiusArray = new float[] {radius, radius, radius, radius, 0, 0, 0, 0};
        GradientDrawable gradientDrawable=DrawableUtils.createRoundDrawable(color,radiusArray,255);
        bodyLayout.setBackground(gradientDrawable);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        emptyView.setEmptyText("暂无数据");
        // With load-more off, only pull-down refresh reaches the listener.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(new FamilyListRefreshListener(this));
        adapter = new AudioPkFamilyAdapter(context, dataList);
        // The adapter's success callback dismisses this dialog.
        adapter.setSuccessCallback(new FamilySuccessListener(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Requests the list for the stored room and family ids, and the reply goes to
     * FamilyDataCallback.
     */
    final void loadFamilies() {
        LiveRoomApi.fetchChatList(roomId, familyId, new FamilyDataCallback(this));
    }

    // 显示全部
    public void showAll() {
        // Passes an empty string as the adapter's room id.
        showFiltered("");
    }

    public void showFiltered(String filter) {
        // Any exception from these three steps is printed and not rethrown.
        try {
            // The adapter's room id is set before the dialog opens and the list refreshes.
            adapter.setRoomId(filter);
            show();
            recyclerView.refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
