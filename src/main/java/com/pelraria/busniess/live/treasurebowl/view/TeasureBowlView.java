/*
 * Builds its own children in the constructor: an icon, a 4 dp progress bar along the bottom and a
 * centered count. It starts hidden. load stores the target and bizType, then asks TreasureBowlApi
 * for the bowl. The callback passes the result, or null on error, to updateState, which either
 * hides the badge or fills the bar and the text and shows it. onClick builds the page address from
 * the last bowl shown plus the stored targetId and bizType, so a tap opens nothing until a load
 * has succeeded.
 */
package com.pelraria.busniess.live.treasurebowl.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelraria.busniess.live.treasurebowl.bean.TeasureBowlBean;
import com.pelraria.callback.RequestCallback;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.live.treasurebowl.net.TreasureBowlApi;
import com.pelraria.busniess.banner.BannerHeightDialog;
import com.tellelix.tracker.TrackMethodHook;
import com.xyz.qingtian.R;

/**
 * Floating treasure-bowl badge of a family (live title bar and family group chat). It stays GONE
 * until load() finds a running bowl, then shows how full it is; a tap opens the bowl's page.
 */
public class TeasureBowlView extends FrameLayout implements View.OnClickListener {
    private final ProgressBar progressBar;
    private final TextView valueText;
    String targetId;
    String bizType;
    TeasureBowlBean bowlBean;

    public TeasureBowlView(Context context) {
        this(context, null);
    }

    public TeasureBowlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.ic_chat_room_red_packet);
        addView(icon, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpIntToPx(4), Gravity.BOTTOM));
        valueText = new TextView(context);
        valueText.setTextColor(Color.WHITE);
        valueText.setTextSize(9);
        addView(valueText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
        setOnClickListener(this);
    }

    /**
     * bizType tells the page where the badge sits: "1" and "2" live rooms, "3" the family chat.
     */
    public void load(String targetId, String bizType) {
        this.targetId = targetId;
        this.bizType = bizType;
        // An empty target skips the request and hides the badge.
        if (TextUtils.isEmpty(targetId)) {
            setVisibility(GONE);
            return;
        }
        TreasureBowlApi.fetchTreasureBowl(targetId, new BowlCallback());
    }

    final void updateState(TeasureBowlBean bean) {
        // Status 0 or a failed request hides the badge without clearing bowlBean.
        if (bean == null || bean.getStatus() == 0) {
            setVisibility(GONE);
            return;
        }
        bowlBean = bean;
        // The max is at least 1 so a total of 0 still gives a usable bar; for example, total 0 and
        // value 0 give max 1, progress 0 and the text "0/0".
        progressBar.setMax(Math.max(bean.getTotal(), 1));
        progressBar.setProgress(bean.getValue());
        valueText.setText(bean.getValue() + "/" + bean.getTotal());
        setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Opens only when there is a non-empty jump_url and the view's context is an Activity,
        // which the dialog constructor takes.
        if (bowlBean != null && !TextUtils.isEmpty(bowlBean.getJump_url()) && getContext() instanceof Activity) {
            BannerHeightDialog dialog = new BannerHeightDialog((Activity) getContext(), DensityUtils.dpIntToPx(550), 1);
            // For example, targetId "88" with bizType "1" appends "targetId=88&type=1" to the jump
            // URL through StringUtils2.appendQuery.
            dialog.showUrl(StringUtils2.appendQuery(bowlBean.getJump_url(), "targetId=" + targetId + "&type=" + bizType));
        }
    }

    private class BowlCallback implements RequestCallback<TeasureBowlBean> {
        @Override
        public void onSuccess(TeasureBowlBean bean) {
            updateState(bean);
        }

        @Override
        public void onError(int code, String e) {
            // The error code and message are dropped; passing null hides the badge.
            updateState(null);
        }
    }
}
