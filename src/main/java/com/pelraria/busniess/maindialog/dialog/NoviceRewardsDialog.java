/*
 * Centered, full-width dialog that lists reward tasks in a five-column grid with one
 * call-to-action button. updateRewards fills the list and labels the button after the first
 * unfinished task, remembering that task's id. The button hands the id to the listener set through
 * setListener, calls trackExposure and dismisses; the close icon only dismisses.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.maindialog.adapter.NoviceDialogAdapter;
import com.pelraria.busniess.maindialog.bean.TaskFemaleGuideBean;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.widget.callback.ActionSelectedCallback;
import com.pelraria.b.q.recommend.NoviceRewardsManager;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class NoviceRewardsDialog extends BaseDialog implements View.OnClickListener{

    /**
     * This same list instance is given to the adapter in initView; afterwards it is only cleared
     * and refilled, never replaced.
     */
    private List<TaskFemaleGuideBean> rewards = new ArrayList<>();
    private RecyclerView rewardList;
    private TextView goAheadButton;
    private ImageView closeButton;
    private ImageView divider;
    /**
     * Id of the first unfinished task from the most recent updateRewards call that contained one;
     * null until such a call.
     */
    private String taskId;
    private ActionSelectedCallback listener;
    private NoviceDialogAdapter adapter;

    public NoviceRewardsDialog(@NonNull Context context) {
        this(context, R.style.WeslyDialog);
    }

    public NoviceRewardsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_novice_rewards, null);
        closeButton = contentView.findViewById(R.id.iv_close_dialog);
        rewardList = contentView.findViewById(R.id.rv_reward);
        goAheadButton = contentView.findViewById(R.id.tv_go_ahead);
        divider = contentView.findViewById(R.id.view_line);

        setContentView(contentView);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        GradientDrawable buttonBg = DrawableUtils.createGradient(DensityUtils.dpToPx(27f), new int[]{0xFF8D57FC, 0xFFC067F6}, GradientDrawable.Orientation.RIGHT_LEFT);
        goAheadButton.setBackground(buttonBg);

        // Divider side padding is a tenth of the width left after 84 dp, i.e. half of one of the
        // five column widths. For example, 1080 px at density 3 gives (1080 - 252) / 10 = 82 px.
        int padding = (ScreenUtils.getScreenWidth(context) - DensityUtils.dpIntToPx(84)) / 10;
        divider.setPadding(padding, 0, padding, 0);

        adapter = new NoviceDialogAdapter(rewards);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 5);

        rewardList.setLayoutManager(manager);
        rewardList.setAdapter(adapter);
        closeButton.setOnClickListener(this);
        goAheadButton.setOnClickListener(this);
    }

    public void setListener(ActionSelectedCallback listener) {
        this.listener = listener;
    }

    public void updateRewards(List<TaskFemaleGuideBean> rewardBeans) {
        rewards.clear();
        rewards.addAll(rewardBeans);
        adapter.notifyDataSetChanged();
        // Loops over the argument, not the field. The first match wins, and if none matches, the
        // button text and taskId keep their earlier values.
        for (TaskFemaleGuideBean reward: rewardBeans) {
            if (reward.isFirstUnfinishedTask()) {
                goAheadButton.setText("去" + reward.getTitle());
                taskId = reward.getId();
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            // No break: after the listener and tracking calls, control falls through into the
            // close case, so the dialog is dismissed too.
            case R.id.tv_go_ahead:
                if (listener != null) {
                    listener.onActionSelected(taskId);
                }
                NoviceRewardsManager.getInstance().trackExposure(true, "78", null);
            case R.id.iv_close_dialog:
                dismiss();
                break;
        }
    }
}
