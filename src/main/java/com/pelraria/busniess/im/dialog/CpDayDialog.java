/*
 * Shows a fixed-size centred dialog for a CP day or week event. The constructor stores the week
 * and completed flags, then initView inflates the layout, styles the action button and hands the
 * type and text to setWeekContent or setDayContent. Those two methods pick the button label and
 * the two images from the type, and record in nextAction which event the action button will later
 * dispatch. onClick turns nextAction into a TaggedValue code and tag, sends it through
 * EventDispatcher and then dismisses; the close icon only dismisses.
 */
package com.pelraria.busniess.im.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.face.EmojiSpanHelper;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.NetworkUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.app.AppGlobals;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

/**
 * 说明:  CP天/周事件弹框
 */
public class CpDayDialog extends BaseDialog implements View.OnClickListener {
    private TextView mContent;
    private ImageView mCpDayImg;
    private TextView mKnow;
    private ImageView mCpDayNum;
    private final boolean isWeek;
    private final boolean isCompleted;
    /**
     * Selects what the action button dispatches. It stays 0 unless a content method sets it, and
     * onClick's default branch then dispatches a TaggedValue with no code or tag set here.
     */
    private int nextAction;

    public CpDayDialog(@NonNull Context context, boolean isShowWeek, boolean isCompleted, int type,String content) {
        super(context, R.style.common_dialog);
        this.isWeek = isShowWeek;
        this.isCompleted = isCompleted;
        // Both flags must be set before this call, because initView reads isWeek to choose the
        // content method and isCompleted to choose the button background and the week labels.
        initView(type,content);
    }

