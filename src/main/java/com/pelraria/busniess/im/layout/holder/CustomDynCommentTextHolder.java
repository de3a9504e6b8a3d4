/*
 * Shows a chat message about a comment on a dynamic post: a side-dependent bubble, a tip line, the
 * comment text and an avatar image. Tapping the bubble hands the post's "dynamic_id" to
 * DynCommentClickListener.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.xyz.qingtian.R;

import org.json.JSONObject;

/**
 * 自定义消息Item
 */

public class CustomDynCommentTextHolder extends MessageContentHolder {

    private TextView contentText;
    private ImageView avatar;

    public CustomDynCommentTextHolder(View itemView) {
        super(itemView);
    }


    /**
     * The sender decides both the bubble background and which of two tip strings is shown. Any
     * JSON or loading exception is printed, leaving the item partly bound.
     */
    @Override
    void bindContent(MessageInfo msg, int pos) {

        try {

            if (msg.isSelf()) {
                contentLayout.setBackgroundResource(R.drawable.ic_share_msg_right);
            } else {
                contentLayout.setBackgroundResource(R.drawable.ic_share_msg_left);
            }
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setText(msg.isSelf() ? ResourceUtils.getResourceString(R.string.im_str_dyn_comment_man_tips) : ResourceUtils.getResourceString(R.string.im_str_dyn_comment_woman_tips));

            JSONObject jsonObject = msg.getContentJson();
            String content = jsonObject.optString("content");
            contentText.setText(content);

            String image = jsonObject.optString("image");
            // An empty or failed "image" URL falls back to the default user icon as placeholder.
            ImageLoader.loadWithPlaceholder(avatar.getContext(), avatar, image, R.drawable.icon_userimg_default);

            final String dynamicId = jsonObject.optString("dynamic_id");
            contentLayout.setOnClickListener(new DynCommentClickListener(this, dynamicId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_custom_message_adapter_dyn_comment;
    }

    /**
     * Besides finding the views, this replaces the item's layout parameters with wrap-content
     * RelativeLayout parameters and a 17dp right margin.
     */
    @Override
    public void initViews() {
        contentText = itemView.findViewById(R.id.tv_body_content);
        avatar = itemView.findViewById(R.id.ivAvatar);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, DensityUtils.dpIntToPx(17), 0);
        itemView.setLayoutParams(layoutParams);
    }
}
