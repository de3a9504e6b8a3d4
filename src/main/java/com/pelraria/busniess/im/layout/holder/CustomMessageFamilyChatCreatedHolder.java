/*
 * Renders a share card inviting others into a family voice room from a custom message. bindContent
 * sets the bubble background by sender side and the top margin. It then decodes the custom
 * element's raw bytes as a string and parses them into a string map. Which texts are shown depends
 * on the chat type and live type. Only when both a cover and a live id are present does it load
 * the cover and attach a listener with the live type, live id and group id. The early returns
 * leave the card's earlier content in place.
 */
package com.pelraria.busniess.im.layout.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.xyz.qingtian.R;

import java.util.HashMap;

public class CustomMessageFamilyChatCreatedHolder extends MessageContentHolder {

    private TextView contentText;
    private ImageView coverImage;
    private TextView joinText;

    public CustomMessageFamilyChatCreatedHolder(View itemView) {
        super(itemView);
    }

    @Override
    void bindContent(MessageInfo msg, int position) {
        // contentLayout is the clickable share bubble; its background and listener are set here.
        FrameLayout shareLayout = contentLayout;
        if (msg.isSelf()) {
            shareLayout.setBackgroundResource(R.drawable.ic_share_msg_right);
        } else {
            shareLayout.setBackgroundResource(R.drawable.ic_share_msg_left);
        }
        // The margin is set only for RelativeLayout or LinearLayout params; other params types are
        // left unchanged.
        if (contentLayout2.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams contentLayoutParam = (RelativeLayout.LayoutParams) contentLayout2.getLayoutParams();
            contentLayoutParam.topMargin = DensityUtils.dpIntToPx(7);
        } else if (contentLayout2.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams contentLayoutParam = (LinearLayout.LayoutParams) contentLayout2.getLayoutParams();
            contentLayoutParam.topMargin = DensityUtils.dpIntToPx(7);
        }
        try {
            TIMElem timElem = msg.getTimElem();
            if (timElem instanceof TIMCustomElem) {
                TIMCustomElem elem = (TIMCustomElem) timElem;
                // new String(bytes) decodes with the platform default charset.
                String json = new String(elem.getData());
                // An empty payload or a failed parse returns at once, keeping the texts, cover and
                // listener from an earlier bind.
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                HashMap<String, String> params = JsonUtils.parseStringMap(json);
                if (params == null) {
                    return;
                }
                // HashMap.get returns null for missing keys, so any of these can be null.
                // TextUtils.equals treats null as not equal to the literals below.
                String createType = params.get("key_family_chat_type");
                String cover = params.get("key_family_cover");
                String liveId = params.get("key_family_live_id");
                String groupId = params.get("key_group_id");
                String liveType = params.get("key_live_type");
                // "create" gives the created texts. Any other type uses the join texts, and live
                // type "4" picks the party wording: for example, type "join" with live type "4"
                // shows the party line and the join prompt.
                if (TextUtils.equals("create", createType)) {
                    contentText.setText("我创建了家族语音房");
                    joinText.setText("点击进入 >>");
                } else {
                    contentText.setText(TextUtils.equals("4", liveType) ? "我在语音派对嗨聊" : "我在家族语音房嗨聊");
                    joinText.setText("一起加入 >>");
                }
                // Without a cover or a live id, the cover and click listener are cleared, but the
                // text above stays set.
                if (StringUtils2.isBlank(cover) || StringUtils2.isBlank(liveId)) {
                    coverImage.setImageDrawable(null);
                    shareLayout.setOnClickListener(null);
                    return;
                }
                ImageLoader.loadFitImage(context, coverImage, cover);
                // groupId may be null here if the key was absent; it is passed to the listener as
                // it is.
                shareLayout.setOnClickListener(new FamilyChatCreatedClickListener(this, liveType, liveId, groupId));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_custom_message_adapter_family_chat_created;
    }

    @Override
    public void initViews() {
        contentText = itemView.findViewById(R.id.tv_body_content);
        coverImage = itemView.findViewById(R.id.rciv_body_cover);
        joinText = itemView.findViewById(R.id.tv_join_in);
    }
}
