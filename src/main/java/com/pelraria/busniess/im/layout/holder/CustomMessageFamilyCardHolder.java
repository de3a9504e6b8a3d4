/*
 * Renders a family invitation card from a custom message. bindContent sets margins and the bubble
 * background by sender side, and sets the action button's style and text. It then reads the family
 * id, name and image from the payload, and parses a JSON array string of recommended members into
 * at most five small user views. The groupId field is shared state: bindContent writes it, and
 * openFamilyHome reads whatever the most recent bind stored. Both click listeners are handed this
 * holder and the message. View events are reported on every bind, and again when the family page
 * is opened.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.family.activity.FamilyHomePageActivity;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.account.im.AccountManager;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.family.api.FamilyApi;
import com.tencent.imsdk.TIMCustomElem;
import com.xyz.qingtian.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 家族卡片邀请
 */
public class CustomMessageFamilyCardHolder extends MessageContentHolder {

    private ImageView iconView;
    private View lineView;
    private TextView titleText;
    private TextView desText;
    private LinearLayout userLayout;
    private TextView gotoText;
    /**
     * Both backgrounds are built once per holder and reused on each bind, with a 20dp radius. The
     * sent background repeats one colour, so its gradient is flat.
     */
    private GradientDrawable joinBackground = DrawableUtils.createGradient(DensityUtils.dpIntToPx(20), new int[]{Color.parseColor("#FFC067F6"), Color.parseColor("#FF8D57FC")}, GradientDrawable.Orientation.LEFT_RIGHT);
    private GradientDrawable sentBackground = DrawableUtils.createGradient(DensityUtils.dpIntToPx(20), new int[]{Color.parseColor("#FFE2E3E4"), Color.parseColor("#FFE2E3E4")}, GradientDrawable.Orientation.LEFT_RIGHT);

    /**
     * This field is written in bindContent and read in openFamilyHome; it stays unchanged when the
     * payload cannot be read.
     */
    private String groupId;

    public CustomMessageFamilyCardHolder(View itemView) {
        super(itemView);
    }

