/*
 * Floating gift message view inflated from float_msg_gift_layout. Its text, svga view and
 * clickable background container are each stretched to the screen width. bindMessage accepts only
 * type 7 messages, clears the old text and loads a background. That background is the message's
 * own svga when isImageCached confirms the file; otherwise a bundled default is shown while the
 * message's svga is requested without a callback. Clicks on the background reach
 * FloatMsgClickListener with the bound message.
 */
package com.pelraria.busniess.danmaku;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelraria.busniess.danmaku.bean.FloatMsgBean;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGALoader;
import com.xyz.qingtian.svgaplayer.SVGACache;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

import java.net.URL;

public class FloatMsgGiftItem extends FloatMsgBaseItem {
    TextView contentView;
    SVGAImageView svgaView;
    private FrameLayout bgContainer;

    /**
     * Separate from the base class handler; each handler is cleared in its own class's
     * onDetachedFromWindow.
     */
    Handler handler2 = new Handler(Looper.getMainLooper());

    public FloatMsgGiftItem(Context context) {
        this(context, null);
    }

    public FloatMsgGiftItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatMsgGiftItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FrameLayout.inflate(context, R.layout.float_msg_gift_layout, this);
        contentView = (TextView) findViewById(R.id.tv_danmaku_content_other);
        svgaView = (SVGAImageView) findViewById(R.id.svg_danmaku_other);
        bgContainer = (FrameLayout) findViewById(R.id.fl_danmaku_other);

        // A width is set only on the views whose layout params are present.
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        FrameLayout.LayoutParams lpText = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        if (lpText != null) {
            lpText.width = screenWidth;
        }
        FrameLayout.LayoutParams lpSvga = (FrameLayout.LayoutParams) svgaView.getLayoutParams();
        if (lpSvga != null) {
            lpSvga.width = screenWidth;
        }
        FrameLayout.LayoutParams lpBgContainer = (FrameLayout.LayoutParams) bgContainer.getLayoutParams();
        if (lpBgContainer != null) {
            lpBgContainer.width = screenWidth;
        }
    }

    // Shows the message's own svga background when it is cached, otherwise the default background.
    private void loadBackground(FloatMsgBean msgBean) {
        // Set on every bind, so a pooled item reports the message it currently shows.
        bgContainer.setOnClickListener(new FloatMsgClickListener(this, msgBean));
        contentView.setPadding(DensityUtils.dpIntToPx(65), DensityUtils.dpIntToPx(23),
                DensityUtils.dpIntToPx(25), 0);

        URL url = null;
        try {
            // Only a cached file with a matching md5 lets the message's own image be shown. If new
            // URL throws for a malformed address, url stays null and the default background is
            // used.
            if (isImageCached(msgBean)) {
                url = new URL(msgBean.getImage());
            } else {
                // When the image is not cached it is requested with no callback, so nothing from
                // it shows on this bind. FILE is used when the manager reports the svga cached,
                // otherwise ONLY_DISK.
                SVGACache.Type type = SVGACache.Type.ONLY_DISK;
                if (FloatMsgManager.getInstance().isSvgaCached(msgBean.getImage())) {
                    type = SVGACache.Type.FILE;
                }
                SVGALoader.loadFromUrlWithCache(msgBean.getImage(), type, "from_float_msg_bg", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both the message's own image and the default report to this one callback, which gets
        // this item and the message.
        FloatMsgSvgaCallback svgaCallback = new FloatMsgSvgaCallback(this, msgBean);
        try {
            if (url != null) {
                SVGACache.Type type = SVGACache.Type.ONLY_DISK;
                if (FloatMsgManager.getInstance().isSvgaCached(msgBean.getImage())) {
                    type = SVGACache.Type.FILE;
                }
                SVGALoader.loadFromUrlWithCache(msgBean.getImage(), type, "from_float_msg_bg", svgaCallback);
            } else {
                // The bundled default, used whenever the message's own file is not confirmed.
                SVGALoader.loadFromSource("normal_danmaku_bg.svga", svgaCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopAnimation() {
        svgaView.stopAnimation(false);
    }

    @Override
    public void bindMessage(final FloatMsgBean msgBean) {
        // A null message or an empty type leaves the item exactly as it was.
        if (msgBean == null) {
            return;
        }
        final String msgType = msgBean.getType();
        if (TextUtils.isEmpty(msgType)) {
            return;
        }

        // Clears text left over from a previous message on a reused item.
        contentView.setText("");
        contentView.setSelected(false);

        // Only type 7 is shown; for any other type the text stays cleared and visibility is left
        // unchanged.
        if (StringUtils2.toInt(msgType) == 7) {
            this.setVisibility(View.VISIBLE);
            bgContainer.setVisibility(View.VISIBLE);
            loadBackground(msgBean);
        }
    }

    @Override
    public void setClearsAfterStop(boolean clearsAfterStop) {
        // The same flag governs clearing both on stop and on detach.
        svgaView.setClearsAfterStop(clearsAfterStop);
        svgaView.setClearsAfterDetached(clearsAfterStop);
    }

    @Override
    public void bindMessageWithFlag(FloatMsgBean data, boolean success) {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler2.removeCallbacksAndMessages(null);
    }
}
