/*
 * Fills a FloatMsgGiftItem once its SVGA animation has decoded: avatar URLs go into the
 * animation's image slots, parts of the full text are coloured, and the animation starts. The text
 * is set at once and again one second later through FloatMsgTextRunnable. Each failure is sent to
 * ReportSender as a code-36 PageItem with the bean's raw JSON, under a separate name per case.
 * These cases are a throw while colouring, any other throw in onSuccess, and onError.
 */
package com.pelraria.busniess.danmaku;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.pelraria.busniess.danmaku.bean.FloatMsgBean;
import com.pelraria.callback.RequestCallback;
import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.common.drawable.StringUtils2;

import java.util.List;

class FloatMsgSvgaCallback implements RequestCallback<com.xyz.qingtian.svgaplayer.SVGAVideoEntity> {
    final FloatMsgGiftItem item;
    final FloatMsgBean bean;

    FloatMsgSvgaCallback(FloatMsgGiftItem item, FloatMsgBean bean) {
        this.item = item;
        this.bean = bean;
    }

    @Override
    public void onSuccess(com.xyz.qingtian.svgaplayer.SVGAVideoEntity svgaVideoItem) {
        try {
            com.xyz.qingtian.svgaplayer.SVGADynamicEntity bitmapLoadCallback = new com.xyz.qingtian.svgaplayer.SVGADynamicEntity();
            // "head" always gets the main avatar URL; "head2" is set only when the second avatar
            // is not blank.
            bitmapLoadCallback.setDynamicImage(bean.getHeadImgUrl(), "head"); //替换头像bitmap
            if (!StringUtils2.isBlank(bean.getOtherHeadImg())) {
                bitmapLoadCallback.setDynamicImage(bean.getOtherHeadImg(), "head2");
            }

            com.xyz.qingtian.svgaplayer.SVGADrawable svgaDrawable = new com.xyz.qingtian.svgaplayer.SVGADrawable(svgaVideoItem, bitmapLoadCallback);

            item.svgaView.setImageDrawable(svgaDrawable);

            String fullStr = bean.getFull_text();
            List<FloatMsgBean.Content> cc = bean.getContent();

            SpannableStringBuilder style = new SpannableStringBuilder(fullStr);
            if (cc != null) {
                try {
                    // Only pieces of type 1 are coloured, each at the first place its text occurs.
                    // Pieces with no colour or not found are skipped. For "A sent B a Rose" and
                    // piece "Rose", the span covers 11 to 15.
                    if (cc.size() > 0) {
                        for (int i = 0; i < cc.size(); i++) {
                            if (cc.get(i).getType() == 1) {
                                int index = fullStr.indexOf(cc.get(i).getText());
                                int index2 = index + cc.get(i).getText().length();
                                if (index > -1 && index < style.length() && !TextUtils.isEmpty(cc.get(i).getColor()))
                                    style.setSpan(new ForegroundColorSpan(Color.parseColor(cc.get(i).getColor())), index, index2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                } catch (Exception e) {
                    // An invalid colour makes parseColor throw: spans added before it stay, later
                    // ones are skipped, and the text is still shown after the report.
                    e.printStackTrace();
                    //上报
                    {
                        PageItem pageItem = new PageItem();
                        pageItem.setCode(36);
                        pageItem.setName("sub_type_float_msg_content_exception");
                        pageItem.setDescription("Content Exception:" + e.toString() + " json: " + bean.getJsonStr());
                        ReportSender.dispatchReport(pageItem);
                    }
                }
            }

            com.xyz.qingtian.svgaplayer.SVGADrawable svgaDrawable2 = new com.xyz.qingtian.svgaplayer.SVGADrawable(svgaVideoItem, bitmapLoadCallback);

            item.contentView.setText(style);
            // Sets the text again after 1000 ms through the item's handler2.
            item.handler2.postDelayed(new FloatMsgTextRunnable(this,style), 1000);
            item.svgaView.setImageDrawable(svgaDrawable2);

            item.svgaView.startAnimation();
        } catch (Exception e) {
            // A throw here, such as from a null full text, can leave the item without text or
            // animation; only the report is made.
            e.printStackTrace();
            //上报
            {
                PageItem pageItem = new PageItem();
                pageItem.setCode(36);
                pageItem.setName("sub_type_float_msg_exception");
                pageItem.setDescription("Exception:" + e.toString() + " json: " + bean.getJsonStr());
                ReportSender.dispatchReport(pageItem);
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        //上报
        {
            // The error code is not used; only the message and the bean's JSON go into the report.
            PageItem pageItem = new PageItem();
            pageItem.setCode(36);
            pageItem.setName("sub_type_float_msg_error");
            pageItem.setDescription("onError:" + msg + " json: " + bean.getJsonStr());
            ReportSender.dispatchReport(pageItem);
        }
    }
}
