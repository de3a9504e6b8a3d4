/*
 * Renders a shared live-room invite inside a chat bubble placed on the sender's side. bindContent
 * reads the custom element's payload as a string-to-string JSON map and takes the cover URL and
 * the live ID from it. It sets fixed title and join texts, loads the cover and attaches a click
 * listener that opens the room. The payload is parsed again on every bind.
 */
package com.pelraria.busniess.im.layout.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.app.AppGlobals;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.xyz.qingtian.R;

import java.util.HashMap;

public class CustomMessageLiveRoomShareHolder extends MessageContentHolder {

    private TextView titleText;
    private ImageView coverImage;
    private TextView joinText;

    public CustomMessageLiveRoomShareHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initViews() {
        titleText = rootView.findViewById(R.id.tv_body_content);
        coverImage = rootView.findViewById(R.id.rciv_body_cover);
        joinText = rootView.findViewById(R.id.tv_join_in);
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_custom_message_adapter_family_chat_created;
    }

    @Override
    void bindContent(MessageInfo msg, int position) {
        if (msg.isSelf()) {
            contentLayout.setBackgroundResource(R.drawable.ic_share_msg_right);
        } else {
            contentLayout.setBackgroundResource(R.drawable.ic_share_msg_left);
        }

        // The 7dp top margin is applied only for RelativeLayout or LinearLayout params. Any other
        // type is left unchanged.
        if (contentLayout2.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout2.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dpIntToPx(7);
        } else if (contentLayout2.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentLayout2.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dpIntToPx(7);
        }

        try {
            TIMElem elem = msg.getTimElem();
            if (elem instanceof TIMCustomElem) {
                TIMCustomElem customElem = (TIMCustomElem) elem;
                // The bytes are decoded with the platform default charset, which is UTF-8 on
                // Android.
                String data = new String(customElem.getData());
                if (TextUtils.isEmpty(data)) {
                    // An empty payload or a map that fails to parse ends the bind before any text
                    // is set.
                    return;
                }

                HashMap<String, String> json = JsonUtils.parseStringMap(data);
                if (json == null) {
                    return;
                }

                String cover = json.get("key_family_cover");
                String id = json.get("key_family_live_id");
                titleText.setText("我在视频房嗨聊");
                joinText.setText("一起加入 >>");
                // If either value is blank, the old cover is cleared and the method returns before
                // adding a click listener.
                if (StringUtils2.isBlank(cover) || StringUtils2.isBlank(id)) {
                    coverImage.setImageDrawable(null);
                    return;
                }

                ImageLoader.loadFitImage(AppGlobals.getContext(), coverImage, cover);
                contentLayout.setOnClickListener(new LiveRoomShareClickListener(this, id, cover));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
