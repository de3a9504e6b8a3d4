/*
 * Completes a red-packet danmaku row once its SVGA animation has parsed. It binds the sender's
 * avatar URL or the shared anonymous icon to the "head" slot and sets a single drawable on
 * otherDanmakuSvga. It then colours the sender and packet names of the danmaku_red_packet text in
 * #FFED26 and starts the animation. The caption is shown at once and set again by
 * RedPacketTextRunnable after 3000 ms with the view selected. receiverName fills the template but
 * gets no highlight.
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

class RedPacketDanmakuCallback implements com.xyz.qingtian.svgaplayer.SVGAParser.ParseCompletion {
    final DanmakuItemLayout layout;
    final boolean isAnonymous;
    final DammakuMsgBean bean;
    final String senderName;
    final String receiverName;
    final String packetName;

    RedPacketDanmakuCallback(DanmakuItemLayout layout, boolean isAnonymous, DammakuMsgBean bean, String senderName, String receiverName, String packetName) {
        this.layout = layout;
        this.isAnonymous = isAnonymous;
        this.bean = bean;
        this.senderName = senderName;
        this.receiverName = receiverName;
        this.packetName = packetName;
    }

    @Override
    public void onComplete(com.xyz.qingtian.svgaplayer.SVGAVideoEntity videoItem) {
        try {
            com.xyz.qingtian.svgaplayer.SVGADynamicEntity bitmapLoadCallback1 = new com.xyz.qingtian.svgaplayer.SVGADynamicEntity();
            if (isAnonymous) {
                // Decoded on first use and kept on the layout, so every later anonymous row in any
                // callback shares this bitmap.
                if (layout.bitmap == null) {
                    layout.bitmap = BitmapFactory.decodeResource(AppGlobals.getContext().getResources(), R.drawable.icon_danmu_anonymous);
                }
                bitmapLoadCallback1.setDynamicImage(layout.bitmap, "head");
            } else {
                bitmapLoadCallback1.setDynamicImage(bean.getHeadImgUrl(), "head");
            }


            // This row builds only one drawable. It is set once, and startAnimation() later runs on it without
            // being replaced.
            com.xyz.qingtian.svgaplayer.SVGADrawable svgaDrawable = new com.xyz.qingtian.svgaplayer.SVGADrawable(videoItem, bitmapLoadCallback1);

            layout.otherDanmakuSvga.setImageDrawable(svgaDrawable);


            // Sender, receiver and packet name fill the resource template in that argument order.
            // Where each lands in the text depends on the resource, so the spans below search for
            // them.
            String content = ResourceUtils.getFormattedString(R.string.danmaku_red_packet, senderName, receiverName, packetName);

            // 创建SpannableStringBuilder对象
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(content);

            // 高亮文字的ForegroundColorSpan
            ForegroundColorSpan redForegroundSpan;
            TextPaint paint = new TextPaint();
            // 设置颜色
            paint.setColor(Color.parseColor("#FFFFFF"));
            paint.setTextSize(28f);

            // Only the first occurrence of senderName is coloured, and -1 means no span. For
            // example, sender "abc" at index 0 colours 0 to 2.
            int start = content.indexOf(senderName);
            int end = start + senderName.length();
            if (start >= 0 && end <= content.length()) {
                redForegroundSpan = new ForegroundColorSpan(Color.parseColor("#FFED26"));
                spannableBuilder.setSpan(redForegroundSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            int start2 = content.indexOf(packetName);
            int end2 = start2 + packetName.length();
            // No end test is needed: a substring found at start2 always ends within the text. For
            // example, a 4-character packetName found at 10 colours 10 to 13.
            if (start2 >= 0 ) {
                // 如果找到了关键词，则应用高亮前景色
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFED26"));
                spannableBuilder.setSpan(foregroundColorSpan, start2, end2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            final SpannableStringBuilder finalSpannableBuilder = spannableBuilder;
            layout.otherContentText.setText(finalSpannableBuilder);
            // For the first 3000 ms the caption is the one set just above. After that, the
            // runnable sets it again with selection on so the marquee can run.
            layout.mainHandler.postDelayed(new RedPacketTextRunnable(this, finalSpannableBuilder), 3000L);

            layout.otherDanmakuSvga.startAnimation();
        } catch (Exception e) {
            // A failure is only printed. The drawable may already be set with the animation not
            // started.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Exception e, String msg) {

    }
}
