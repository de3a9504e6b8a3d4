/*
 * Draws an airdrop message card whose margins mirror for sent and received messages. Its icon,
 * background and state text come from the airdrop type in the message JSON and from the message's
 * custom integer status. Tapping the card passes the airdrop id, type, message and sender details
 * to AirdropClickListener.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.drawable.DrawableUtils;
import com.tencent.imsdk.TIMCustomElem;
import com.xyz.qingtian.R;

import org.json.JSONObject;

/**
 * 空投消息Item
 */

public class CustomMessageAirdropsHolder extends MessageContentHolder {
    LinearLayout airdropsContent;
    private TextView titleText;
    TextView stateText;
    ImageView iconImage;
    /**
     * Both backgrounds are built once per holder with 10dp corners. The dimmed one is a partly
     * transparent copy of the same colour, used for any finished status.
     */
    private GradientDrawable normalBackground;
    GradientDrawable dimmedBackground;
    /**
     * Holds the status read in the last bindContent call.
     */
    int messageStatus;

    public CustomMessageAirdropsHolder(View itemView) {
        super(itemView);
        normalBackground = DrawableUtils.createSolidDrawable(Color.parseColor("#F3B144"), DensityUtils.dpIntToPx(10));
        dimmedBackground = DrawableUtils.createSolidDrawable(Color.parseColor("#66F3B144"), DensityUtils.dpIntToPx(10));
    }

    /**
     * Drops the normal bubble background, then mutates the existing layout parameters in place.
     * Both branches assign the same set of fields, so a recycled view that switches sides gets
     * every value overwritten.
     */
    @Override
    void bindContent(MessageInfo msg, int pos) {
        contentLayout.setBackgroundColor(ResourceUtils.getColor2(R.color.transparent));
        contentLayout.setPadding(DensityUtils.dpIntToPx(3), DensityUtils.dpIntToPx(6), DensityUtils.dpIntToPx(3), 0);
        airdropsContent.setPadding(0, 0, 0, 0);
        FrameLayout.LayoutParams parentParams = (FrameLayout.LayoutParams) airdropsContent.getLayoutParams();
        FrameLayout.LayoutParams iconParams = (FrameLayout.LayoutParams) iconImage.getLayoutParams();
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) titleText.getLayoutParams();
        LinearLayout.LayoutParams stateParams = (LinearLayout.LayoutParams) stateText.getLayoutParams();
        // Sent cards get a 22dp left gap, a 31dp text indent and a left icon; received cards get a
        // 22dp right gap, a 15dp indent and a right icon.
        if (msg.isSelf()){
            parentParams.leftMargin = DensityUtils.dpIntToPx(22);
            parentParams.rightMargin = DensityUtils.dpIntToPx(0);
            titleParams.leftMargin = DensityUtils.dpIntToPx(31);
            stateParams.leftMargin = DensityUtils.dpIntToPx(31);
            iconParams.gravity = Gravity.LEFT;
        }else {
            parentParams.leftMargin = DensityUtils.dpIntToPx(0);
            parentParams.rightMargin = DensityUtils.dpIntToPx(22);
            titleParams.leftMargin = DensityUtils.dpIntToPx(15);
            stateParams.leftMargin = DensityUtils.dpIntToPx(15);
            iconParams.gravity = Gravity.RIGHT;
        }
        String airdropsTitle = "";
        // Only custom elements fill in the content and the click listener; other elements just get
        // the layout changes above.
        if (msg.getTimElem() instanceof TIMCustomElem) {
            JSONObject jsonObject = msg.getContentJson();
            String airdropsId=jsonObject.optString("airdropsId");
            airdropsTitle = jsonObject.optString("airdropsTitle");
            titleText.setText(airdropsTitle);
            int airdropsType=jsonObject.optInt("airdropsType");
            jsonObject.optInt("activeTime");
            jsonObject.optInt("invalidTime");
            messageStatus = msg.getCustomInt();
            // Types 1 and 2 show their invalid icon once the status is 1 or more; any other type
            // keeps the luxury icon. For example, type 2 with status 0 shows the super icon.
            int resImg=R.drawable.ic_small_luxury_airdrops;
            if(airdropsType==1){
                if(messageStatus>=1){
                    resImg=R.drawable.ic_small_luxury_airdrops_invalid;
                }
            }else if(airdropsType==2){
                if(messageStatus<1){
                    resImg=R.drawable.ic_small_super_airdrops;
                }else {
                    resImg=R.drawable.ic_small_super_airdrops_invalid;
                }
            }
            // Status 1, 2 and 3 each show their own finished text on the dimmed background. Any
            // other value, such as 0, shows the normal background and the click-to-receive text.
            if (messageStatus == 1) {
                airdropsContent.setBackground(dimmedBackground);
                stateText.setText(ResourceUtils.getResourceString(R.string.red_package_receive_yes));
            } else if (messageStatus == 2) {
                airdropsContent.setBackground(dimmedBackground);
                stateText.setText(ResourceUtils.getResourceString(R.string.red_package_overdue));
            } else if(messageStatus == 3){
                airdropsContent.setBackground(dimmedBackground);
                stateText.setText(ResourceUtils.getResourceString(R.string.red_package_receive_complete));
            }else {
                airdropsContent.setBackground(normalBackground);
                stateText.setText(ResourceUtils.getResourceString(R.string.red_package_click_receive));
            }
            iconImage.setImageResource(resImg);
            final String fromAccid = jsonObject.optString("fromAccId");
            final String fromNickName = jsonObject.optString("fromNickName");
            final String fromHeadImg = jsonObject.optString("fromHeadImg");
            contentLayout.setOnClickListener(new AirdropClickListener(this, airdropsId,msg,airdropsType
                    ,fromAccid,fromNickName,fromHeadImg));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_custom_message_adapter_airdrops;
    }

    @Override
    public void initViews() {
        airdropsContent = itemView.findViewById(R.id.ll_airdrops_content);
        iconImage = itemView.findViewById(R.id.iv_red_package);
        titleText = itemView.findViewById(R.id.tv_red_package_title);
        stateText = itemView.findViewById(R.id.tv_red_package_state);
    }
}
