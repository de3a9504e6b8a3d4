/*
 * Fills a parsed expression animation with the result bitmap, then shows and starts it on the
 * view. The type decides which image key gets the bitmap ("1", "winning" or "result"), and the id
 * picks the drawable through getExpressionRes.
 */
package com.pelraria.busniess.chatroom.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pelraria.busniess.im.face.SeriesFaceManager;
import com.xyz.qingtian.svgaplayer.BitmapLoadCallback;
import com.xyz.qingtian.svgaplayer.SVGAImageView;
import com.xyz.qingtian.svgaplayer.SVGAParser;
import com.xyz.qingtian.svgaplayer.SVGAVideoItem;
import com.xyz.qingtian.svgaplayer.SvgaDrawable;

/**
 * Parse callback for playExpression. Before playing, it puts the drawable chosen by animType and
 * animId into the parsed animation.
 */
final class SvgaAnimCallback implements SVGAParser.ParseCallback {

    final int animType;
    final int animId;
    final SVGAImageView view;
    final SeriesFaceManager.AnimationCallback listener;

    SvgaAnimCallback(int type, int id, SVGAImageView view, SeriesFaceManager.AnimationCallback listener) {
        this.animType = type;
        this.animId = id;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onParsed(SVGAVideoItem videoItem) {
        BitmapLoadCallback bitmapLoadCallback = new BitmapLoadCallback();
        //替换SVGA动画的图片数据
        if (animType == ExpressionAnimator.TYPE_DICE) {
            int resId = ExpressionAnimator.getExpressionRes(ExpressionAnimator.TYPE_DICE, animId);
            if (resId == -1) {
                // Returning here sets no drawable and never starts playback. The listener then
                // gets neither onStart nor, because SvgaEndCallback only reacts to a finish,
                // onFinish.
                return;
            }
            Bitmap bitmap = BitmapFactory.decodeResource(view.getResources(), resId);
            bitmapLoadCallback.setDynamicImage(bitmap, "1");
        } else if (animType == ExpressionAnimator.TYPE_PARACHUTE) {
            int resId = ExpressionAnimator.getExpressionRes(ExpressionAnimator.TYPE_PARACHUTE, animId);
            if (resId == -1) {
                return;
            }
            Bitmap bitmap = BitmapFactory.decodeResource(view.getResources(), resId);
            bitmapLoadCallback.setDynamicImage(bitmap, "winning");
        } else if (animType == ExpressionAnimator.TYPE_TRUE_WORD) {
            int resId = ExpressionAnimator.getExpressionRes(ExpressionAnimator.TYPE_TRUE_WORD, animId);
            if (resId == -1) {
                return;
            }
            Bitmap bitmap = BitmapFactory.decodeResource(view.getResources(), resId);
            bitmapLoadCallback.setDynamicImage(bitmap, "1");
        } else if (animType == ExpressionAnimator.TYPE_BURST_LIGHT) {
            int resId = ExpressionAnimator.getExpressionRes(ExpressionAnimator.TYPE_BURST_LIGHT, animId);
            if (resId == -1) {
                return;
            }
            Bitmap bitmap = BitmapFactory.decodeResource(view.getResources(), resId);
            bitmapLoadCallback.setDynamicImage(bitmap, "result");
        }
        SvgaDrawable svgaDrawable = new SvgaDrawable(videoItem, bitmapLoadCallback);
        view.setImageDrawable(svgaDrawable);
        //开始播放
        view.startAnimation();
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onParseError(Exception e, String cacheKey) {

    }
}
