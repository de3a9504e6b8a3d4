/*
 * Shows prompt messages in the chat list and appends a tappable icon for three msgLiveType values:
 * 50, 51 and 1000. bindMessage stores JSON fields and several ChatRoomState values in fields and
 * sets the plain text. For those three types it then sets a rounded background and calls
 * addIconSpan. addIconSpan scales a drawable and wraps it in a ClickableImageSpan with a listener
 * picked by liveType. It appends the span and reports a view stat coded by getStatCode. joinGroup
 * and onFollowResult read the fields that bindMessage stored, so they rely on it having run first.
 */
package com.pelraria.busniess.chat.holder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.pelraria.app.AppGlobals;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.cloud.setup.JuvenileModeHelper;
import com.pelraria.image.span.ClickableImageSpan;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.link.SpanLinkMovementMethod;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

import org.json.JSONObject;

/**
 * 引导消息ViewHolder
 */
public class ChatGuideMsgHolder extends ChatBaseMsgHolder {

    /**
     * Comes from the last bound message and selects the background, icon, click listener and stat
     * code.
     */
    private int liveType;
    /**
     * Kept so that onFollowResult can reset the text to it, which drops the appended icon.
     */
    private String messageText;
    /**
     * joinGroup sends a request only when both target group fields are non-empty.
     */
    String targetGroupId;
    String targetGroupName;
    String myNickName = "";
    String myAccId = "";
    String myHeadImg = "";
    String myLevel = "";

    public ChatGuideMsgHolder(@NonNull View itemView) {
        super(itemView);
    }

    public static ChatGuideMsgHolder create(View view) {
        return new ChatGuideMsgHolder(view);
    }