    @Override
    void bindContent(MessageInfo msg, int position) {
        if (contentLayout2.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams contentLayoutParam = (RelativeLayout.LayoutParams) contentLayout2.getLayoutParams();
            contentLayoutParam.topMargin = DensityUtils.dpIntToPx(7);
        } else if (contentLayout2.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams contentLayoutParam = (LinearLayout.LayoutParams) contentLayout2.getLayoutParams();
            contentLayoutParam.topMargin = DensityUtils.dpIntToPx(7);
        }
        // Padding is cleared so the card's own margins below control all spacing inside the
        // bubble.
        contentLayout.setPadding(0, 0, 0, 0);
        // These casts require the layout to give a FrameLayout parent for contentLayout and a
        // RelativeLayout parent for the inner views; any other parent throws ClassCastException.
        FrameLayout.LayoutParams containerLayoutParam = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
        RelativeLayout.LayoutParams iconParam = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
        RelativeLayout.LayoutParams lineParam = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
        RelativeLayout.LayoutParams desParam = (RelativeLayout.LayoutParams) desText.getLayoutParams();
        RelativeLayout.LayoutParams containerLayoutParam2 = (RelativeLayout.LayoutParams) userLayout.getLayoutParams();
        // The inner left margin is 17dp for received cards and 12dp for own cards. For example, an
        // own card puts 12dp before the icon, description and member row, and on both sides of the
        // line.
        int margin = 17;
        if (msg.isSelf()) {
            // The bubble sits 2dp from the sender's side, and the opposite margin is reset to 0
            // because holders are rebound.
            containerLayoutParam.rightMargin = DensityUtils.dpIntToPx(2);
            containerLayoutParam.leftMargin = 0;
            margin = 12;
        } else {
            containerLayoutParam.leftMargin = DensityUtils.dpIntToPx(2);
            containerLayoutParam.rightMargin = 0;
        }
        iconParam.leftMargin = DensityUtils.dpIntToPx(margin);
        lineParam.leftMargin = DensityUtils.dpIntToPx(margin);
        lineParam.rightMargin = DensityUtils.dpIntToPx(margin);
        desParam.leftMargin = DensityUtils.dpIntToPx(margin);
        containerLayoutParam2.leftMargin = DensityUtils.dpIntToPx(margin);
        contentLayout.setBackgroundResource(msg.isSelf() ? R.drawable.ic_chat_msg_right_white_card_bg : R.drawable.ic_chat_msg_left_white_card_bg);
        // Own cards show the grey sent state. Received cards show the gradient join button and
        // report a view event on every bind.
        if (msg.isSelf()) {
            gotoText.setBackground(sentBackground);
            gotoText.setText("已发送邀请");
        } else {
            gotoText.setBackground(joinBackground);
            gotoText.setText("申请加入");
            ViewReporter.reportSimple("211", 3);
        }
        // When the element is not custom or the JSON is null, the title, icon and member row keep
        // their earlier content. The button and listeners below are still set.
        if (msg.getTimElem() instanceof TIMCustomElem) {
            JSONObject jsonObject = msg.getCustomJson();
            if (jsonObject != null) {
                // optString gives an empty string for a missing key, so groupId becomes empty
                // rather than null.
                groupId = jsonObject.optString("familyGroupId");
                String familyGroupImg = jsonObject.optString("familyGroupImg");
                String familyGroupName = jsonObject.optString("familyGroupName");
                ImageLoader.loadRoundedCorners(context, iconView, familyGroupImg, DensityUtils.dpIntToPx(10));
                titleText.setText(familyGroupName);
                // recomandMembers holds the array as a JSON string. A parse failure is printed and
                // leaves the array null, which hides the description and member row.
                String recomandMembers = jsonObject.optString("recomandMembers");
                JSONArray recomandMemberArray = null;
                try {
                    recomandMemberArray = new JSONArray(recomandMembers);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                // Old member views are removed first so that rebinding does not add them twice.
                userLayout.removeAllViews();
                if (recomandMemberArray == null || recomandMemberArray.length() <= 0) {
                    desText.setVisibility(View.GONE);
                    userLayout.setVisibility(View.GONE);
                } else {
                    desText.setVisibility(View.VISIBLE);
                    userLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < recomandMemberArray.length(); i++) {
                        // Only indexes 0 to 4 are inflated, so at most five members show; the loop
                        // still runs over the rest without adding anything.
                        if (i <= 4) {
                            View view = View.inflate(context, R.layout.im_custom_message_family_card_user, null);
                            String headImg = recomandMemberArray.optJSONObject(i).optString("headImg");
                            String nikeName = recomandMemberArray.optJSONObject(i).optString("nikeName");
                            String sex = recomandMemberArray.optJSONObject(i).optString("sex");
                            String age = recomandMemberArray.optJSONObject(i).optString("age");
                            ImageView userAvatar = view.findViewById(R.id.iv_user_avatar);
                            TextView ageText = view.findViewById(R.id.tv_user_age);
                            TextView nickText = view.findViewById(R.id.iv_user_nick);
                            ImageLoader.loadCircle(context, userAvatar, headImg);
                            // Only sex "1" gets the boy badge; any other value, including an empty
                            // one, gets the girl badge.
                            ageText.setBackgroundResource(TextUtils.equals("1", sex) ? R.drawable.icon_user_gender_boy : R.drawable.icon_user_gender_girl);
                            ageText.setText(age);
                            nickText.setText(nikeName);
                            userLayout.addView(view);
                            // The params are read after addView because a view inflated with a
                            // null parent has none until the LinearLayout assigns them. Each
                            // member is 36dp wide, with a 14dp gap before every one but the first.
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
                            lp.width = DensityUtils.dpIntToPx(36);
                            if (i != 0) {
                                lp.leftMargin = DensityUtils.dpIntToPx(14);
                            }
                        }
                    }
                }
            }
        }
        // New listeners replace the old ones on each bind.
        gotoText.setOnClickListener(new FamilyCardClickListener(this, msg));
        contentLayout.setOnClickListener(new FamilyCardDetailClickListener(this, msg));
        ViewReporter.reportSimple("173", 3);
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_custom_message_family_card;
    }

    @Override
    public void initViews() {
        iconView = itemView.findViewById(R.id.iv_icon);
        lineView = itemView.findViewById(R.id.v_line);
        titleText = itemView.findViewById(R.id.tv_title);
        desText = itemView.findViewById(R.id.tv_des);
        userLayout = itemView.findViewById(R.id.ll_user);
        gotoText = itemView.findViewById(R.id.tv_goto);

    }

    /**
     * When the flag is false, a join request is sent first with a reason built from the user's
     * nickname. In both cases the family home page then opens with groupId under key_group_id, and
     * the open is reported.
     */
    void openFamilyHome(boolean isShenqing) {
        if (!isShenqing) {
            ViewReporter.reportSimple("211", 1);
            FamilyApi.joinGroup(groupId, ResourceUtils.getFormattedString(R.string.family_join_reason,
                    AccountManager.getInstance(context).getNickName()), "16", new FamilyJoinCallback(this));
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_group_id", groupId);
        ActivityNavigator.start(context, FamilyHomePageActivity.class, bundle);
        ViewReporter.reportSimple("173", 1);
    }
}
