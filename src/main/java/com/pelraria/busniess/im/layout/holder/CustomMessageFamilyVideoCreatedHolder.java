/*
 * Renders a family video room message. bindContent chooses the bubble side, sets a 7dp top margin
 * on the second content container and reads the payload map. It then picks one of two text pairs
 * by chat type, loads the cover when present, and wires the bubble tap to a
 * FamilyVideoClickListener with the group and live ids. initViews supplies the views that
 * bindContent writes to.
 */
package com.pelraria.busniess.im.layout.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.xyz.qingtian.R;

import java.util.HashMap;

/**
 * 家族Video创建与用户参与 MessageHolder
 */
public class CustomMessageFamilyVideoCreatedHolder extends MessageContentHolder {
    private TextView tvContent, tvJoinIn;
    private ImageView ivCover;

    public CustomMessageFamilyVideoCreatedHolder(View itemView) {
        super(itemView);
    }

    @Override
    void bindContent(MessageInfo msg, int position) {
        if (msg.isSelf()) {
            contentLayout.setBackgroundResource(R.drawable.ic_share_msg_right);
        } else {
            contentLayout.setBackgroundResource(R.drawable.ic_share_msg_left);
        }
        // Only RelativeLayout and LinearLayout params are adjusted, and any other params type
        // keeps its margin.
        if (contentLayout2.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) contentLayout2.getLayoutParams()).topMargin = DensityUtils.dpIntToPx(7);
        } else if (contentLayout2.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) contentLayout2.getLayoutParams()).topMargin = DensityUtils.dpIntToPx(7);
        }
        try {
            TIMElem elem = msg.getTimElem();
            if (elem instanceof TIMCustomElem) {
                TIMCustomElem customElem = (TIMCustomElem) elem;
                String dataJson = new String(customElem.getData());
                if (!TextUtils.isEmpty(dataJson)) {
                    HashMap<String, String> map = JsonUtils.parseMap(dataJson);
                    // A null map ends the bind with only the background and margin applied.
                    if (map == null) {
                        return;
                    }
                    String type = map.get("key_family_chat_type");
                    String cover = map.get("key_family_cover");
                    String liveId = map.get("key_family_live_id");
                    String groupId = map.get("key_group_id");
                    String liveType = map.get("key_live_type");
                    // TextUtils.equals is null-safe, so a missing type falls into the join branch,
                    // as does any value other than "create".
                    if (TextUtils.equals("create", type)) {
                        tvContent.setText("我创建了家族视频房");
                        tvJoinIn.setText("点击进入 >>");
                    } else {
                        tvContent.setText("我在家族视频房嗨聊");
                        tvJoinIn.setText("一起加入 >>");
                    }
                    // A blank cover skips loading, so the image view keeps whatever it last
                    // showed.
                    if (!StringUtils2.isBlank(cover)) {
                        ImageLoader.loadImageNoTransform(context, ivCover, cover);
                    }
                    // The ids are not checked for blank here, so null values reach the listener
                    // unchanged.
                    contentLayout.setOnClickListener(new FamilyVideoClickListener(this, groupId, liveId));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_custom_message_adapter_family_chat_created;
    }

    @Override
    public void initViews() {
        tvContent = (TextView) rootView.findViewById(R.id.tv_body_content);
        ivCover = (ImageView) rootView.findViewById(R.id.rciv_body_cover);
        tvJoinIn = (TextView) rootView.findViewById(R.id.tv_join_in);
    }

}
