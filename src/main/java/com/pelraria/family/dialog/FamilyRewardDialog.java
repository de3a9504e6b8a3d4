/*
 * Centered dialog that shows a horizontal list of task rewards under a settable title. Callers add
 * rewards with addRewards and then call show. The show override shows the window only when the
 * reward list is not empty. Both the close icon and the gradient go-ahead button just dismiss.
 */
package com.pelraria.family.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.family.adapter.FamilyRewardAdapter;
import com.pelraria.busniess.family.bean.FamilyTaskBean;
import com.pelraria.common.imagepicker.utils.HDividerItemDecoration;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class FamilyRewardDialog extends BaseDialog implements View.OnClickListener {

    private RecyclerView rvGifts;
    private ImageView ivClose;
    private TextView tvGoAhead;
    private TextView tvTitle;
    private FamilyRewardAdapter rewardAdapter;
    /**
     * The adapter is built on this same list object, so addRewards changes the list the adapter
     * holds.
     */
    private List<FamilyTaskBean.Reward> rewards = new ArrayList<>();

    public FamilyRewardDialog(@NonNull Context context) {
        this(context, R.style.WeslyDialog);
    }

    public FamilyRewardDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_family_reward, null);
        rvGifts = view.findViewById(R.id.rv_reward_gifts);
        ivClose = view.findViewById(R.id.iv_reward_gift_close);
        tvGoAhead = view.findViewById(R.id.tv_go_ahead);
        tvTitle = view.findViewById(R.id.tv_reward_title);
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is a fixed 280 dp, converted to pixels, and does not follow content size,
        // unlike the other family dialogs.
        lp.height = DensityUtils.dpIntToPx(280);
        window.setAttributes(lp);
        // Taps outside do not close it, so one of the two buttons must be used.
        setCanceledOnTouchOutside(false);
        rewardAdapter = new FamilyRewardAdapter(context, rewards);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvGifts.setLayoutManager(manager);
        rvGifts.setAdapter(rewardAdapter);
        // The decoration puts a 13 dp gap between reward items in the horizontal list.
        rvGifts.addItemDecoration(new HDividerItemDecoration(DensityUtils.dpIntToPx(13)));
        ivClose.setOnClickListener(this);
        tvGoAhead.setOnClickListener(this);
        // The 27 dp corner radius with a left-to-right purple gradient gives the go-ahead button
        // its background.
        GradientDrawable goAheadDrawable = DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(27), new int[]{Color.parseColor("#FFC067F6"), Color.parseColor("#FF8D57FC")}, GradientDrawable.Orientation.LEFT_RIGHT);
        tvGoAhead.setBackground(goAheadDrawable);
    }

    public void addRewards(List<FamilyTaskBean.Reward> rewards) {
        // Appends, so rewards from repeated calls pile up. A null argument would throw from
        // addAll.
        this.rewards.addAll(rewards);
    }

    public void setTitle(String text) {
        // The null check guards calls made before initView has assigned the view.
        if (tvTitle != null) {
            tvTitle.setText(text);
        }
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.iv_reward_gift_close:
            case R.id.tv_go_ahead:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void show() {
        // The tracking hook runs on every call, including those where the list is empty and
        // nothing is shown.
        TrackMethodHook.onDialogShow(this);
        try {
            // With no rewards the call is silently skipped, so an empty reward dialog never
            // appears.
            if (rewards.size() > 0) {
                super.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
