/*
 * Renders an activity rich-text message from its custom JSON. It gives its layout id to
 * MessageContentHolder, finds its views in initViews and fills them in bindContent. Type "2"
 * messages show a cover image and a "know more" link, whose click listeners receive this holder
 * and the redirect URL. copyAndReport opens a non-empty URL as an H5 page and then sends a click
 * report built from the message.
 */
package com.pelraria.busniess.im.layout.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelraria.app.AppGlobals;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.util.share.AppNavigator;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.screenlog.LogBaseEntity;
import com.pelraria.busniess.screenlog.ScreenLogManager;
import com.tencent.imsdk.TIMCustomElem;
import com.xyz.qingtian.R;

import org.json.JSONObject;

/**
 * 富文本消息
 */
public class CustomActivityRichTextHolder extends MessageContentHolder {

    private TextView contentText;
    private ImageView coverImage;
    private View divider;
    private TextView knowMoreView;

    public CustomActivityRichTextHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_custom_message_adapter_activity_rich;
    }

    @Override
    public void initViews() {
        contentText = itemView.findViewById(R.id.tv_body_content);
        coverImage = itemView.findViewById(R.id.rciv_body_cover);
        divider = itemView.findViewById(R.id.view_line);
        knowMoreView = itemView.findViewById(R.id.tv_know_more);
        // Makes the inherited content layout fill the width and wrap its height, with a 17dp right
        // margin.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,0, DensityUtils.dpIntToPx(17),0);
        contentLayout.setLayoutParams(layoutParams);
    }

    @Override
    void bindContent(MessageInfo msg, int position) {

        // Assumes the custom JSON is non-null. optString returns an empty string for any missing
        // key.
        JSONObject json = msg.getCustomJson();

        String content = json.optString("content");
        String coverImageUrl = json.optString("image_url");
        String redirect_url = json.optString("redirect_url");
        String type = json.optString("type"); // 1 文本 2 图文


        contentText.setText(content);
        // Type "1" is text only and hides the cover, link and divider. Type "2" shows them and
        // wires the listeners. Any other value leaves the visibility from the previous bind.
        if (TextUtils.equals("1", type)) {
            coverImage.setVisibility(View.GONE);
            knowMoreView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else if (TextUtils.equals("2", type)) {
            coverImage.setVisibility(View.VISIBLE);
            knowMoreView.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            ImageLoader.loadFitImage(context, coverImage, coverImageUrl);
            coverImage.setOnClickListener(new ActivityRichTextClickListener(this, redirect_url));
            knowMoreView.setOnClickListener(new ActivityRichTextLinkClickListener(this, redirect_url));
        }
    }

    /**
     * An empty URL opens nothing and sends no report. The page is opened with the application
     * context.
     */
    void copyAndReport(String root) {
        if (!TextUtils.isEmpty(root)) {
            AppNavigator.openH5Url(AppGlobals.getContext(), root);
            reportClick2();
        }
    }

    /**
     * Builds a click log under point id msg_10011 and sends it through the manager for that same
     * id.
     */
    private void reportClick2() {
        LogBaseEntity log = new LogBaseEntity();
        log.setPointIdType("msg_10011");
        try {
            // The batch id comes from the custom element's JSON. A failed cast or parse is
            // swallowed, so the report is still sent without it.
            TIMCustomElem timCustomElem = (TIMCustomElem) message.getTimElem();
            String dataObj = new String(timCustomElem.getData());
            JSONObject jsonObject = new JSONObject(dataObj);
            log.setRespbatchid(jsonObject.optString(""));
        } catch (Exception e) {
        }

        // The message id is used as both the log id and the accid.
        log.setId(message.getMsgId());
        log.setBatchidx("0");
        log.setBatchpgnum("1");
        log.setRespattr("");
        log.setAccid(message.getMsgId());
        ScreenLogManager.getInstance("msg_10011").reportEntity(log);
    }
}
