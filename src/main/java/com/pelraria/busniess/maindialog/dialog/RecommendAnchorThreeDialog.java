/*
 * Shows a recommended user as a full-width banner pinned to the top of the screen, with answer and
 * refuse icons and a 15-second invite label. The constructor inflates the layout and wires the
 * refuse icon and the dismiss handling. showAnchor then fills in one bean, binds the answer icon
 * to that bean, shows the dialog and posts the first delayed message to countdownHandler.
 * Package-visible fields let the listeners and the handler in this package read and update the
 * dialog.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.maindialog.bean.RecommendAnchorBean;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.dialog.BaseDialog;
import com.xyz.qingtian.R;

public class RecommendAnchorThreeDialog extends BaseDialog {
    private ImageView ivAVatar;
    private TextView tvName;
    private TextView tvAge;
    TextView tvDesc;
    /**
     * Holds the voice or video invite text chosen in showAnchor, without the seconds suffix; it is
     * visible to the whole package.
     */
    String inviteText;
    private ImageView ivAnswer;
    private ImageView ivRefuse;
    private Activity activity;
    RecommendAnchorBean data;

    private final int REMAINIMG_SECOND = 15;
    /**
     * Starts at 15; AnswerClickListener reports 15 minus this value as the number of seconds the
     * banner was up.
     */
    int remainingSeconds = REMAINIMG_SECOND;
    Handler countdownHandler = new RecommendAnchorCallCountdownHandler(this, Looper.getMainLooper());

    public RecommendAnchorThreeDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        // The context must be an Activity; any other context makes this cast throw.
        activity = (Activity) context;
        initView();
    }

    private void initView() {

        LayoutInflater inflater = LayoutInflater.from(activity);
        View contentView = inflater.inflate(R.layout.dialog_recommend_anchor_three, null);

        ivAVatar = contentView.findViewById(R.id.im_icon);
        tvName = contentView.findViewById(R.id.tv_live_nav_name);
        tvAge = contentView.findViewById(R.id.tv_live_nav_age);
        tvDesc = contentView.findViewById(R.id.tv_dsc);
        ivAnswer = contentView.findViewById(R.id.im_answer);
        ivRefuse = contentView.findViewById(R.id.im_refuse);

        setContentView(contentView);
        ivRefuse.setOnClickListener(new RecommendAnchorCallCloseListener(this));
        setOnDismissListener(new RecommendAnchorCallDismissListener(this));
        initWindow();
    }


    private void initWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            WindowManager.LayoutParams lay = window.getAttributes();
            lay.width = WindowManager.LayoutParams.MATCH_PARENT;
            lay.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lay);
        }
        setCanceledOnTouchOutside(false);
        // Back press and outside touches cannot close the banner.
        setCancelable(false);
    }

    public void showAnchor(RecommendAnchorBean data) {
        this.data = data;
        //头像 昵称 年龄
        ImageLoader.loadCircle(activity, ivAVatar, data.getHeadImg());
        tvName.setText(data.getNickName());
        tvAge.setText(data.getAge());
        tvAge.setBackgroundResource(R.drawable.ic_fast_account_woman);
        ivAnswer.setOnClickListener(new AnswerClickListener(this, data));


        inviteText = RecommendAnchorBean.CALL_TYPE_AUDIO == data.getCallType() ?
                "邀请你语音通话" : "邀请你视频通话";

        try {
            tvDesc.setText(inviteText + "(" + REMAINIMG_SECOND + "s)");
            // Reset on each showAnchor call, so a reused dialog starts again from 15.
            remainingSeconds = REMAINIMG_SECOND;
            show();

            // Pending messages from an earlier show are cleared before the first new message is
            // posted.
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler.sendEmptyMessageDelayed(0, 1000);


            // Page 51 is reported with 3 when the banner is shown; AnswerClickListener reports the
            // same page with 1 when the user answers.
            ViewReporter.reportDetailed(String.valueOf(51), 3, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
