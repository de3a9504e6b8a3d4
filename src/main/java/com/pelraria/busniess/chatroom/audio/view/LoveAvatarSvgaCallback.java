/*
 * Fills a loaded love-pair SVGA animation with two avatars, two shortened names and the layout's
 * current date, then plays it in loveAnimView. Each value is bound to the key of the animation
 * element it replaces. Any exception while building or starting it is printed, and the remaining
 * steps are skipped.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.graphics.Typeface;
import android.text.TextPaint;

import com.pelraria.callback.RequestCallback;
import com.xyz.qingtian.svgaplayer.SVGADrawable;
import com.xyz.qingtian.svgaplayer.SVGADynamicEntity;
import com.xyz.qingtian.svgaplayer.SVGAVideoEntity;

class LoveAvatarSvgaCallback implements RequestCallback<SVGAVideoEntity> {
    final AudioSeatsLayoutLove layout;
    final String head1Url;
    final String head2Url;
    final String text1Content;
    final String text2Content;

    LoveAvatarSvgaCallback(AudioSeatsLayoutLove love, String head1Url, String head2Url, String text1Content, String text2Content) {
        this.layout = love;
        this.head1Url = head1Url;
        this.head2Url = head2Url;
        this.text1Content = text1Content;
        this.text2Content = text2Content;
    }

    @Override
    public void onSuccess(SVGAVideoEntity item) {
        try {
            SVGADynamicEntity load = new SVGADynamicEntity();
            load.setDynamicImage(head1Url, "head1");
            load.setDynamicImage(head2Url, "head2");
            TextPaint paint1 = new TextPaint();
            // 0xFFFF3D8A is an opaque ARGB color. Both name texts share it and size 24.
            paint1.setColor(0xFFFF3D8A);
            paint1.setTextSize(24);
            String name1 = text1Content;
            // A name longer than four characters keeps its first four and gains an ellipsis, so a
            // six-character name becomes four characters plus "…". A null name throws and ends in
            // the catch.
            if (name1.length() > 4) {
                name1 = name1.substring(0, 4) + "…";
            }
            load.setDynamicText(name1, paint1, "text1");
            TextPaint paint2 = new TextPaint();
            paint2.setColor(0xFFFF3D8A);
            paint2.setTextSize(24);
            String name2 = text2Content;
            if (name2.length() > 4) {
                name2 = name2.substring(0, 4) + "…";
            }
            load.setDynamicText(name2, paint2, "text2");
            TextPaint paint3 = new TextPaint();
            paint3.setColor(0xFFFFFFFF);
            paint3.setTextSize(26);
            paint3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // The date text is white, size 26 and bold, unlike the pink size-24 names.
            load.setDynamicText(layout.currentDate, paint3, "text3");
            SVGADrawable drawable = new SVGADrawable(item, load);
            layout.loveAnimView.setImageDrawable(drawable);
            layout.loveAnimView.startAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int code, String msg) {
    }
}
