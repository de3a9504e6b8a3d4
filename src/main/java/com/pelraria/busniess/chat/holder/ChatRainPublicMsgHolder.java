/*
 * Binds a red-packet summary message. A header line names the sender and the number of receivers,
 * and one bold TextView is added per entry in the payload's data array. Each receiver line links
 * the receiver's name to their account and colours the coin amount gold. The container is emptied
 * on each bind, so a reused holder shows only the current message's receivers.
 */
package com.pelraria.busniess.chat.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.text.link.LinkSpan;
import com.pelraria.link.SpanLinkMovementMethod;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.xyz.qingtian.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatRainPublicMsgHolder extends ChatBaseMsgHolder {

    /**
     * Holds one dynamically created line per receiver; it is rebuilt from scratch on every bind.
     */
    private LinearLayout messageContainer;

    public ChatRainPublicMsgHolder(View view) {
        super(view);
        messageContainer = view.findViewById(R.id.ll_root_msg);
    }

    public static ChatRainPublicMsgHolder create(View v) {
        return new ChatRainPublicMsgHolder(v);
    }

    @Override
    public void bindMessage(MessageInfo messageInfo, int position) {
        super.bindMessage(messageInfo, position);
        try {
            msgText.setTextColor(ResourceUtils.getColor2(R.color.white));
            JSONObject jsonObject = messageInfo.getCustomJson();
            // If data is missing, optJSONArray gives null and length() throws. The catch then
            // leaves only the white text colour applied.
            JSONArray jsonArray = jsonObject.optJSONArray("data");

            int length = jsonArray.length();

            String fromAccId = jsonObject.optString("fromAccId");
            String fromNickName = jsonObject.optString("fromNickName");
            // The receiver count is the array length; for example, three entries put 3 into the
            // template.
            String publicTips = String.format(ResourceUtils.getResourceString(R.string.red_packet_public), fromNickName, length);

            SpannableStringBuilder publicSp = new SpannableStringBuilder(publicTips);

            // Only the first occurrence of the sender's name is linked; if it is not found, no
            // link is added.
            int position2 = publicTips.indexOf(fromNickName);
            if (position2 >= 0) {
                publicSp.setSpan(new LinkSpan(fromAccId, ResourceUtils.getColor2(R.color.color_99FFFFFF)), position2, position2 + fromNickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            msgText.setText(publicSp);
            msgText.setMovementMethod(SpanLinkMovementMethod.getInstance());

            // Without this, lines from a previously bound message would pile up in the recycled
            // container.
            messageContainer.removeAllViews();

            Context context = messageContainer.getContext();
            // Converted once outside the loop: a 5 dp top margin for each line and 2 dp of extra
            // line spacing.
            int marginTop = DensityUtils.dpIntToPx(5);
            int lineSpace = DensityUtils.dpIntToPx(2);

            // One line per receiver of the red packet
            for (int i = 0; i < length; i++) {
                JSONObject receiverJson = jsonArray.optJSONObject(i);

                TextView titleView = new TextView(context);
                titleView.setTextColor(ResourceUtils.getColor2(R.color.white));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                params.setMargins(0, marginTop, 0, 0);
                titleView.setLayoutParams(params);

                String nickName = receiverJson.optString("nickName");
                String accId = receiverJson.optString("accId");

                // The unit suffix is appended to the number, so the gold span below covers both,
                // for example the number 50 followed by the unit.
                String coinNumStr = receiverJson.optString("coinNum") + ResourceUtils.getResourceString(R.string.coin_rain_coin);
                String tipStr = String.format(ResourceUtils.getResourceString(R.string.red_packet_success_tips), nickName, coinNumStr);

                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tipStr);

                // As with the header, only the first match of the receiver's name is linked, and a
                // missing match is skipped.
                int nickPosition = tipStr.indexOf(nickName);
                if (nickPosition >= 0) {
                    spannableStringBuilder.setSpan(new LinkSpan(accId, ResourceUtils.getColor2(R.color.color_99FFFFFF)), nickPosition, nickPosition + nickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                int coinPosition = tipStr.indexOf(coinNumStr);
                if (coinPosition >= 0) {
                    spannableStringBuilder.setSpan(
                            new ForegroundColorSpan(Color.parseColor("#FFE491")),
                            coinPosition, coinPosition + coinNumStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                titleView.setText(spannableStringBuilder);
                titleView.setLineSpacing(lineSpace, 1.0f);
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                titleView.setMovementMethod(SpanLinkMovementMethod.getInstance());
                // Lines are appended in array order, so the display order follows the payload.
                messageContainer.addView(titleView);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
