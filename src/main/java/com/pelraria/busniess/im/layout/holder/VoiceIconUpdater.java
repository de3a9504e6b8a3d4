/*
 * Resets a voice message's play icon after playback. It first loads the 1-pixel transparent
 * drawable to replace the current image, then loads the static icon chosen from the listener's
 * noble flag and the message's sender.
 */
package com.pelraria.busniess.im.layout.holder;

import android.content.Context;
import android.widget.ImageView;

import com.pelraria.business.image.ImageLoader;
import com.xyz.qingtian.R;

class VoiceIconUpdater implements Runnable {
    final VideoLoadCallback callback;

    VoiceIconUpdater(VideoLoadCallback videoLoadCallback) {
        this.callback = videoLoadCallback;
    }

    @Override
    public void run() {
        ImageLoader.loadResourceImage(this.callback.clickListener.holder.playIcon, R.drawable.trans_1px);
        Context context = this.callback.clickListener.holder.playIcon.getContext();
        ImageView imageView = this.callback.clickListener.holder.playIcon;
        AudioMessageClickListener audioMessageClickListener = this.callback.clickListener;
        // Noble messages get the noble icon whoever sent them. Otherwise, the user's own messages
        // use icon_static_chat_voice_left and other messages use icon_static_chat_voice_right.
        ImageLoader.loadResourceInto(context, imageView, audioMessageClickListener.isNoble ? R.drawable.icon_static_chat_noble_voice : audioMessageClickListener.message.isSelf() ? R.drawable.icon_static_chat_voice_left : R.drawable.icon_static_chat_voice_right);
    }
}
