/*
 * Renders a task reminder whose look depends on whether the current account is the message's
 * apprentice. The apprentice sees a clickable reminder and a "去完成" button that pulses through an
 * endlessly repeating AnimatorSet. The other side sees a static "已发送" label with no click
 * handling. The AnimatorSet field is shared by bind, onRecycle, reportExposure and reportClick:
 * bind replaces it, recycling and clicking cancel it, and exposure starts it again.
 */
package com.pelraria.busniess.im.layout.holder;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.nativeh5.view.widget.CommonH5View;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

import org.json.JSONObject;

public class CustomMessagePupilTaskHolder extends CustomMessageEmptyHolder {

    private RelativeLayout tipsLayout;
    private TextView tipsView;
    private TextView contentView;
    private TextView goCompleteView;
    private ImageView remindIcon;
    /**
     * Length of one pass through the nine scale keyframes. Linear interpolation splits it into
     * eight equal segments of 250ms.
     */
    private static final Long animDuration = 2000L;
    private AnimatorSet animatorSet;

    public CustomMessagePupilTaskHolder(View itemView) {
        super(itemView);
        h5View = new CommonH5View(itemView.getContext());
    }

    @Override
    public void initViews() {
        tipsLayout = rootView.findViewById(R.id.rl_tips);
        tipsView = rootView.findViewById(R.id.tv_tips);
        contentView = rootView.findViewById(R.id.tv_content);
        goCompleteView = rootView.findViewById(R.id.tv_go_complete);
        remindIcon = rootView.findViewById(R.id.ic_remind);
    }

    @Override
    public void bind(MessageInfo msg, int position) {
        super.bind(msg, position);
        // Any exception while reading the JSON or updating the views is printed, and the remaining
        // steps of bind are skipped.
        try {
            JSONObject jsonObject = msg.getCustomJson();
            String title = jsonObject.optString("title");
            String apprenticeAccId = jsonObject.optString("apprentice_accid");
            String taskIdKey = jsonObject.optString("tid");

            contentView.setText(title);

            // The apprentice branch is taken when XMParams.getAccountId() equals the message's
            // apprentice_accid.
            if (TextUtils.equals(XMParams.getAccountId(), apprenticeAccId)) {
                remindIcon.setImageResource(R.drawable.ic_pupil_task_remind);
                tipsView.setText(ResourceUtils.getResourceString(R.string.im_str_apprentice_task_remind));
                tipsLayout.setOnClickListener(new PupilTaskClickListener(this, taskIdKey, position, msg));
                GradientDrawable tipsBg = DrawableUtils.createRoundDrawable(Color.WHITE, DensityUtils.dpIntToPx(20));
                goCompleteView.setBackground(tipsBg);
                goCompleteView.setText("去完成");
                goCompleteView.setTextColor(ResourceUtils.parseColorString("#FE516E"));

                // The previous set is cancelled before a new one is built, so a reused holder does
                // not run two pulses on the same button.
                if (animatorSet != null) {
                    animatorSet.cancel();
                }
                animatorSet = new AnimatorSet();
                // Over 2000ms the keyframes give two dips to 0.9 (1000ms), a 500ms hold at full
                // size, and then one more dip (500ms).
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(goCompleteView, "scaleX",
                    1.0f, 0.9f, 1.0f, 0.9f, 1.0f, 1.0f, 1.0f, 0.9f, 1.0f);
                scaleX.setInterpolator(new LinearInterpolator());
                // The loop runs until it is cancelled in the master
                // branch, onRecycle or reportClick.
                scaleX.setRepeatCount(ValueAnimator.INFINITE);
                scaleX.setDuration(animDuration);

                ObjectAnimator scaleY = ObjectAnimator.ofFloat(goCompleteView, "scaleY",
                    1.0f, 0.9f, 1.0f, 0.9f, 1.0f, 1.0f, 1.0f, 0.9f, 1.0f);
                scaleY.setInterpolator(new LinearInterpolator());
                scaleY.setRepeatCount(ValueAnimator.INFINITE);
                scaleY.setDuration(animDuration);

                // The with() call runs the X and Y animators together, so the button shrinks
                // evenly in both directions.
                animatorSet.play(scaleX).with(scaleY);
                animatorSet.start();
            } else {
                //师父
                remindIcon.setImageResource(R.drawable.ic_pupil_task_remind_master);
                tipsView.setText(ResourceUtils.getResourceString(R.string.im_str_master_task_remind));
                // The click handler is cleared here because a holder reused from an apprentice
                // message would otherwise keep it.
                tipsLayout.setOnClickListener(null);
                GradientDrawable tipsBg = DrawableUtils.createRoundDrawable(0xB3FFEFDF, DensityUtils.dpIntToPx(20));
                goCompleteView.setBackground(tipsBg);
                goCompleteView.setText("已发送");
                goCompleteView.setTextColor(ResourceUtils.parseColorString("#FFBB80"));
                if (animatorSet != null) {
                    animatorSet.cancel();
                }
            }
        } catch (Exception jsonEx) {
            jsonEx.printStackTrace();
        }
    }

    @Override
    public void onRecycle() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    @Override
    public void reportExposure() {
        // Restarts the stored pulse when the item is reported as exposed. A holder that never took
        // the apprentice branch has no set, so nothing starts.
        super.reportExposure();
        if (animatorSet != null) {
            animatorSet.start();
        }
    }

    @Override
    public void reportClick() {
        // Stops the pulse once the click is reported. The set is kept, so a later exposure report
        // can start it again.
        super.reportClick();
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_custom_message_adapter_pupil_task;
    }

    CommonH5View h5View;

}
