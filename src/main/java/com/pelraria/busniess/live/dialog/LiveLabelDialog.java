/*
 * Bottom sheet for choosing a live label. initView builds a wrapping list over the labels field,
 * starts loadLabels, and connects the confirm view to LabelConfirmClickListener. LabelLoadCallback
 * later fills labels and refreshes the adapter. The confirm listener passes the selected label to
 * OnLabelSelectListener and then dismisses the dialog. listener, adapter and labels are
 * package-private so that those two helper classes can reach them.
 */
package com.pelraria.busniess.live.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.busniess.live.adapter.LiveSelectLabelAdapter;
import com.pelraria.busniess.live.bean.LiveLabelBean;
import com.pelraria.busniess.live.utils.AutoLineFeedLayoutManager;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.dialog.BaseDialog;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class LiveLabelDialog extends BaseDialog {

    /**
     * Read by LabelConfirmClickListener. If it stays null, confirm only dismisses the dialog.
     */
    OnLabelSelectListener listener;
    private RecyclerView recyclerView;
    LiveSelectLabelAdapter adapter;
    /**
     * Shared with the adapter, so updates must change this list in place instead of assigning a
     * new one.
     */
    List<LiveLabelBean> labels = new ArrayList<>();
    private TextView completeView;

    public LiveLabelDialog(@NonNull Context context) {
        this(context, R.style.defaultDialogTheme);
    }

    public LiveLabelDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        View bodyView = LayoutInflater.from(context).inflate(R.layout.dialog_live_lable_select, null);
        recyclerView = bodyView.findViewById(R.id.rv_select_label);
        completeView = bodyView.findViewById(R.id.tv_complete);
        setContentView(bodyView);
        final Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is fixed at 290 dp in pixels, and the width fills the screen.
        lp.height = DensityUtils.dpIntToPx(290);
        window.setAttributes(lp);
        // Lays the labels out in rows that wrap onto the next line.
        AutoLineFeedLayoutManager layoutManager = new AutoLineFeedLayoutManager(context, true);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is created before loadLabels runs, because the load callback calls
        // notifyDataSetChanged on it.
        adapter = new LiveSelectLabelAdapter(context, labels);
        recyclerView.setAdapter(adapter);
        // Pill-shaped confirm background with a 28 dp corner radius and a two-colour gradient
        // running from bottom-left to top-right.
        GradientDrawable gradientDrawable = DrawableUtils.createGradient(DensityUtils.dpIntToPx(28), new int[]{0XFFE05DFF, 0XFF8D57FC}, GradientDrawable.Orientation.BL_TR);
        completeView.setBackground(gradientDrawable);
        // Loading starts during construction, so the list may already be filled by the time show
        // is called.
        loadLabels();
        completeView.setOnClickListener(new LabelConfirmClickListener(this));
    }

    /**
     * Each call sends a new request, and its result replaces the whole label list.
     */
    public void loadLabels() {
        LiveRoomApi.fetchRoomList(new LabelLoadCallback(this));
    }

    public void setOnLabelSelectListener(OnLabelSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the one selected label when confirm is tapped.
     */
    public interface OnLabelSelectListener {
        void onLabelSelect(LiveLabelBean labelBean);
    }
}
