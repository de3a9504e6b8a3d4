/*
 * Finishes setup of the parsed level-up SVGA animation and starts playback in the view's
 * levelAnimView. The to-side head image URL fills the "girlread" key, the from-side URL fills
 * "boyread", and a bold pink level caption fills "text".
 */
package com.pelraria.busniess.im.view;

import android.text.TextPaint;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.im.bean.IntimacyLevelUpdateBean;
import com.xyz.qingtian.svgaplayer.SVGADrawable;
import com.xyz.qingtian.svgaplayer.SVGADynamicEntity;
import com.xyz.qingtian.svgaplayer.SVGAVideoEntity;
import com.xyz.qingtian.svgaplayer.SVGAParser;

class LevelUpParseCallback implements SVGAParser.ParseCompletion {
    final IntimacyLevelUpdateView view;
    final IntimacyLevelUpdateBean bean;

    LevelUpParseCallback(IntimacyLevelUpdateView view, IntimacyLevelUpdateBean bean) {
        this.view = view;
        this.bean = bean;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        SVGADynamicEntity bitmapCallback = new SVGADynamicEntity();
        bitmapCallback.setDynamicImage(bean.getToHeadImgUrl(), "girlread");
        bitmapCallback.setDynamicImage(bean.getFromHeadImgUrl(), "boyread");

        TextPaint textPaint = new TextPaint();
        textPaint.setColor(0xFFFF577B);
        // TextPaint takes its size in pixels, so 12 dp is converted first.
        textPaint.setTextSize(DensityUtils.dpIntToPx(12));
        textPaint.setFakeBoldText(true);

        // For level 5 the caption is the fixed prefix followed by Lv.5.
        String text = "恭喜亲密度升级到 Lv." + bean.getLevel();
        bitmapCallback.setDynamicText(text, textPaint, "text");

        // The drawable combines the parsed video with the dynamic images and text set above.
        SVGADrawable levelUpDrawable = new SVGADrawable(videoItem, bitmapCallback);
        view.levelAnimView.setImageDrawable(levelUpDrawable);
        // The drawable is set before levelAnimView.startAnimation() is called. A parse failure leaves the view
        // unchanged.
        view.levelAnimView.startAnimation();
    }

    @Override
    public void onError(Exception exception, String errorMsg) {
    }
}
