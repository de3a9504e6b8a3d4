/*
 * Full-screen, centered dialog for claiming a task reward. showReward shows it and stores the task
 * id and name from the JSON, and show also starts the background spin, keeping its Animation in a
 * field. Tapping the open button passes a shared click throttle and a network check, swaps in the
 * opening image and reports the click. It then calls TaskApi.receiveTaskReward with a
 * RewardCallback built on this dialog; the dismiss listener is also given this dialog.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.app.AppGlobals;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils2;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.NetworkUtils;
import com.pelraria.widget.SpinAnimator;
import com.pelraria.widget.callback.ActionSuccessCallback;
import com.pelraria.b.q.task.TaskApi;
import com.xyz.qingtian.R;

import org.json.JSONObject;

/**
 * 任务奖励弹框
 */
public class TaskRewardDialog extends BaseDialog implements View.OnClickListener{

    Context context;
    ImageView openButton;
    LinearLayout rewardLayout;
    TextView rewardTypeView, rewardCountView;
    private TextView descView;
    private ImageView closeButton;
    private ImageView bgView;
    ImageView moveAnimView;
    /**
     * Spin animation from startBgAnimation, replaced on each show.
     */
    Animation animation;
    /**
     * Task id from the last showReward. It is null before one is shown, and is passed as it is to
     * the report and the API.
     */
    private String taskId;
    ActionSuccessCallback listener;

    public TaskRewardDialog(@NonNull Context context) {
        super(context, R.style.WeslyDialog);
        initView(context);
    }

    /**
     * Moves the view up by 60 dp over 500 ms from its rest position and returns the running
     * animator so the caller can hold or cancel it.
     */
    ObjectAnimator startTranslateAnimation(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0, -DensityUtils.dpIntToPx(60));
        animator.setDuration(500);
        animator.addListener(new PassThroughAnimatorListener(this));
        animator.start();
        return animator;
    }

    private void startBgAnimation() {
        animation = SpinAnimator.startSpin(bgView);
    }


    private void initView(Context context) {
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.task_reward_dialog, null);
        setContentView(contentView);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Both dimensions match the parent, so the dialog window covers the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        closeButton = findViewById(R.id.im_close);
        openButton = findViewById(R.id.im_open);
        moveAnimView = findViewById(R.id.im_move_anim);
        rewardTypeView = findViewById(R.id.tv_reward_type);
        rewardCountView = findViewById(R.id.tv_reward_count);
        rewardLayout = findViewById(R.id.ll_reward);
        descView = findViewById(R.id.tv_dsc);
        bgView = findViewById(R.id.im_bg);

        closeButton.setOnClickListener(this);
        openButton.setOnClickListener(this);
        // The open button starts with a GIF; a click swaps in another drawable through
        // loadResourceImage.
        ImageLoader.loadGifResource(context, openButton, ResourceUtils2.getResourceId(R.drawable.user_new_open));
        setOnDismissListener(new AnimatorCancelOnDismissListener(this));
        // This exposure is sent once per construction, not per show, and carries no task id yet.
        ViewReporter.reportDetailed("13", 3, "1", "", openButton);
    }

    public void setListener(ActionSuccessCallback listener) {
        this.listener = listener;
    }

    public void showReward(JSONObject rewardBean) {
        try {
            // The dialog is shown before the JSON is read. optString returns an empty string for a
            // missing key, and a null rewardBean throws inside the try, leaving the dialog shown
            // without the text update.
            show();
            taskId = rewardBean.optString("tid");
            descView.setText(rewardBean.optString("name"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void show() {
        TrackMethodHook.onDialogShow(this);
        super.show();
        // The spin starts after super.show(), so each show starts a new spin and overwrites the
        // field.
        startBgAnimation();
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // The throttle check comes before the switch, so it gates both the open and the close
        // button.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        switch (v.getId()) {
            case R.id.im_open:
                //先判断网络是否连接上
                if (!NetworkUtils.isNetworkAvailable(AppGlobals.getContext())) {
                    // With no network the click ends here with an error toast, and nothing is
                    // requested or reported.
                    UserErrorToaster.showErrorMessage("领取失败,请检查你的网络");
                    return;
                }
                ImageLoader.loadResourceImage(openButton, ResourceUtils2.getResourceId(R.drawable.user_new_gif));
                ViewReporter.reportDetailed("13", 1, taskId, "", openButton);
                // The request runs asynchronously and its outcome goes to RewardCallback, which is
                // handed this dialog.
                TaskApi.receiveTaskReward(taskId, new RewardCallback(this));
                break;
            case R.id.im_close:
                dismiss();
                break;
        }
    }
}
