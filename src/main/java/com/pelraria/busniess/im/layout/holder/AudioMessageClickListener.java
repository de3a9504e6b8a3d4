/*
 * Handles a tap on a voice message bubble: it stops the shared player if it is busy, otherwise
 * checks for a file URL, marks the message played, swaps the icon, hides the unread marker and
 * starts playback.
 */
package com.pelraria.busniess.im.layout.holder;

import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.video.VideoPlayerManager;
import com.xyz.qingtian.R;

/**
 * 语音消息点击监听
 */
class AudioMessageClickListener implements View.OnClickListener {
    final CustomMessageAudioHolder holder;
    final MessageInfo message;
    final boolean isNoble;

    AudioMessageClickListener(CustomMessageAudioHolder audioHolder, MessageInfo messageInfo, boolean isNoble) {
        this.holder = audioHolder;
        this.message = messageInfo;
        this.isNoble = isNoble;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // A tap while anything is playing only stops it; a second tap is needed to play this
        // message.
        if (VideoPlayerManager.getInstance().isPlaying()) {
            VideoPlayerManager.getInstance().stop();
            return;
        }
        // An empty URL means no sound file was stored for this message, so the user sees an error
        // and a report is sent.
        if (TextUtils.isEmpty(message.getFileUrl())) {
            UserErrorToaster.showErrorMessage(ResourceUtils.getResourceString(R.string.im_str_voice_download_error));
            ReportSender.sendInviteMessageReport(1, "im_audio_play_error", ResourceUtils.getResourceString(R.string.im_str_voice_download_error), message.getFileUrl());
            return;
        }
        // Set before playback starts, so the message counts as played even if playback later
        // fails.
        message.setCustomInt(1);
        // Noble users get one icon on either side; otherwise the icon depends on whether the
        // message is the user's own.
        ImageLoader.loadResourceImage(holder.playIcon, isNoble ? R.drawable.icon_chat_noble_voice : (message.isSelf() ? R.drawable.icon_chat_voice_left : R.drawable.icon_chat_voice_right));
        holder.audioUnreadText.setVisibility(View.GONE);
        VideoPlayerManager.getInstance().play(message.getFileUrl(), new VideoLoadCallback(this));
    }
}
