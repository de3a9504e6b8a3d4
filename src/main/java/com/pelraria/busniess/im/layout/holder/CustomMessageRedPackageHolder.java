/*
 * Renders a red packet chat message whose look depends on a state code stored on the message.
 * bindContent uses the message's custom int to choose a grey or red background, a state label and
 * an icon: 1, 2 and 3 are grey states and anything else is the active card. It then reads the
 * title, type and sender fields from the custom JSON and installs a RedPackageClickListener.
 * handleStatus maps a status code string to those same custom int values and writes the value back
 * onto the message. It opens RedPacketDetailActivity only when the hasClicked flag is set.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.redpacket.activity.RedPacketDetailActivity;
import com.pelraria.common.drawable.DrawableUtils;
import com.tencent.imsdk.TIMCustomElem;
import com.xyz.qingtian.R;

import org.json.JSONObject;

public class CustomMessageRedPackageHolder extends MessageContentHolder {

    ImageView iconView;
    private TextView titleView;
    private TextView descView;
    private TextView stateView;

    /**
     * Both backgrounds use a 10dp radius. They are built once per holder and reused by bindContent
     * and handleStatus.
     */
    private GradientDrawable redBackground = DrawableUtils.createRoundDrawable(Color.parseColor("#F35543"), DensityUtils.dpIntToPx(10));
    GradientDrawable grayBackground = DrawableUtils.createRoundDrawable(Color.parseColor("#66F35543"), DensityUtils.dpIntToPx(10));

    public CustomMessageRedPackageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initViews() {
        iconView = rootView.findViewById(R.id.iv_red_package);
        titleView = rootView.findViewById(R.id.tv_red_package_title);
        descView = rootView.findViewById(R.id.tv_red_package_desc);
        stateView = rootView.findViewById(R.id.tv_red_package_state);
    }

    @Override
    void bindContent(MessageInfo msg, final int position) {
        // Only RelativeLayout and LinearLayout parents get the 7dp top margin; any other layout
        // params type leaves the margin untouched.
        if (contentLayout2.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) contentLayout2.getLayoutParams()).topMargin = DensityUtils.dpIntToPx(7);
        } else if (contentLayout2.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) contentLayout2.getLayoutParams()).topMargin = DensityUtils.dpIntToPx(7);
        }
        contentLayout.setPadding(0, 0, 0, 0);
        // States 1, 2 and 3 differ only in their label text. Any other value, including 0, draws
        // the red card with no label and the active icon.
        if (msg.getCustomInt() == 1) {
            contentLayout.setBackground(grayBackground);
            stateView.setText(ResourceUtils.getResourceString(R.string.red_package_receive_yes));
            stateView.setVisibility(View.VISIBLE);
            iconView.setImageResource(R.drawable.ic_small_red_package_invalid);
        } else if (msg.getCustomInt() == 2) {
            contentLayout.setBackground(grayBackground);
            stateView.setText(ResourceUtils.getResourceString(R.string.red_package_overdue));
            stateView.setVisibility(View.VISIBLE);
            iconView.setImageResource(R.drawable.ic_small_red_package_invalid);
        } else if (msg.getCustomInt() == 3) {
            contentLayout.setBackground(grayBackground);
            stateView.setText(ResourceUtils.getResourceString(R.string.red_package_receive_complete));
            stateView.setVisibility(View.VISIBLE);
            iconView.setImageResource(R.drawable.ic_small_red_package_invalid);
        } else {
            contentLayout.setBackground(redBackground);
            stateView.setVisibility(View.GONE);
            iconView.setImageResource(R.drawable.ic_small_red_package);
        }
        // The cast requires contentLayout's params to be FrameLayout params, and any other type
        // throws ClassCastException. The 5dp margin goes on the right for the user's own messages
        // and on the left otherwise.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
        if (msg.isSelf()) {
            layoutParams.rightMargin = DensityUtils.dpIntToPx(5);
            layoutParams.leftMargin = 0;
        } else {
            layoutParams.leftMargin = DensityUtils.dpIntToPx(5);
            layoutParams.rightMargin = 0;
        }

        if (msg.getTimElem() instanceof TIMCustomElem) {
            JSONObject jsonObject = msg.getCustomJson();
            // With no JSON, the method returns before setting the title, the description or a
            // click listener.
            if (jsonObject == null) {
                return;
            }

            String title = jsonObject.optString("redPackageTitle");
            titleView.setText(title);

            // optInt returns 0 when the key is missing, so such messages get the
            // red_package_common text. A value of 2 gets red_package_luck, and every other number
            // gets red_package_word.
            int type = jsonObject.optInt("redPackageType");
            if (type == 2) {
                descView.setText(ResourceUtils.getResourceString(R.string.red_package_luck));
            } else if (type == 0) {
                descView.setText(ResourceUtils.getResourceString(R.string.red_package_common));
            } else {
                descView.setText(ResourceUtils.getResourceString(R.string.red_package_word));
            }

            String redId = jsonObject.optString("redPacketId");
            String fromAccId = jsonObject.optString("fromAccId");
            String fromNickName = jsonObject.optString("fromNickName");
            String fromHeadImg = jsonObject.optString("fromHeadImg");

            // The listener receives this holder and the values read above, and it replaces the
            // previous listener on each bind that reaches this line.
            contentLayout.setOnClickListener(new RedPackageClickListener(this, redId, msg, fromAccId, fromNickName, type, title, fromHeadImg));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_custom_message_adapter_red_package;
    }


    /**
     * Maps a status code to the stored state: "103" sets 2 (red_package_overdue), "104" sets 1
     * (red_package_receive_yes) and "102" sets 3 (red_package_receive_complete). These are the
     * values bindContent reads, and any other code changes nothing. For example, handleStatus(msg,
     * "104", id, true, type) greys the card, labels it received and starts the detail activity.
     */
    final void handleStatus(MessageInfo msg, String code, String id, boolean hasClicked, int type) {
        if (TextUtils.equals("103", code)) {
            stateView.setVisibility(View.VISIBLE);
            contentLayout.setBackground(grayBackground);
            // Writing the state onto the message keeps it across recycling, because bindContent
            // rebuilds the card from getCustomInt.
            msg.setCustomInt(2);
            stateView.setText(ResourceUtils.getResourceString(R.string.red_package_overdue));
            if (hasClicked) {
                RedPacketDetailActivity.start(itemView.getContext(), id, type);
            }
        } else if (TextUtils.equals("104", code)) {
            stateView.setVisibility(View.VISIBLE);
            contentLayout.setBackground(grayBackground);
            msg.setCustomInt(1);
            stateView.setText(ResourceUtils.getResourceString(R.string.red_package_receive_yes));
            if (hasClicked) {
                RedPacketDetailActivity.start(itemView.getContext(), id, type);
            }
        } else if (TextUtils.equals("102", code)) {
            stateView.setVisibility(View.VISIBLE);
            contentLayout.setBackground(grayBackground);
            msg.setCustomInt(3);
            stateView.setText(ResourceUtils.getResourceString(R.string.red_package_receive_complete));
            if (hasClicked) {
                RedPacketDetailActivity.start(itemView.getContext(), id, type);
            }
        }
    }
}
