/*
 * Shows a small floating card for a chat room: setData fills the cover image and toggles
 * visibility, while clicks on the card or its close icon are throttled and forwarded to a
 * MiniChatRoomCallback along with the current bean. Attaching to a window starts the status
 * animation and registers the view with the shared EventDispatcher. Detaching calls reset, which
 * clears the bean and callback, stops the animation, hides the view and unregisters it. An event
 * whose TaggedValue code is 5 is handled like a close click: the callback is notified, then reset
 * runs.
 */
package com.pelraria.busniess.chatroom.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.chatroom.bean.MiniChatRoomBean;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGALoader;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

import java.util.Observable;
import java.util.Observer;

public class MiniChatRoomView extends RelativeLayout implements Observer, View.OnClickListener {
    /**
     * Kept from initView so setData can pass it to the image loader.
     */
    private Context context;
    private RelativeLayout playerLayout;
    private ImageView coverImage;
    private FrameLayout grayBackground;
    private SVGAImageView statusAnim;
    private ImageView closeImage;
    private MiniChatRoomCallback callback;
    /**
     * Round drawable with a translucent fill and a 28dp corner radius, used as the gray layer's
     * background.
     */
    private Drawable grayDrawable;
    private MiniChatRoomBean chatRoomBean;

    public MiniChatRoomView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MiniChatRoomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflates into this layout, so the lookups below search the inflated children.
        inflate(context, R.layout.view_mini_chat_room, this);
        playerLayout = (RelativeLayout) findViewById(R.id.rl_player);
        coverImage = (ImageView) findViewById(R.id.iv_cover);
        grayBackground = (FrameLayout) findViewById(R.id.fl_gray_bg);
        statusAnim = (SVGAImageView) findViewById(R.id.iv_status);
        closeImage = (ImageView) findViewById(R.id.iv_close);
        grayDrawable = DrawableUtils.createRoundDrawable(ResourceUtils.getColor2(R.color.color_33000000), DensityUtils.dpIntToPx(28));
        grayBackground.setBackground(grayDrawable);
        // The card area and the close icon share this onClick, which tells them apart by view id.
        playerLayout.setOnClickListener(this);
        closeImage.setOnClickListener(this);
    }

    /**
     * After reset, setData must run again to show the view, and setMiniChatRoomCallback must run
     * again for clicks to reach anyone.
     */
    public void reset() {
        chatRoomBean = null;
        callback = null;
        statusAnim.stopAnimation();
        setVisibility(GONE);
        // Pairs with addObserver in onAttachedToWindow so the dispatcher stops calling update on
        // this view.
        EventDispatcher.getInstance().deleteObserver(this);
    }

    /**
     * A null bean hides the view; a non-null one shows it and loads its cover center-cropped.
     */
    public void setData(MiniChatRoomBean chatRoomBean) {
        this.chatRoomBean = chatRoomBean;
        if (this.chatRoomBean != null) {
            setVisibility(VISIBLE);
            ImageLoader.loadCenterCrop(context, coverImage, chatRoomBean.getCover());
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Returns 18dp in pixels, e.g. 54 px at a density of 3.
     */
    public int getCloseClickRange() {
        return DensityUtils.dpIntToPx(18);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The animation asset is loaded again on every attach.
        SVGALoader.loadIntoView(statusAnim, "mini_chat_room_anim.svga");
        EventDispatcher.getInstance().addObserver(this);
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // A click rejected by the throttle is dropped before any callback runs.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.iv_close) {
            if (callback != null) {
                // The bean passed may be null if setData was given null or reset has run.
                callback.onCloseClick(chatRoomBean);
            }
        } else if (viewId == R.id.rl_player) {
            if (callback != null) {
                callback.onPlayerClick(getContext(), chatRoomBean);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        statusAnim.stopAnimation();
        // reset also unregisters the observer, balancing the registration made on attach.
        reset();
    }

    public interface MiniChatRoomCallback {
        void onPlayerClick(Context context, MiniChatRoomBean miniChatRoomBean);

        void onCloseClick(MiniChatRoomBean miniChatRoomBean);
    }

    public void setMiniChatRoomCallback(MiniChatRoomCallback callback) {
        this.callback = callback;
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof TaggedValue) {
            TaggedValue taggedValue = (TaggedValue) arg;
            if (taggedValue.getCode() == 5) {
                if (callback != null) {
                    // The callback is notified before reset, because reset clears both the
                    // callback and the bean.
                    callback.onCloseClick(chatRoomBean);
                }
                reset();
            }
        }
    }

}