    /**
     * Fixes the window at 300dp wide, content height and centred, with a 0.6 dim behind it; all of
     * this is skipped when there is no window.
     */
    private void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DensityUtils.dpIntToPx(300);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            Window dialogWindow = getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.dimAmount = 0.6f;
            dialogWindow.setAttributes(params);
        }
    }

    /**
     * Creates and shows the dialog at once, without returning it to the caller.
     */
    public static void showDialog(Context context, boolean isShowWeek, boolean isCompleted,int type,String content) {
        new CpDayDialog(context, isShowWeek, isCompleted, type, content).show();
    }

    private void initView(int type, String content) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_cp_day_week, null);
        setContentView(contentView);
        mKnow = contentView.findViewById(R.id.tv_youngster_know);
        mContent = contentView.findViewById(R.id.tvContent);
        mCpDayImg = contentView.findViewById(R.id.ivCpDay);
        mCpDayNum = contentView.findViewById(R.id.ivCpDayNum);
        ImageView ivClose = contentView.findViewById(R.id.ivClose);
        mKnow.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        //自定义按钮背景
        if (isCompleted) {
            //已完成 按钮彻底灰化处理
            GradientDrawable drawable = DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(27), new int[]
                    {Color.parseColor("#E9E9E9"), Color.parseColor("#D4D4D4")}, GradientDrawable.Orientation.LEFT_RIGHT);
            mKnow.setBackground(drawable);
        } else {
            mKnow.setBackgroundResource(R.drawable.bg_button_cp_shape);
        }
        setupWindow();
        if (isWeek) {
            setWeekContent(type, content);
        } else {
            setDayContent(type, content);
        }
    }

    /**
     * Maps a day type to its label and images. Types 2 and 3 set nextAction to 3 and 4, type 4
     * sets 5, type 5 sets 2 and type 6 sets 1, while type 7 and any other type leave nextAction
     * untouched. For example, type 4 shows the giving label and later dispatches code 65 with tag
     * 3.
     */
    public void setDayContent(int type, String content) {
        String action;
        int img;
        int imgNum;
        switch (type) {
            case 2:
                action = ResourceUtils.getResourceString(R.string.im_str_game_immediately_send);
                img = R.drawable.ic_cp_day_2;
                imgNum = R.drawable.ic_cp_day_num_2;
                nextAction = 3;

                break;
            case 3:
                action = ResourceUtils.getResourceString(R.string.im_str_game_immediately_send);
                img = R.drawable.ic_cp_day_3;
                imgNum = R.drawable.ic_cp_day_num_3;
                nextAction = 4;

                break;
            case 4:
                action = ResourceUtils.getResourceString(R.string.im_str_game_immediately_giving);
                img = R.drawable.ic_cp_day_4;
                imgNum = R.drawable.ic_cp_day_num_4;
                nextAction = 5;

                break;
            case 5:
                action = ResourceUtils.getResourceString(R.string.im_str_game_immediately_call_audio);
                img = R.drawable.ic_cp_day_5;
                imgNum = R.drawable.ic_cp_day_num_5;
                nextAction = 2;

                break;
            case 6:
                action = ResourceUtils.getResourceString(R.string.im_str_game_immediately_call_video);
                img = R.drawable.ic_cp_day_6;
                imgNum = R.drawable.ic_cp_day_num_6;
                nextAction = 1;

                break;
            case 7:
                action = ResourceUtils.getResourceString(R.string.im_str_game_know);
                img = R.drawable.ic_cp_day_7;
                imgNum = R.drawable.ic_cp_day_num_7;

                break;
            default:
                action = ResourceUtils.getResourceString(R.string.youngster_know);
                img = R.drawable.ic_cp_day_1;
                imgNum = R.drawable.ic_cp_day_num_1;

                break;
        }
        mKnow.setText(action);
        mCpDayImg.setImageResource(img);
        mCpDayNum.setImageResource(imgNum);
        // Blank content keeps whatever text the layout already holds; the images and label above
        // are still applied.
        if(StringUtils2.isBlank(content)){
            return;
        }
        // Hash-tagged parts are highlighted first, then emoji spans are laid onto the same builder
        // after it is set on the view.
        SpannableStringBuilder stringBuilder = StringUtils2.highlightHashTags(content, 0xFFFF5E61);
        mContent.setText(stringBuilder);
        EmojiSpanHelper.applyEmojiSpans(mContent, stringBuilder, false);
    }

    /**
     * Week types map differently from day types: 2 sets nextAction 5, 3 sets 1, and any other type
     * sets 3, so a week dialog always has an action to dispatch. When isCompleted is true, the
     * label is a fixed "done" text instead of the resource string, but nextAction is still set and
     * the button still dispatches.
     */
    public void setWeekContent(int type, String content) {
        String action;
        int img;
        int imgNum;
        switch (type) {
            case 2:
                action = isCompleted ? "已赠送完成" : ResourceUtils.getResourceString(R.string.im_str_game_immediately_giving);
                img = R.drawable.ic_cp_day_2;
                imgNum = R.drawable.ic_cp_day_num_2;
                nextAction = 5;
                break;
            case 3:
                action = isCompleted ? "视频通话已完成" : ResourceUtils.getResourceString(R.string.im_str_game_immediately_call_video);
                img = R.drawable.ic_cp_day_3;
                imgNum = R.drawable.ic_cp_day_num_3;
                nextAction = 1;
                break;
            default:
                action = isCompleted ? "已发送完成" : ResourceUtils.getResourceString(R.string.im_str_game_immediately_send);
                img = R.drawable.ic_cp_day_1;
                imgNum = R.drawable.ic_cp_day_num_1;
                nextAction = 3;
                break;
        }
        mKnow.setText(action);
        mCpDayImg.setImageResource(img);
        mCpDayNum.setImageResource(imgNum);
        if(StringUtils2.isBlank(content)){
            return;
        }
        SpannableStringBuilder stringBuilder = StringUtils2.highlightHashTags(content, 0xFFFF5E61);
        mContent.setText(stringBuilder);
        EmojiSpanHelper.applyEmojiSpans(mContent, stringBuilder, false);
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.tv_youngster_know:
                // A fresh value is made for each click; its code and tag are filled only for
                // nextAction 1 to 5.
                TaggedValue lockValue = new TaggedValue();
                switch (nextAction) {
                    case 1:
                    case 2:
                        //先判断是否网络可用
                        boolean netWorkAvailable = NetworkUtils.isNetworkAvailable(AppGlobals.getContext());
                        // Without a network the method returns before dispatching and before
                        // dismiss, so the dialog stays open with only the error toast shown.
                        if (!netWorkAvailable) {
                            UserErrorToaster.showErrorMessage(ResourceUtils.getResourceString(R.string.chat_no_net));
                            return;
                        }
                        lockValue.setCode(54);
                        // Actions 1 and 2 carry the action as a String tag, e.g. "2", while
                        // actions 3 to 5 below pass an int tag of 1 to 3.
                        lockValue.setTag(String.valueOf(nextAction));
                        break;
                    case 3:
                        lockValue.setCode(65);
                        lockValue.setTag(1);
                        break;
                    case 4:
                        lockValue.setCode(65);
                        lockValue.setTag(2);
                        break;
                    case 5:
                        lockValue.setCode(65);
                        lockValue.setTag(3);
                        break;
                    default:
                        break;
                }
                // This is sent even when nextAction matched no case, as with day type 7.
                EventDispatcher.getInstance().dispatchEvent(lockValue);
                // 继续执行关闭
            case R.id.ivClose:
                dismiss();
                break;
        }
    }
}
