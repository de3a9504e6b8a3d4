/*
 * Shows a task-invitation card in chat with an icon, a description whose bracketed place name is
 * coloured purple, and a join button for received messages only. bind runs the parent bind first,
 * then overrides its unread marker, background and padding, and chooses the text and icon from the
 * JSON msgType, 31 or 32. fetchInviteData posts the given type to the auction live API and passes
 * the reply through LiveRoomJoinCallback to the caller's callback.
 */
package com.pelraria.busniess.im.layout.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.app.UrlConfig;
import com.pelraria.busniess.im.face.EmojiTextHelper;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.app.AppGlobals;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.callback.RequestCallback;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.net.HttpClient;
import com.xyz.qingtian.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CustomMessageTaskInviteHolder extends CustomMessageEmptyHolder {

    private RelativeLayout cardLayout;
    private ImageView iconView;
    private TextView descView;
    private TextView joinView;

    /**
     * Defaults to 34dp; initViews replaces it when the screen leaves positive room around a 280dp
     * card.
     */
    private int horizontalPadding = DensityUtils.dpIntToPx(34);

    public CustomMessageTaskInviteHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_custom_message_task_invite;
    }

    @Override
    public void initViews() {
        cardLayout = rootView.findViewById(R.id.rl_card);
        iconView = rootView.findViewById(R.id.iv_task_icon);
        descView = rootView.findViewById(R.id.tv_task_des);
        joinView = rootView.findViewById(R.id.tv_task_join);

        GradientDrawable cardBg = DrawableUtils.createSolidRoundRect(Color.WHITE, DensityUtils.dpIntToPx(6));
        GradientDrawable btnBg = DrawableUtils.createGradientRoundRect(
                DensityUtils.dpIntToPx(20),
                new int[]{
                        Color.parseColor("#FF308C"),
                        Color.parseColor("#FF6FB0")
                },
                GradientDrawable.Orientation.LEFT_RIGHT
        );

        cardLayout.setBackground(cardBg);
        joinView.setBackground(btnBg);

        // Half the leftover screen width centres a 280dp-wide card. For example, a 1080px screen
        // at density 3 gives (1080 - 840) / 2 = 120px. On a screen narrower than 280dp the result
        // is 0 or negative, and the 34dp default is kept.
        int spaceWidth = (ScreenUtils.getScreenWidth(AppGlobals.getContext()) - DensityUtils
                .dpIntToPx(280)) / 2;
        if (spaceWidth > 0) {
            horizontalPadding = spaceWidth;
        }
    }

    @Override
    public void bind(MessageInfo msg, int position) {
        // The parent bind runs first so that the background, padding and visibility set below
        // override whatever it applied.
        super.bind(msg, position);
        this.rootView.findViewById(R.id.audio_unread).setVisibility(View.GONE);
        this.contentLayout.setBackground(null);
        // The same left padding is used for both directions, so the card sits centred on either
        // side.
        this.contentLayout.setPadding(this.horizontalPadding, 0, 0, 0);

        ViewGroup.LayoutParams layoutParams = this.cardLayout.getLayoutParams();
        // Own messages hide the join button and shrink the card to 75dp; received messages show it
        // at 123dp.
        if (msg.isSelf()) {
            this.joinView.setVisibility(View.GONE);
            layoutParams.height = DensityUtils.dpIntToPx(75);
        } else {
            this.joinView.setVisibility(View.VISIBLE);
            layoutParams.height = DensityUtils.dpIntToPx(123);
        }

        SpannableStringBuilder descText;
        JSONObject json = msg.getCustomJson();
        if (json != null) {
            // optInt falls back to 0, and any type other than 31 or 32 leaves the icon and text as
            // the previous bind set them.
            int msgType = json.optInt("msgType", 0);
            if (msgType == 31) {
                if (msg.isSelf()) {
                    descText = new SpannableStringBuilder("已向对方发送邀请，一起去【拍卖厅】拍卖知己。拍卖成功后即可获得奖励哟～");
                } else {
                    descText = new SpannableStringBuilder("对方向你发送邀请，一起去【拍卖厅】拍卖知己。拍卖成功后即可获得奖励哟～");
                }
                // Offsets 12 to 17 cover the bracketed place name in both variants, since each
                // starts with the same 12-character lead-in and the name with its brackets is 5
                // characters.
                descText.setSpan(new ForegroundColorSpan(ResourceUtils
                        .parseColorString("#8D57FC")), 12, 17, Spanned
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                ImageLoader.loadResourceInto(this.rootView.getContext(), iconView, R.drawable.im_task_invite_fun);
                descView.setText(descText);
            } else if (msgType == 32) {
                ImageLoader.loadResourceInto(this.rootView.getContext(), iconView, R.drawable.im_task_invite_date);
                if (msg.isSelf()) {
                    descText = new SpannableStringBuilder("已向对方发送邀请，一起去[爱心]心动厅[爱心]组队游戏。组队成功即可获得奖励哟～");
                } else {
                    descText = new SpannableStringBuilder("对方向你发送邀请，一起去[爱心]心动厅[爱心]组队游戏。组队成功即可获得奖励哟～");
                }
                // These offsets index the raw string with the bracketed emoji tag still present;
                // 16 is the 12-character lead-in plus the 4-character tag.
                descText.setSpan(new ForegroundColorSpan(ResourceUtils
                        .parseColorString("#8D57FC")), 16, 21, Spanned
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                descView.setText(descText);
                EmojiTextHelper.setEmojiText(descView, descText, false);
            }
        }
        // The listener receives the JSON as read, which is null when the message has no custom
        // JSON.
        this.joinView.setOnClickListener(new TaskInviteClickListener(this, json));
    }

    /**
     * Builds a one-entry body mapping "type" to the given value and posts it as JSON; context and
     * callback are handed to LiveRoomJoinCallback, which receives the response.
     */
    public static void fetchInviteData(Context context, String value, RequestCallback<String> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("type", value);
        HttpClient.postJsonRequest(UrlConfig.oneAuctionLiveApi, map, new LiveRoomJoinCallback(context,
                callback));
    }
}
