/*
 * Renders a face message. bindMessage runs the base bind, then picks a row background and padding
 * from the noble level. It either shows the face line at once or, when the sender's nickname is
 * blank, starts a profile lookup by invite code through UserProfileCallback. showFaceMessage
 * writes the highlighted nickname line and applies the base leading margin with refreshLayout.
 * Only after that does it append a scaled result image for face types 1 to 3, so the image follows
 * the text in the same spanned string.
 */
package com.pelraria.busniess.chat.holder;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.pelraria.busniess.chatroom.utils.ExpressionAnimator;
import com.pelraria.busniess.im.face.EmojiSpanHelper;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.StringUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.image.span.ClickableImageSpan;
import com.xyz.qingtian.R;

import org.json.JSONObject;

public class ChatFaceMsgHolder extends ChatBaseMsgHolder {
    public ChatFaceMsgHolder(View itemView) {
        super(itemView);
    }

    public static ChatFaceMsgHolder create(View itemView) {
        return new ChatFaceMsgHolder(itemView);
    }

    void showFaceMessage(JSONObject customJson, String nickname) {
        try {
            // Read from the accId key only, without the base class's fromAccId fallback.
            String accId = customJson.optString("accId");
            String format = ResourceUtils.getFormattedString(R.string.live_str_send_chat_msg, nickname, "");
            int nameColor = ResourceUtils.getColor(R.color.color_99FFFFFF);
            EmojiSpanHelper.setHighlightText(this.msgText, nickname, nameColor, format, accId, false);
            // Runs before the image is appended. The leading margin it adds is
            // SPAN_INCLUSIVE_INCLUSIVE, so appending at the end extends the margin over the image
            // too.
            refreshLayout();

            int faceType = customJson.optInt("faceType");
            int tag = customJson.optInt("faceResult");
            // Any other faceType, including a missing one that reads as 0, leaves only the text
            // line.
            if (faceType == 1 || faceType == 2 || faceType == 3) {
                int resId = ExpressionAnimator.getExpressionRes(faceType, tag);
                Resources resources = this.msgText.getResources();
                Bitmap imgBitmap = BitmapFactory.decodeResource(resources, resId);
                if (imgBitmap != null) {
                    int width = imgBitmap.getWidth();
                    int height = imgBitmap.getHeight();
                    // Scales each side to 17 dp separately, so the image comes out square whatever
                    // its aspect ratio. A 120x60 bitmap with 17 dp equal to 51 px scales by 0.425
                    // and 0.85 to 51x51.
                    float scaleWidth = (float) DensityUtils.dpIntToPx(17) / width;
                    float scaleHeight = (float) DensityUtils.dpIntToPx(17) / height;
                    Matrix matrix = new Matrix();
                    matrix.postScale(scaleWidth, scaleHeight);
                    imgBitmap = Bitmap.createBitmap(imgBitmap, 0, 0, width, height, matrix, true);
                    // valueOf keeps the existing spans, including the leading margin, on the text
                    // it builds on.
                    SpannableStringBuilder spannableStringBuilder = SpannableStringBuilder.valueOf(this.msgText.getText());
                    // Four placeholder chars, which the image span below covers from length − 4 to
                    // the end.
                    spannableStringBuilder.append("face");
                    ClickableImageSpan imageSpan = new ClickableImageSpan(AppGlobals.getContext(), imgBitmap);
                    spannableStringBuilder.setSpan(imageSpan,
                            spannableStringBuilder.length() - 4,
                            spannableStringBuilder.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    this.msgText.setText(spannableStringBuilder);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindMessage(MessageInfo messageInfo, int position) {
        super.bindMessage(messageInfo, position);
        try {
            // Default padding is 6/3/8/3 dp; the noble backgrounds below replace it with 1.5 dp
            // top and bottom.
            this.itemView.setPadding(DensityUtils.dpIntToPx(6), DensityUtils.dpIntToPx(3), DensityUtils.dpIntToPx(8), DensityUtils.dpIntToPx(3));
            if (!StringUtils2.isBlank(nobleLevel)) {
                // Maps noble levels "6" to "9" onto indices 0 to 3. Any other non-blank level
                // stays -1 and falls through to the default background.
                int level = -1;
                switch (nobleLevel) {
                    case "6":
                        level = 0;
                        break;
                    case "7":
                        level = 1;
                        break;
                    case "8":
                        level = 2;
                        break;
                    case "9":
                        level = 3;
                        break;
                }
                switch (level) {
                    case 0:
                        this.itemView.setBackgroundResource(R.drawable.ic_chat_room_marquis_msg_bg);
                        this.itemView.setPadding(DensityUtils.dpIntToPx(6), DensityUtils.dpToPx(1.5f), DensityUtils.dpIntToPx(8), DensityUtils.dpToPx(1.5f));
                        break;
                    case 1:
                        this.itemView.setBackgroundResource(R.drawable.ic_chat_room_duke_msg_bg);
                        this.itemView.setPadding(DensityUtils.dpIntToPx(6), DensityUtils.dpToPx(1.5f), DensityUtils.dpIntToPx(8), DensityUtils.dpToPx(1.5f));
                        break;
                    case 2:
                        this.itemView.setBackgroundResource(R.drawable.ic_chat_room_king_msg_bg);
                        this.itemView.setPadding(DensityUtils.dpIntToPx(6), DensityUtils.dpToPx(1.5f), DensityUtils.dpIntToPx(8), DensityUtils.dpToPx(1.5f));
                        break;
                    case 3:
                        this.itemView.setBackgroundResource(R.drawable.ic_chat_room_emperor_msg_bg);
                        this.itemView.setPadding(DensityUtils.dpIntToPx(6), DensityUtils.dpToPx(1.5f), DensityUtils.dpIntToPx(8), DensityUtils.dpToPx(1.5f));
                        break;
                    default:
                        this.itemView.setBackgroundResource(R.drawable.live_chat_msg_12px_bg);
                        break;
                }
            } else {
                this.itemView.setBackgroundResource(R.drawable.live_chat_msg_12px_bg);
            }
            // White text is set on every bind because the holder is recycled across rows.
            this.msgText.setTextColor(ResourceUtils.getColor(R.color.white));
            JSONObject customJson = messageInfo.getCustomJson();
            String inviteCode = customJson.optString("fromInviteCode");

            // nickName already includes the fromNickName fallback from the base bind, so the
            // lookup runs only when both keys are blank.
            if (StringUtils2.isBlank(this.nickName)) {
                // On this path this method shows no face line itself; the callback receives the
                // invite code and the custom JSON.
                ImProfileUtils.fetchUserProfileCallBack(inviteCode, new UserProfileCallback(this, inviteCode, customJson));
            } else {
                showFaceMessage(customJson, nickName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
