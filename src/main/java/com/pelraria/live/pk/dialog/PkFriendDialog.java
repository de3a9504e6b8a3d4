/*
 * Bottom sheet that lists friends who can be invited to a PK. Its package-private fields are
 * shared with three helpers: PkDialogRefreshListener calls loadFriends on refresh,
 * PkFriendLoadCallback fills friendList and toggles the empty and description views, and
 * PkFriendSelectListener closes the dialog when the adapter reports an invite success. showDialog
 * is the entry point; it shows the dialog and then starts a list refresh.
 */
package com.pelraria.live.pk.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.live.bean.PkTeamInfo;
import com.pelraria.busniess.live.pk.adapter.LivePkFriendAdapter;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class PkFriendDialog extends BaseDialog {
    private Context context;
    private LinearLayout body;
    XRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    protected RecycleEmptyView emptyView;
    TextView descView;
    private TextView friendButton;
    LivePkFriendAdapter adapter;
    /**
     * This same instance is handed to the adapter in initView. PkFriendLoadCallback refills it in
     * place and calls notifyDataSetChanged, rather than passing in a new list.
     */
    List<PkTeamInfo> friendList = new ArrayList<>();

    public PkFriendDialog(@NonNull Context context) {
        this(context, R.style.defaultDialogTheme);
    }

    public PkFriendDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    /**
     * Runs from the constructor, so every view and the adapter exist before any show or load call.
     */
    private void initView(Context context) {
        this.context = context;
        setContentView(LayoutInflater.from(this.context).inflate(R.layout.pk_firend_dialog, null));
        body = findViewById(R.id.ll_body_view);
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.view_empty);
        descView = findViewById(R.id.tv_dsc);
        friendButton = findViewById(R.id.tv_play_friend);

        //window置于底部，内容区为顶部圆角的白色背景
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度
        // Fixed height of 432dp, whatever the list length.
        lp.height = DensityUtils.dpIntToPx(432);
        window.setAttributes(lp);
        int radius = DensityUtils.dpIntToPx(10);
        int nomalBgColor = ResourceUtils.getColor(R.color.white);
        GradientDrawable bg = DrawableUtils.createRoundDrawable(nomalBgColor, new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, 255);
        body.setBackground(bg);

        layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        emptyView.setEmptyText("暂无数据");
        // Only refresh is wired up; PkDialogRefreshListener's onLoadMore is empty.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(new PkDialogRefreshListener(this));
        adapter = new LivePkFriendAdapter(this.context, friendList);
        adapter.setListener(new PkFriendSelectListener(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Asynchronous: results arrive in PkFriendLoadCallback, which ends the refresh state on
     * success and on failure.
     */
    final void loadFriends() {
        LiveRoomApi.fetchMemberList(new PkFriendLoadCallback(this));
    }

    private void showButtons() {
        descView.setVisibility(View.VISIBLE);
        friendButton.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the description and friend button visible again before showing, because an earlier
     * load may have hidden descView. The load that follows hides it once more if the list is empty
     * or the first item's type is not 1. Exceptions are printed and swallowed.
     */
    public void showDialog() {
        try {
            showButtons();
            show();
            recyclerView.refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
