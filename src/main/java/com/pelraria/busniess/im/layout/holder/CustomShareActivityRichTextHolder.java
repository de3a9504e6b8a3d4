/*
 * Renders a shared-activity card from a custom element whose bytes hold a flat JSON map of title,
 * imgUrl, url and tips. The bubble drawable depends on the sender side, the title and tips are set
 * as text, and the cover is loaded. Tapping the cover or the tips opens url through listener
 * classes that call handleUrlClick. initViews sets wrap-content params with a 17dp right margin on
 * the item view itself.
 */
package com.pelraria.busniess.im.layout.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.util.share.AppNavigator;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.app.AppGlobals;
import com.pelraria.common.drawable.DensityUtils;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.xyz.qingtian.R;

import java.util.HashMap;

/**
 * 自定义的图文混排消息
 */
public class CustomShareActivityRichTextHolder extends MessageContentHolder {
    private ViewGroup rootView;
    private TextView tvTitle;
    private ImageView ivCover;
    private TextView tvTips;

    public CustomShareActivityRichTextHolder(View itemView) {
        super(itemView);
    }

    /**
     * 供点击监听打开链接
     */
    static void handleUrlClick(CustomShareActivityRichTextHolder holder, String url) {
        holder.openUrl(url);
    }

    @Override
    public void initViews() {
        rootView = itemView.findViewById(R.id.shareRootView);
        tvTitle = itemView.findViewById(R.id.tv_body_content);
        ivCover = itemView.findViewById(R.id.im_body_cover);
        tvTips = itemView.findViewById(R.id.tv_tips);
        //设置消息气泡的宽高
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These RelativeLayout params are set on itemView, not on contentLayout, and only once per
        // holder.
        layoutParams.setMargins(0, 0, DensityUtils.dpIntToPx(17), 0);
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_custom_message_adapter_activity_share;
    }

    @Override
    void bindContent(MessageInfo msg, int position) {
        // The outer content background is made transparent so rootView's drawable alone draws the
        // bubble.
        contentLayout.setBackgroundResource(R.drawable.trans_1px);
        // Own messages use the _right drawable and received ones the _left drawable.
        if (msg.isSelf()) {
            rootView.setBackgroundResource(R.drawable.ic_share_msg_right);
        } else {
            rootView.setBackgroundResource(R.drawable.ic_share_msg_left);
        }

        TIMElem customElem = msg.getTimElem();
        // The background is set before this check, so a non-custom or empty message still gets the
        // side-specific bubble but keeps its old text and image.
        if (!(customElem instanceof TIMCustomElem)) {
            return;
        }

        TIMCustomElem timCustomElem = (TIMCustomElem) customElem;
        String data = new String(timCustomElem.getData());
        if (TextUtils.isEmpty(data)) {
            return;
        }

        // A missing key yields null from the map.
        HashMap<String, String> params = JsonUtils.jsonToMap(data);
        String title = params.get("title");
        String imgUrl = params.get("imgUrl");
        String url = params.get("url");
        String tips = params.get("tips");

        tvTitle.setText(title);
        tvTips.setText(tips);

        //图片加载
        ImageLoader.loadFitImage(AppGlobals.getContext(),ivCover,imgUrl);

        // The cover and the tips line use different listener classes but open the same url.
        ivCover.setOnClickListener(new ShareCoverClickListener(this,url));

        tvTips.setOnClickListener(new ShareRichTextLinkClickListener(this,url));
    }

    /**
     * Opens the URL as an H5 page with the application context; null or empty URLs do nothing.
     */
    void openUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            AppNavigator.openH5Url(AppGlobals.getContext(), url);
        }
    }
}
