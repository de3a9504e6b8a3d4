/*
 * Plays an SVGA animation as a chat room background over a static image view. loadSvgaBackground
 * shows a loading image, records the requested URL and hands the download to SVGALoader with a
 * callback. If starting the load throws, it clears the animation view and falls back to
 * loadBackground's room-type image. resetSvga clears the recorded URL so the same URL can load
 * again.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.common.util.ResourceUtils2;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGALoader;
import com.xyz.qingtian.svgaplayer.SVGACache;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

public class AudioRoomSvgaBgView extends SVGAImageView {

    /**
     * Last URL passed to loadSvgaBackground, set before the load completes; it gates reloads and
     * is cleared by resetSvga.
     */
    private String svgaBgUrl;

    public AudioRoomSvgaBgView(Context context) {
        this(context, null);
    }

    public AudioRoomSvgaBgView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioRoomSvgaBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadSvgaBackground(String bg, SVGAImageView svgaBg, ImageView backgroundView) {
        // Without a source, the loading placeholder is the bundled drawable and any fallback uses
        // the room-type default.
        loadSvgaBackground(bg, svgaBg, backgroundView, "");
    }

    public void loadSvgaBackground(String bg, SVGAImageView svgaBg, ImageView backgroundView,String source) {
        // Repeated calls with the current URL do nothing, so rebinding does not restart the
        // download; TextUtils.equals treats two nulls as equal.
        if(!TextUtils.equals(bg, svgaBgUrl)){
            svgaBg.setVisibility(VISIBLE);
            if (!StringUtils2.isBlank(source)) {
                ImageLoader.loadWithPlaceholder(backgroundView.getContext(), backgroundView, source, R.drawable.bg_chat_room_loading_background);
            } else {
                ImageLoader.loadFitImage(backgroundView.getContext(), backgroundView, ResourceUtils2.resolveDrawable(R.drawable.bg_chat_room_loading_background));
            }
            // Recorded before loading so a second call during a slow download is ignored.
            svgaBgUrl = bg;
            try {
                SVGALoader.loadFromUrlWithCache(bg, SVGACache.Type.FILE, "from_audio_bg", new SvgaBgLoadCallback(this, svgaBg, source, backgroundView));
            } catch (Exception e) {
                e.printStackTrace();
                resetSvga(svgaBg);
                loadBackground(source, backgroundView);
            }
        }
    }

    // Falls back to a static image, chosen by the room type when no background is given
    void loadBackground(String background, ImageView backgroundView) {
        // The type-six check runs first, so it wins if both room types report true; the chosen
        // drawable is also the placeholder while a URL loads.
        int defBg;
        if (ChatRoomState.getInstance().isTypeSixLive()) {
            defBg = R.drawable.bg_chat_room_background_radio;
        } else if (ChatRoomState.getInstance().isTypeFourLive()) {
            defBg = R.drawable.bg_chat_room_background_party;
        } else {
            defBg = R.drawable.bg_chat_room_background_default;
        }
        if (!StringUtils2.isBlank(background)) {
            ImageLoader.loadWithPlaceholder(backgroundView.getContext(), backgroundView, background, defBg);
        } else {
            ImageLoader.loadFitImage(backgroundView.getContext(), backgroundView, ResourceUtils2.resolveDrawable(defBg));
        }
    }

    public void resetSvga(SVGAImageView svgaBg) {
        // Does nothing when no URL is recorded, so repeated resets only repeat this check.
        if(!StringUtils2.isBlank(svgaBgUrl)){
            svgaBgUrl = "";
            svgaBg.stopAnimation(false);
            svgaBg.setImageDrawable(null);
            svgaBg.setVisibility(GONE);
        }
    }

    public String getSvgaBgUrl() {
        return svgaBgUrl;
    }
}
