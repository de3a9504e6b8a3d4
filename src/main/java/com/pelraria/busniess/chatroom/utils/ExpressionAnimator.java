/*
 * Maps an expression type and id to a drawable, and plays one-shot SVGA animations from bundled
 * assets or from a URL. playExpression picks an asset by type and passes parsing to
 * SvgaAnimCallback, which puts the drawable from getExpressionRes into the animation before
 * starting it. playUrlAnimation plays the remote file unchanged through SvgaStartCallback. In both
 * paths the view loops once, and the registered playback callback stops the view and tells the
 * listener when playback finishes.
 */
package com.pelraria.busniess.chatroom.utils;

import com.pelraria.busniess.im.face.SeriesFaceManager;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGAImageView;
import com.xyz.qingtian.svgaplayer.SVGAParser;

import java.net.URL;

public class ExpressionAnimator {

    /**
     * These type codes are shared by getExpressionRes, playExpression and SvgaAnimCallback. Values
     * 4 and 5 have no constant here, so those types get neither an asset nor an image.
     */
    static final int TYPE_DICE = 1;               //骰子
    static final int TYPE_PARACHUTE = 2;          //摇杆机
    static final int TYPE_TRUE_WORD = 3;          //真心话大冒险

    static final int TYPE_BURST_LIGHT = 6;        //爆亮

    /**
     * Valid ids are 1–6 for dice, 1–9 for parachute, 1–2 for true word and 1–8 for burst light.
     * For example, (2, 7) gives ic_exp_yaogan_7, while (1, 7) falls out of the dice switch and
     * returns -1.
     */
    public static int getExpressionRes(int type, int id) {
        if (type == TYPE_DICE) {
            switch (id) {
                case 1:
                    return R.drawable.ic_exp_shaizi_1;
                case 2:
                    return R.drawable.ic_exp_shaizi_2;
                case 3:
                    return R.drawable.ic_exp_shaizi_3;
                case 4:
                    return R.drawable.ic_exp_shaizi_4;
                case 5:
                    return R.drawable.ic_exp_shaizi_5;
                case 6:
                    return R.drawable.ic_exp_shaizi_6;
            }
        } else if (type == TYPE_PARACHUTE) {
            switch (id) {
                case 1:
                    return R.drawable.ic_exp_yaogan_1;
                case 2:
                    return R.drawable.ic_exp_yaogan_2;
                case 3:
                    return R.drawable.ic_exp_yaogan_3;
                case 4:
                    return R.drawable.ic_exp_yaogan_4;
                case 5:
                    return R.drawable.ic_exp_yaogan_5;
                case 6:
                    return R.drawable.ic_exp_yaogan_6;
                case 7:
                    return R.drawable.ic_exp_yaogan_7;
                case 8:
                    return R.drawable.ic_exp_yaogan_8;
                case 9:
                    return R.drawable.ic_exp_yaogan_9;
            }
        } else if (type == TYPE_TRUE_WORD) {
            switch (id) {
                case 1:
                    return R.drawable.ic_exp_true_word;
                case 2:
                    return R.drawable.ic_exp_big_adventure;
            }
        } else if (type == TYPE_BURST_LIGHT) {
            switch (id) {
                case 1:
                    return R.drawable.ic_exp_burst_light_1;
                case 2:
                    return R.drawable.ic_exp_burst_light_2;
                case 3:
                    return R.drawable.ic_exp_burst_light_3;
                case 4:
                    return R.drawable.ic_exp_burst_light_4;
                case 5:
                    return R.drawable.ic_exp_burst_light_5;
                case 6:
                    return R.drawable.ic_exp_burst_light_6;
                case 7:
                    return R.drawable.ic_exp_burst_light_7;
                case 8:
                    return R.drawable.ic_exp_burst_light_8;
            }
        }
        // -1 is the sentinel SvgaAnimCallback checks to abandon playback without showing anything.
        return -1;
    }

    public static void playExpression(SVGAImageView view, int type, int id, SeriesFaceManager.AnimationCallback listener) {
        // Any exception is printed and swallowed, so the caller and the listener get no signal
        // that nothing will play.
        try {
            view.setLoops(1);
            // The end callback is registered before decoding begins, so it is already on the view
            // when SvgaAnimCallback starts playback.
            view.setCallback(new SvgaEndCallback(view, listener));

            String url = "";
            if (type == TYPE_DICE) {
                url = "shaizi.svga";
            } else if (type == TYPE_PARACHUTE) {
                url = "yaoganji.svga";
            } else if (type == TYPE_TRUE_WORD) {
                url = "zhenxinhua.svga";
            } else if (type == TYPE_BURST_LIGHT) {
                url = "burst_light_anim.svga";
            }
            // Type and id travel with the parse callback so the matching result image can be
            // inserted once the asset has been parsed.
            SVGAParser.SvgaCacheManager.getInstance().decodeFromAssets(url, new SvgaAnimCallback(type, id, view, listener));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void playUrlAnimation(SVGAImageView view, String url, SeriesFaceManager.AnimationCallback listener) {
        try {
            view.setLoops(1);
            view.setCallback(new SvgaFinishCallback(view, listener));
            // A malformed url makes the URL constructor throw; the catch below absorbs it, so
            // nothing plays and the listener hears nothing.
            SVGAParser.SvgaCacheManager.getInstance().decodeFromUrl(new URL(url), new SvgaStartCallback(view, listener));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
