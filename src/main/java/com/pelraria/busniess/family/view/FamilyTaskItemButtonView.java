/*
 * Draws a family task's action button and carries out that action when tapped. bind stores the
 * task and room id, styles the button from the task's status and destination code, and sets this
 * frame as its own click listener. onClick throttles taps and then navigates, makes a server
 * request for destination 6, or claims the reward. initView casts the context, so the view must be
 * inflated with an Activity. bind must run before any tap, because refreshButton and onClick both
 * read task.
 */
package com.pelraria.busniess.family.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.family.activity.FamilyCenterPageActivity;
import com.pelraria.busniess.family.bean.FamilyTaskBean;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.util.share.AppNavigator;
import com.xyz.qingtian.R;

public class FamilyTaskItemButtonView extends FrameLayout implements View.OnClickListener {

    FamilyTaskBean task;
    private TextView button;

    Activity activity;
    private String roomId;
    /**
     * Three backgrounds, each built once per view with a 15dp corner value. The gradient fill is
     * for claimable tasks and sign-in, the stroked drawable is for ongoing tasks and other go-to
     * actions, and the grey solid fill is for finished tasks.
     */
    private Drawable normalBackground =  DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(15),new int[]{ResourceUtils.getColor2(R.color.color_FF5151),
            ResourceUtils.getColor2(R.color.color_FC3C7E)}, GradientDrawable.Orientation.LEFT_RIGHT);
    private Drawable ongoingBackground =  DrawableUtils.createStrokeDrawable(ResourceUtils.getColor2(R.color.white),ResourceUtils.getColor2(R.color.color_FC3C7F),DensityUtils.dpIntToPx(15),DensityUtils.dpIntToPx(1));
    private Drawable doneBackground =  DrawableUtils.createSolidDrawable(ResourceUtils.getColor2(R.color.color_E4E6EA),DensityUtils.dpIntToPx(15));

    public FamilyTaskItemButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The status codes used here are 1 claimable, 3 ongoing and 2 finished. Any other status,
     * including 0, falls through to the go-to branch.
     */
    private void refreshButton(){
        int status = task.getStatus();
        if (status == 1){//可领取
            button.setText("点击领取");
            button.setBackground(normalBackground);
            button.setTextColor(ResourceUtils.getColor2(R.color.white));
        }else if (status == 3){//进行中
            button.setText("进行中");
            button.setBackground(ongoingBackground);
            button.setTextColor(ResourceUtils.getColor2(R.color.color_FC3C7F));

        }else if (status == 2){//已完成
            button.setText("已完成");
            button.setBackground(doneBackground);
            button.setTextColor(ResourceUtils.getColor2(R.color.white));
        }else {
            // Starts with the go-to style. Destination 6 overrides it with the gradient fill and a
            // sign-in label; every other destination shows the go-to label.
            button.setBackground(ongoingBackground);
            button.setTextColor(ResourceUtils.getColor2(R.color.color_FC3C7F));
            if (task.getGo_where() == 6){
                button.setText("签到");
                button.setBackground(normalBackground);
                button.setTextColor(ResourceUtils.getColor2(R.color.white));
            }else {
                button.setText("前往");
            }
        }
    }

    private void initView(Context context) {
        // Throws ClassCastException if the context is not an Activity, such as an application
        // context.
        activity = (Activity) context;
        inflate(context, R.layout.family_task_item_button,this);

        button = this.findViewById(R.id.tv_do_task);
    }


    public void bind(FamilyTaskBean task, String roomId){
        this.roomId = roomId;
        this.task = task;
        refreshButton();
        // The listener is set on this frame, not on the inner TextView.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        int status = task.getStatus();
        int goWhere = task.getGo_where();
        // Only status 0 runs a destination action and only status 1 claims. Taps on any other
        // status do nothing.
        if (status == 0){
            if (goWhere == 1){//跳转H5


                if (!StringUtils2.isBlank(task.getUrl())) {
                    AppNavigator.openH5Url(activity,task.getUrl());
                }
            }else if (goWhere == 3){//进入语音房

                // For destination 3, the task's url field is passed to
                // ChatRoomAudioActivity.start. A blank value shows an error toast instead of
                // opening anything.
                if (!StringUtils2.isBlank(task.getUrl())){
                    ChatRoomAudioActivity.start(activity, task.getUrl(), "14");
                }else {
                    UserErrorToaster.showErrorMessage("暂未开通语音房");
                }


            }else if (goWhere == 4){
                // Destinations 4 and 5 act only when the host is FamilyCenterPageActivity.
                // Destination 4 finishes that activity; on any other host the tap does nothing.
                if (activity instanceof FamilyCenterPageActivity){
                    activity.finish();
                }

            }else if (goWhere == 5){
                if (activity instanceof FamilyCenterPageActivity){
                    ((FamilyCenterPageActivity)activity).scrollToManagePage();
                }
            }else if (goWhere == 6){
                // Sends the room id to the server. The callback is given this view.
                FamilyApi.requestContributeValue(roomId,new FamilyTaskButtonCallback(this));
            }
        }else if (status == 1){//可领取
            // The claim request sends the room id and the task id. A callback that is given this
            // view handles the result.
            FamilyApi.requestGroupTransfer(roomId,task.getId(),new FamilyTaskRewardCallback(this));
        }
    }

}
