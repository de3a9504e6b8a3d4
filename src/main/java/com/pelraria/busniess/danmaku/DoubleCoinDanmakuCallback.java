/*
 * Fills the shared "other" danmaku row for a double-coin message once its SVGA animation has
 * parsed. It binds the sender's avatar URL, or the built-in anonymous icon, to the animation's
 * "head" slot, builds a caption with highlighted keywords, and starts otherDanmakuSvga. The
 * caption is shown at once and set again by a DoubleCoinTextRunnable after 3000 ms, with the view
 * selected so it can scroll. onError is empty, so a failed parse changes nothing here.
 */
package com.pelraria.busniess.danmaku;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

import com.pelraria.app.AppGlobals;
import com.pelraria.busniess.danmaku.bean.DammakuMsgBean;
import com.xyz.qingtian.R;

class DoubleCoinDanmakuCallback implements com.xyz.qingtian.svgaplayer.SVGAParser.ParseCompletion {
    final DanmakuItemLayout layout;
    final boolean isAnonymous;
    final DammakuMsgBean bean;
    final String senderName;
    final String receiverName;
    final String giftName;

    DoubleCoinDanmakuCallback(DanmakuItemLayout layout, boolean isAnonymous, DammakuMsgBean bean, String senderName, String receiverName, String giftName) {
        this.layout = layout;
        this.isAnonymous = isAnonymous;
        this.bean = bean;
        this.senderName = senderName;
        this.receiverName = receiverName;
        this.giftName = giftName;
    }

    @Override
    public void onComplete(com.xyz.qingtian.svgaplayer.SVGAVideoEntity videoItem) {
        try {
            com.xyz.qingtian.svgaplayer.SVGADynamicEntity bitmapLoadCallback1 = new com.xyz.qingtian.svgaplayer.SVGADynamicEntity();
            if (isAnonymous) {
                // The anonymous icon is decoded only the first time and kept on the layout. The
                // gift, red-packet, sky-wheel and head-image callbacks check and reuse the same
                // bitmap.
                if (layout.bitmap == null) {
                    layout.bitmap = BitmapFactory.decodeResource(AppGlobals.getContext().getResources(), R.drawable.icon_danmu_anonymous);
                }
                bitmapLoadCallback1.setDynamicImage(layout.bitmap, "head");
            } else {
                bitmapLoadCallback1.setDynamicImage(bean.getHeadImgUrl(), "head");
            }


            // Shown straight away. A second drawable built from the same inputs replaces it before
            // startAnimation() is called.
            com.xyz.qingtian.svgaplayer.SVGADrawable svgaDrawable = new com.xyz.qingtian.svgaplayer.SVGADrawable(videoItem, bitmapLoadCallback1);

            layout.otherDanmakuSvga.setImageDrawable(svgaDrawable);


            String content = senderName;

            // The caption is only senderName directly followed by receiverName, with no template
            // or separator. For example, "abc" and "xy" give "abcxy". giftName, the multiplier and
            // the coin number are searched for below, but they are found only if one of the two
            // names contains them.
            content += receiverName;

            // 创建SpannableStringBuilder对象
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(content);

            // 高亮文字的ForegroundColorSpan
            ForegroundColorSpan redForegroundSpan;
            TextPaint paint = new TextPaint();
            // 设置颜色
            paint.setColor(Color.parseColor("#FFFFFF"));
            paint.setTextSize(28f);

            // Each highlight uses indexOf, so only the first occurrence is coloured, and a result
            // of -1 adds no span. Because the caption starts with senderName, this span covers 0
            // to senderName.length(). For example, "abcxy" gets characters 0 to 2 coloured.
            int start = content.indexOf(senderName);
            int end = start + senderName.length();
            if (start >= 0 && end <= content.length()) {
                redForegroundSpan = new ForegroundColorSpan(Color.parseColor("#FEF378"));
                spannableBuilder.setSpan(redForegroundSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            int start2 = content.indexOf(giftName);
            int end2 = start2 + giftName.length();
            if (start2 >= 0 && end2 <= content.length()) {
                // 如果找到了关键词，则应用高亮前景色
                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#FEF378"));
                spannableBuilder.setSpan(foregroundColorSpan2, start2, end2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            // The multiplier label is the bean's dnum followed by "倍". For example, dnum 2
            // searches for "2倍".
            int start3 = content.indexOf(bean.getDnum() + "倍");
            int end3 = start3 + (bean.getDnum() + "倍").length();
            if (start3 >= 0 && end3 <= content.length()) {
                // 如果找到了关键词，则应用高亮前景色
                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#FEF378"));
                spannableBuilder.setSpan(foregroundColorSpan2, start3, end3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            // Unlike the other spans, this one runs from the first match of the coin number to the
            // end of the caption, so no end check is needed. For example, "abc100" with coin
            // number "100" colours characters 3 to 5.
            int start4 = content.indexOf(bean.getCoinNum());
            int end4 = content.length();
            if (start4 >= 0) {
                // 如果找到了关键词，则应用高亮前景色
                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#FEF378"));
                spannableBuilder.setSpan(foregroundColorSpan2, start4, end4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            com.xyz.qingtian.svgaplayer.SVGADrawable svgaDrawable2 = new com.xyz.qingtian.svgaplayer.SVGADrawable(videoItem, bitmapLoadCallback1);
            final SpannableStringBuilder finalSpannableBuilder = spannableBuilder;
            layout.otherContentText.setText(finalSpannableBuilder);
            // For the first 3000 ms the caption is the one set just above. After that, the
            // runnable sets the same builder again and selects the view so its marquee can run.
            layout.mainHandler.postDelayed(new DoubleCoinTextRunnable(this, finalSpannableBuilder), 3000L);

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
