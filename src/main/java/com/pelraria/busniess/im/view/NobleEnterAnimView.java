/*
 * A compound view that inflates a layout holding an SVGA image view, then hands that view to
 * SvgaAnimUtils together with a user picture, frame image, name and id to play an enter animation.
 * All three constructors inflate the same layout, so the image view is ready once construction
 * ends.
 */
package com.pelraria.busniess.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.pelraria.busniess.im.anim.SvgaAnimUtils;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

/**
 * 贵族进入直播间播放动画
 */
public class NobleEnterAnimView extends RelativeLayout {

    private SVGAImageView svgaImageView;

    public NobleEnterAnimView(Context context, AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public NobleEnterAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NobleEnterAnimView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.item_noble_enter_anim, this);
        // The inflated layout must contain this id; otherwise svgaImageView is null and
        // showEnterAnim passes null on.
        svgaImageView = (SVGAImageView) findViewById(R.id.svg_enter_anim);
    }

    public void showEnterAnim(String userPicture, String frameImg, String userName, String userid) {
        SvgaAnimUtils.playEnterAnim(svgaImageView, userPicture, frameImg, userName, userid);
    }
}
