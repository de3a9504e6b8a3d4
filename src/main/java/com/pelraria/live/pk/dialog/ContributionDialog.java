/*
 * Bottom sheet listing the contributors of a PK, identified by the id given to showContribution.
 * The constructor builds the list and its empty view. showContribution then stores the id, shows
 * the sheet and starts a fetch. ContributionDataCallback fills the shared items list and toggles
 * the empty view, ContributionRefreshListener refetches on pull-to-refresh, and
 * ContributionItemListener closes the sheet when a row is tapped.
 */
package com.pelraria.live.pk.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.live.bean.PkContributionInfo;
import com.pelraria.busniess.live.pk.adapter.LivePkContributionAdapter;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * pk贡献榜
 */
public class ContributionDialog extends BaseDialog {

    private Context context;
    private RelativeLayout rootLayout;
    private ImageView topIcon;
    private String pkId;
    /**
     * The adapter is built over this same list instance, so ContributionDataCallback must change
     * it in place (clear/addAll) rather than replace it.
     */
    List<PkContributionInfo> items = new ArrayList<>();
    /**
     * Package-private so ContributionDataCallback can toggle this view and the two fields below
     * after each fetch.
     */
    RecycleEmptyView emptyView;
    XRecyclerView recyclerView;
    LivePkContributionAdapter adapter;
    private LinearLayoutManager layoutManager;

    public ContributionDialog(@NonNull Context context) {
        this(context, R.style.defaultDialogTheme);
    }

    public ContributionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(R.layout.live_pk_contribution, null);
        setContentView(view);
        topIcon = findViewById(R.id.im_top);
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.view_empty);

        rootLayout = findViewById(R.id.rl_root);
        Window window = getWindow();
        // Anchors the window to the bottom at full width and a fixed 400 dp height, so the sheet
        // rises from the screen edge.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = DensityUtils.dpIntToPx(400);
        window.setAttributes(lp);

        int cornerRadius = DensityUtils.dpIntToPx(10);
        int bgColor = ResourceUtils.getColor2(R.color.white);
        GradientDrawable gradientDrawable = DrawableUtils.createRoundedDrawable(bgColor,
                new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0}, 255);
        rootLayout.setBackground(gradientDrawable);

        layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        emptyView.setEmptyText("暂时无人上榜哦~");
        emptyView.setEmptyImageSizeDp(170, 137);
        emptyView.setEmptyImageResource(R.drawable.icon_pk_empty);
        // Only refresh is used; ContributionRefreshListener's load-more handler is empty to match.
        recyclerView.setLoadingMoreEnabled(false);
        adapter = new LivePkContributionAdapter(context, items);
        adapter.setContributionListener(new ContributionItemListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new ContributionRefreshListener(this));

    }

    /**
     * Reads pkId, which only showContribution assigns, so a pull-to-refresh fetches for the most
     * recently shown PK.
     */
    public void loadData() {
        LiveRoomApi.fetchAudienceList(pkId, new ContributionDataCallback(this));
    }

    /**
     * The id must be stored before loadData runs, since the fetch reads the field rather than a
     * parameter.
     */
    public void showContribution(String pkId) {
        try {
            this.pkId = pkId;
            show();
            loadData();
            // The header icon depends on whether the PK id equals the current room's live id. For
            // example, a pkId equal to getLiveId() gets the self icon, and any other value gets
            // the other icon.
            if (TextUtils.equals(ChatRoomState.getInstance().getLiveId(), pkId)) {
                topIcon.setImageResource(R.drawable.self_pk_contribution_top_icon);
            } else {
                topIcon.setImageResource(R.drawable.other_pk_contribution_top_icon);
            }
        } catch (Exception e) {
            // A failure in show, the fetch call or the icon update is printed and swallowed, so
            // callers never see it.
            e.printStackTrace();
        }
    }
}
