/*
 * Completes a gift danmaku row once its SVGA animation has parsed. The "head" slot gets the
 * sender's avatar URL or the shared anonymous icon, and the danmaku_send_gift text built from
 * senderName and giftName gets #FEF378 highlights. otherDanmakuSvga then starts playing. The
 * caption is shown at once and set again by GiftTextRunnable after 3000 ms with the view selected.
 * onError is empty, so a failed parse leaves the row untouched here.
 */
package com.pelraria.busniess.danmaku;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

import com.pelraria.app.AppGlobals;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.danmaku.bean.DammakuMsgBean;
import com.xyz.qingtian.R;

class GiftDanmakuCallback implements com.xyz.qingtian.svgaplayer.SVGAParser.ParseCompletion {
    final DanmakuItemLayout layout;
    final boolean isAnonymous;
    final DammakuMsgBean bean;
    final String senderName;
    final String giftName;

    GiftDanmakuCallback(DanmakuItemLayout layout, boolean isAnonymous, DammakuMsgBean bean, String senderName, String giftName) {
        this.layout = layout;
        this.isAnonymous = isAnonymous;
        this.bean = bean;
        this.senderName = senderName;
        this.giftName = giftName;
    }

    @Override
    public void onComplete(com.xyz.qingtian.svgaplayer.SVGAVideoEntity videoItem) {
        try {
            com.xyz.qingtian.svgaplayer.SVGADynamicEntity bitmapLoadCallback1 = new com.xyz.qingtian.svgaplayer.SVGADynamicEntity();
            if (isAnonymous) {
                // The icon is decoded once and kept on the layout, where the other danmaku
                // callbacks reuse it.
                if (layout.bitmap == null) {
                    layout.bitmap = BitmapFactory.decodeResource(AppGlobals.getContext().getResources(), R.drawable.icon_danmu_anonymous);
                }
                bitmapLoadCallback1.setDynamicImage(layout.bitmap, "head");
            } else {
                bitmapLoadCallback1.setDynamicImage(bean.getHeadImgUrl(), "head");
            }


            // Shown straight away. A second drawable built from the same inputs replaces it
            // further down, before startAnimation() is called.
            com.xyz.qingtian.svgaplayer.SVGADrawable svgaDrawable = new com.xyz.qingtian.svgaplayer.SVGADrawable(videoItem, bitmapLoadCallback1);

            layout.otherDanmakuSvga.setImageDrawable(svgaDrawable);


            // Both names are inserted into the string resource, so the spans below are found by
            // searching the finished text, not by template positions.
            String content = ResourceUtils.getFormattedString(R.string.danmaku_send_gift, senderName, giftName);

            // 创建SpannableStringBuilder对象
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(content);

            // 高亮文字的ForegroundColorSpan
            ForegroundColorSpan redForegroundSpan;
            TextPaint paint = new TextPaint();
            // 设置颜色
            paint.setColor(Color.parseColor("#FFFFFF"));
            paint.setTextSize(28f);

            // indexOf matches only the first occurrence. If the template text already contains
            // senderName before the inserted name, that earlier copy is coloured. A result of -1
            // adds no span.
            int start = content.indexOf(senderName);
            int end = start + senderName.length();
            if (start >= 0 && end <= content.length()) {
                redForegroundSpan = new ForegroundColorSpan(Color.parseColor("#FEF378"));
                spannableBuilder.setSpan(redForegroundSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            int start2 = content.indexOf(giftName);
            // The gift span runs from the first match of giftName to the end of the text, so any
            // template text after the name is coloured too. For example, in "abc sent rose x1"
            // with giftName "rose", "rose x1" is coloured.
            int end2 = content.length();
            if (start2 >= 0) {
                // 如果找到了关键词，则应用高亮前景色
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FEF378"));
                spannableBuilder.setSpan(foregroundColorSpan, start2, end2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }


            com.xyz.qingtian.svgaplayer.SVGADrawable svgaDrawable2 = new com.xyz.qingtian.svgaplayer.SVGADrawable(videoItem, bitmapLoadCallback1);
            final SpannableStringBuilder finalSpannableBuilder = spannableBuilder;
            layout.otherContentText.setText(finalSpannableBuilder);
            // For the first 3000 ms the caption is the one set just above. After that, the
            // runnable sets it again with the view selected so its marquee can run.
            layout.mainHandler.postDelayed(new GiftTextRunnable(this, finalSpannableBuilder), 3000L);

            layout.otherDanmakuSvga.setImageDrawable(svgaDrawable2);
            layout.otherDanmakuSvga.startAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Exception e, String msg) {

    }
}
