/*
 * Renders an apprentice task card with up to three task rows built from the message JSON and a
 * goto button handled by PupilTaskCardClickListener. bind rebuilds the rows on every call and then
 * adjusts the surrounding bubble: it hides the unread marker, clears the content background and
 * pads the content layout equally on both sides using a width derived from the screen.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.tencent.imsdk.TIMCustomElem;
import com.xyz.qingtian.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomMessagePupilTaskCardHolder extends CustomMessageEmptyHolder {

    private RelativeLayout taskHoldLayout;
    private LinearLayout taskLayout;
    private TextView gotoView;


    /**
     * Computed once per holder at construction as (screen width − dpIntToPx(300)) / 2. For
     * example, with a 1080px screen and dpIntToPx(300) returning 900, each side gets 90px. A
     * screen narrower than 300dp would give a negative padding.
     */
    private int padding = (ScreenUtils.getScreenWidth(context) - DensityUtils.dpIntToPx(300)) / 2;

    /**
     * Built once per holder and reused on every bind, as is dotBackground. The same dot drawable
     * instance is set on every task row.
     */
    private GradientDrawable goldBackground = DrawableUtils.createGradientDrawable(
        DensityUtils.dpIntToPx(21),
        new int[]{Color.parseColor("#FFFFD700"), Color.parseColor("#FFFF6C00")},
        GradientDrawable.Orientation.LEFT_RIGHT
    );

    private GradientDrawable dotBackground = DrawableUtils.createRoundDrawable(Color.parseColor("#FFFF5757"), DensityUtils.dpIntToPx(6));

    public CustomMessagePupilTaskCardHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initViews() {
        taskHoldLayout = rootView.findViewById(R.id.rl_task_hold);
        taskLayout = rootView.findViewById(R.id.ll_task);
        gotoView = rootView.findViewById(R.id.tv_goto);
    }

    @Override
    public void bind(MessageInfo msg, int position) {
        taskHoldLayout.setBackgroundResource(R.drawable.pupil_task_card_bg);
        gotoView.setBackground(goldBackground);
        if (msg.getTimElem() instanceof TIMCustomElem) {
            JSONObject jsonObject = msg.getCustomJson();
            if (jsonObject != null) {
                JSONArray jsonArray = jsonObject.optJSONArray("taskList");
                // Old rows are removed before new ones are added, so a recycled holder does not
                // pile up rows from earlier messages. If taskList is missing, the layout is left
                // empty.
                taskLayout.removeAllViews();
                if (jsonArray != null) {
                    // The i <= 2 check caps the card at three rows; a list of five tasks yields
                    // rows for indices 0, 1 and 2 only.
                    for (int i = 0; i < jsonArray.length() && i <= 2; i++) {
                        View view = View.inflate(context, R.layout.im_custom_message_pupil_task_card_task, null);
                        String title = jsonArray.optJSONObject(i).optString("title");
                        String coin = jsonArray.optJSONObject(i).optString("coin");
                        View dotView = view.findViewById(R.id.v_dot);
                        TextView titleView = (TextView) view.findViewById(R.id.tv_task_title);
                        TextView coinView = (TextView) view.findViewById(R.id.tv_task_coin);
                        dotView.setBackground(dotBackground);
                        titleView.setText(title);
                        // optString gives an empty string for a missing coin, in which case the
                        // row reads just "+".
                        coinView.setText("+" + coin);
                        taskLayout.addView(view);
                    }
                }
            }
        }
        // The listener and the layout tweaks below run on every bind, whether or not the message
        // carried a custom element.
        gotoView.setOnClickListener(new PupilTaskCardClickListener(this));
        rootView.findViewById(R.id.audio_unread).setVisibility(View.GONE);
        contentLayout.setBackground(null);
        FrameLayout contentLayout = this.contentLayout;
        contentLayout.setPadding(padding, 0, padding, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_custom_message_pupil_task_card;
    }
}
