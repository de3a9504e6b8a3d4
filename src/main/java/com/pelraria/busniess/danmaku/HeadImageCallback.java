/*
 * Plays a danmaku SVGA on the layout's main danmakuSvga view once it has parsed, with an avatar
 * bound to its "head" slot. An avatarFlag of "1" selects the shared anonymous icon, and any other
 * value, null included, uses headImgUrl.
 */
package com.pelraria.busniess.danmaku;

import android.graphics.BitmapFactory;

import com.pelraria.app.AppGlobals;
import com.xyz.qingtian.R;

class HeadImageCallback implements com.xyz.qingtian.svgaplayer.SVGAParser.ParseCompletion {
    final DanmakuItemLayout layout;
    final String avatarFlag;
    final String headImgUrl;

    HeadImageCallback(DanmakuItemLayout layout, String avatarFlag, String headImgUrl) {
        this.layout = layout;
        this.avatarFlag = avatarFlag;
        this.headImgUrl = headImgUrl;
    }

    @Override
    public void onComplete(com.xyz.qingtian.svgaplayer.SVGAVideoEntity videoItem) {

        try {
            com.xyz.qingtian.svgaplayer.SVGADynamicEntity bitmapLoadCallback = new com.xyz.qingtian.svgaplayer.SVGADynamicEntity();
            if ("1".equals(avatarFlag)) {
                // The icon is decoded only on first use and kept on the layout, where the other
                // danmaku callbacks reuse it.
                if (layout.bitmap == null) {
                    layout.bitmap = BitmapFactory.decodeResource(AppGlobals.getContext().getResources(), R.drawable.icon_danmu_anonymous);
                }
                bitmapLoadCallback.setDynamicImage(layout.bitmap, "head");
            } else {
                bitmapLoadCallback.setDynamicImage(headImgUrl, "head");
            }

            com.xyz.qingtian.svgaplayer.SVGADrawable svgaDrawable = new com.xyz.qingtian.svgaplayer.SVGADrawable(videoItem, bitmapLoadCallback);

            layout.danmakuSvga.setImageDrawable(svgaDrawable);
            layout.danmakuSvga.startAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Exception e, String msg) {

    }
}