    @Override
    public void bindMessage(MessageInfo message, int position) {
        super.bindMessage(message, position);
        try {
            msgText.setTextColor(ResourceUtils.getColor2(R.color.white));
            JSONObject jsonObject = message.getCustomJson();
            liveType = jsonObject.optInt("msgLiveType");
            messageText = jsonObject.optString("msg_text");
            targetGroupId = jsonObject.optString("target_group_id");
            targetGroupName = jsonObject.optString("target_group_name");
            String targetGroupHeadImg = jsonObject.optString("target_group_head_img");
            // Each field holds what its getter returns. myNickName gets the live id, myAccId the
            // anchor's accId2, myHeadImg the room id and myLevel the family group id.
            myNickName = ChatRoomState.getInstance().getLiveId();
            myAccId = ChatRoomState.getInstance().getAccId2();
            myHeadImg = ChatRoomState.getInstance().getRoomId2();
            myLevel = ChatRoomState.getInstance().getFamilyGroupId2();
            // The plain text must be set first, because addIconSpan builds on msgText.getText()
            // and appends after it.
            msgText.setText(messageText);
            msgText.setLineSpacing(DensityUtils.dpIntToPx(4), 1.0f);
            // Only these three types change the background or add an icon. Any other value leaves
            // the text plain.
            if (liveType == 50) {
                itemView.setBackground(DrawableUtils.createRoundDrawable(Color.parseColor("#B3C240FF"), DensityUtils.dpIntToPx(11)));
                addIconSpan(R.drawable.ic_room_user_follow, DensityUtils.dpIntToPx(38));
            } else if (liveType == 51) {
                itemView.setBackground(DrawableUtils.createRoundDrawable(Color.parseColor("#B3C240FF"), DensityUtils.dpIntToPx(11)));
                addIconSpan(R.drawable.ic_room_user_chat, DensityUtils.dpIntToPx(38));
            } else if (liveType == 1000) {
                itemView.setBackground(DrawableUtils.createRoundDrawable(Color.parseColor("#B3C240FF"), DensityUtils.dpIntToPx(11)));
                // The group head goes to GroupHeadTarget, while the icon span below is added in
                // the same call regardless of that load.
                loadGroupHead(targetGroupHeadImg);
                // The join icon is 46dp wide, against 38dp for the other two. All three are 19dp
                // tall.
                addIconSpan(R.drawable.ic_room_join_group, DensityUtils.dpIntToPx(46));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scales the decoded drawable to exactly originWidth by 19dp with a separate factor per axis,
     * ignoring its aspect ratio. For example, a 100x40 bitmap with targets of 114px and 57px gets
     * scales of 1.14 and 1.425. If decodeResource returns null, nothing is appended and no stat is
     * reported.
     */
    private void addIconSpan(@DrawableRes int drawableRes, int originWidth) {
        Bitmap bitmap = BitmapFactory.decodeResource(msgText.getResources(), drawableRes);
        if (bitmap != null) {
            int bmWidth = bitmap.getWidth();
            int bmHeight = bitmap.getHeight();

            float dbWidth = originWidth;
            float dbHeight = DensityUtils.dpIntToPx(19);

            float scaleWidth = dbWidth / bmWidth;
            float scaleHeight = dbHeight / bmHeight;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);

            Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bmWidth, bmHeight, matrix, true);

            ClickableImageSpan imageSpan = new ClickableImageSpan(AppGlobals.getContext(), result);
            if (liveType == 50) {
                imageSpan.setOnClickListener(new GuideFollowClickListener(this));
            } else if (liveType == 51) {
                imageSpan.setOnClickListener(new GuideReportClickListener(this));
            } else if (liveType == 1000) {
                imageSpan.setOnClickListener(new GuideJoinClickListener(this));
            } else {
                imageSpan.setOnClickListener((ClickableImageSpan.ClickListener) null);
            }

            // Copies the current text with its spans and appends a space and a four-character
            // placeholder. The image span covers exactly the placeholder, so start is length minus
            // 4. For example, "Hi" becomes "Hi icon" with the span on 3..7.
            SpannableStringBuilder spannableString = SpannableStringBuilder.valueOf(msgText.getText());
            spannableString.append(" ");
            spannableString.append("icon");
            int start = spannableString.length() - 4;
            int end = spannableString.length();
            spannableString.setSpan(imageSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            msgText.setText(spannableString);
            msgText.setMovementMethod(SpanLinkMovementMethod.getInstance());
            // Sends one view report per appended icon. getStatCode returns "" when no case
            // matches, and that empty code is still sent.
            ViewReporter.reportDetailed(getStatCode(), 3, "", "", null);
        }
    }

    /**
     * Sends a join request for the stored target group with the given notification text. The
     * channel flag is "15" when isTypeSevenOrEight() is true and "13" otherwise, and the result
     * goes to a FamilyJoinCallback that holds this holder.
     */
    void joinGroup(String notification) {
        if (TextUtils.isEmpty(targetGroupId) || TextUtils.isEmpty(targetGroupName)) {
            return;
        }
        String is_channel = ChatRoomState.getInstance().isTypeSevenOrEight() ? "15" : "13";
        FamilyApi.joinGroup(targetGroupId, notification, is_channel, new FamilyJoinCallback(this));
    }

    /**
     * On success it shows a toast, restores the plain text and dispatches event 155 with "1". On
     * failure, if the room state already counts a follow (isFollowed or isFollowFamily), it shows
     * the already-followed toast and also restores the text. Otherwise it only shows the failure
     * toast, and the icon stays.
     */
    void onFollowResult(boolean isFollowSuccess) {
        if (isFollowSuccess) {
            UserErrorToaster.showErrorToast(R.string.live_str_follow_success);
            msgText.setText(messageText);
            EventDispatcher.getInstance().sendEventWithData(155, "1");
        } else {
            if (ChatRoomState.getInstance().isFollowed() || ChatRoomState.getInstance().isFollowFamily()) {
                UserErrorToaster.showErrorToast(R.string.live_str_followed);
                msgText.setText(messageText);
            } else {
                UserErrorToaster.showErrorToast(R.string.live_str_follow_failure);
            }
        }
    }

    /**
     * An empty URL loads nothing. The target is 20dp square.
     */
    private void loadGroupHead(String headImgUrl) {
        if (TextUtils.isEmpty(headImgUrl)) {
            return;
        }
        ImageLoader.loadBitmapTarget(msgText.getContext(), headImgUrl, new GroupHeadTarget(this, DensityUtils.dpIntToPx(20), DensityUtils.dpIntToPx(20)));
    }

    /**
     * Picks a code from liveType and the room's live type. The checks run in the order one, two,
     * four, three, five, and the first true one wins. Type 1000 gets a code only when the sub live
     * type is "9" and juvenile mode is on: "193" for type three or five, "192" for seven or eight.
     * Anything else gives "".
     */
    final String getStatCode() {
        if (liveType == 50) {
            if (ChatRoomState.getInstance().isTypeOneLive()) {
                return "64";
            }
            if (ChatRoomState.getInstance().isTypeTwoLive()) {
                return "65";
            }
            if (ChatRoomState.getInstance().isTypeFourLive()) {
                return "66";
            }
            if (ChatRoomState.getInstance().isTypeThreeLive()) {
                return "67";
            }
            if (ChatRoomState.getInstance().isTypeFiveLive()) {
                return "68";
            }
        } else if (liveType == 51) {
            if (ChatRoomState.getInstance().isTypeOneLive()) {
                return "69";
            }
            if (ChatRoomState.getInstance().isTypeTwoLive()) {
                return "70";
            }
            if (ChatRoomState.getInstance().isTypeFourLive()) {
                return "71";
            }
            if (ChatRoomState.getInstance().isTypeThreeLive()) {
                return "72";
            }
            if (ChatRoomState.getInstance().isTypeFiveLive()) {
                return "73";
            }
        } else if (liveType == 1000 && TextUtils.equals(ChatRoomState.getInstance().getSubLiveType2(), "9") && JuvenileModeHelper.isJuvenileMode()) {
            if (ChatRoomState.getInstance().isTypeThreeLive() || ChatRoomState.getInstance().isTypeFiveLive()) {
                return "193";
            } else if (ChatRoomState.getInstance().isTypeSevenLive() || ChatRoomState.getInstance().isTypeEightLive()) {
                return "192";
            }
        }
        return "";
    }

}
