/*
 * Shows a one-line banner for noble-open notifications that slides across the screen. handleNotify
 * parses a text message and keeps only type "1". It then either calls showNotice at once, when the
 * view is GONE, or adds the notice to queue. showNotice fills in the nickname, the two badges and
 * the level name, and starts a single animator that is built on first use with a
 * NobleQueueAnimatorListener attached; cancelAnimation stops that animator.
 */
package com.pelraria.busniess.im.layout.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelraria.busniess.chatroom.utils.GlobalNotifyBean;
import com.pelraria.busniess.chatroom.utils.GlobalNotifyParser;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.noble.resource.NobleResourceMapper;
import com.xyz.qingtian.R;

import java.util.concurrent.ConcurrentLinkedQueue;

public class NobleOpenSuspensionView extends FrameLayout {
    private ObjectAnimator animator;
    private FrameLayout flContent;
    private LinearLayout llContent;
    private TextView nickTV;
    private ImageView imgLeft;
    private TextView levelTV;
    private ImageView imgRight;
    /**
     * Holds notices that arrive while a banner is showing; it is package-visible, so other classes
     * in this package can reach it.
     */
    ConcurrentLinkedQueue<GlobalNotifyBean> queue = new ConcurrentLinkedQueue();

    public NobleOpenSuspensionView(Context context) {
        super(context);
        this.initView(context);
    }

    public NobleOpenSuspensionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.im_noble_open_suspension_view, this);
        this.flContent = (FrameLayout)this.findViewById(R.id.fl_noble_open_content);
        this.llContent = (LinearLayout)this.findViewById(R.id.ll_noble_open_content);
        this.nickTV = (TextView)this.findViewById(R.id.tv_noble_open_nick);
        this.imgLeft = (ImageView)this.findViewById(R.id.iv_noble_badge_left);
        this.levelTV = (TextView)this.findViewById(R.id.tv_noble_level_name);
        this.imgRight = (ImageView)this.findViewById(R.id.iv_noble_badge_right);
        // The outer frame gets a 17.5 dp radius with a 1 dp stroke, and the inner row gets the
        // same radius with a three-stop left-to-right gradient, so both rounded edges line up.
        GradientDrawable strokeDrawable = DrawableUtils.createStrokeDrawable(Color.parseColor("#000000"), DensityUtils.dpToPx(17.5F), DensityUtils.dpToPx(1.0F));
        this.flContent.setBackground(strokeDrawable);
        GradientDrawable gradientDrawable = DrawableUtils.createGradientDrawable(DensityUtils.dpToPx(17.5F), new int[]{Color.parseColor("#FB67FF"), Color.parseColor("#D953FF"), Color.parseColor("#6840FF")}, GradientDrawable.Orientation.LEFT_RIGHT);
        this.llContent.setBackground(gradientDrawable);
    }

    public void cancelAnimation() {
        // Does nothing if showNotice has never built the animator.
        if (null != this.animator) {
            this.animator.cancel();
        }

    }

    public void showNotice(GlobalNotifyBean globalNotify) {
        this.setVisibility(View.VISIBLE);
        int screenWidth = ScreenUtils.getScreenWidth(this.getContext());
        // Built once and reused, so the screen width measured on the first call fixes the path for
        // every later notice.
        if (null == this.animator) {
            // slides from the right edge to half a screen past the left edge
            this.animator = ObjectAnimator.ofFloat(this, "translationX", new float[]{screenWidth, -(screenWidth / 2)});
            this.animator.setInterpolator(new LinearInterpolator());
            // On a 1080 px screen, the banner runs from 1080 to -540 in 5 seconds at a constant
            // 324 px per second.
            this.animator.setDuration(5000L);
            this.animator.addListener(new NobleQueueAnimatorListener(this));
        }

        this.nickTV.setText(globalNotify.getNickName());
        int level = NobleResourceMapper.getBadgeIcon(globalNotify.getLevel());
        // getBadgeIcon returns -1 when no badge matches, and the images then keep whatever the
        // previous notice set.
        if (level != -1) {
            this.imgLeft.setImageResource(level);
            this.imgRight.setImageResource(level);
        }

        // A fixed suffix follows the level name.
        this.levelTV.setText(globalNotify.getLevelName() + "贵族");
        this.animator.start();
    }

    public void handleNotify(String text) {
        GlobalNotifyBean globalNotify = GlobalNotifyParser.parseGlobalNotify(text);
        // Notices of any other type are dropped.
        if (TextUtils.equals("1", globalNotify.getType())) {
            // Only GONE counts as idle: INVISIBLE and VISIBLE both queue the notice. showNotice
            // itself sets VISIBLE, so later notices queue until something sets the view GONE
            // again.
            if (this.getVisibility() == View.GONE) {
                this.showNotice(globalNotify);
            } else {
                this.queue.add(globalNotify);
            }
        }

    }
}
