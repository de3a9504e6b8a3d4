/*
 * Renders a notice bubble from a custom element whose bytes hold a flat JSON map of content,
 * image_url, redirect_url and type. Type "1" shows text only; type "2" also shows a cover image, a
 * divider and a "know more" link. Both the cover and the link open redirect_url through listener
 * classes, which call back into openUrl by way of handleUrlClick. initViews also gives
 * contentLayout full width with a 17dp right margin.
 */
package com.pelraria.busniess.im.layout.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
 * 管家样式消息气泡
 */
public class CustomQtChamberlainHolder extends MessageContentHolder {

    private TextView tvContent;
    private ImageView ivCover;
    private View viewLine;
    private TextView tvKnowMore;

    public CustomQtChamberlainHolder(View itemView) {
        super(itemView);
    }

    /**
     * 供点击监听打开链接
     */
    static void handleUrlClick(CustomQtChamberlainHolder holder, String url) {
        holder.openUrl(url);
    }

    @Override
    public void initViews() {
        tvContent = itemView.findViewById(R.id.tv_body_content);
        ivCover = itemView.findViewById(R.id.rciv_body_cover);
        viewLine = itemView.findViewById(R.id.view_line);
        tvKnowMore = itemView.findViewById(R.id.tv_know_more);

        //设置消息气泡的宽高
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, DensityUtils.dpIntToPx(17), 0);
        contentLayout.setLayoutParams(layoutParams);
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_custom_message_adapter_qt_chamberlain;
    }

    @Override
    void bindContent(MessageInfo msg, int position) {
        TIMElem elem = msg.getTimElem();
        // Messages without a custom element, or with empty data, return early and leave the views
        // as they were last bound.
        if (!(elem instanceof TIMCustomElem)) {
            return;
        }

        TIMCustomElem custom = (TIMCustomElem) elem;
        // The bytes are decoded with the platform default charset.
        String data = new String(custom.getData());
        if (TextUtils.isEmpty(data)) {
            return;
        }

        // A missing key yields null from the map.
        HashMap<String, String> params = JsonUtils.jsonToMap(data);
        String content = params.get("content");
        String image_url = params.get("image_url");
        String redirect_url = params.get("redirect_url");
        String type = params.get("type");

        tvContent.setText(content);

        // Type "1" hides cover, link and divider; any type other than "1" or "2" leaves their
        // visibility as last set.
        if (TextUtils.equals("1", type)) {
            ivCover.setVisibility(View.GONE);
            tvKnowMore.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        } else if (TextUtils.equals("2", type)) {
            ivCover.setVisibility(View.VISIBLE);
            tvKnowMore.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);

            // The cover is loaded with the application context.
            ImageLoader.loadFitImage(AppGlobals.getContext(),ivCover,image_url);

            // The cover and the "know more" text use different listener classes but carry the same
            // redirect_url.
            ivCover.setOnClickListener(new ChamberlainClickListener(this,redirect_url));

            tvKnowMore.setOnClickListener(new ChamberlainOpenClickListener(this,redirect_url));
        }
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
