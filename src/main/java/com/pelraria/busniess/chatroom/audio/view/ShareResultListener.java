/*
 * Completes a share once an invite link comes back. On success it titles the content with the
 * stored "share_text" string, falling back to the default resource string, formatted with the
 * host's nickname. It adds the returned URL and the room cover, then sends the content to the
 * chosen channel. A failed result does nothing.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.business.share.ShareContent;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.utils.LiveShareUtils;
import com.pelraria.live.callback.InviteHostListener;
import com.xyz.qingtian.R;

class ShareResultListener implements InviteHostListener {
    final AudioViewContainer container;

    private final LiveInfo liveInfo;

    private final String channel;

    ShareResultListener(AudioViewContainer container, LiveInfo liveInfo, String channel) {
        this.container = container;
        this.liveInfo = liveInfo;
        this.channel = channel;
    }

    @Override
    public void onResult(boolean success, String url) {
        if (success) {
            ShareContent content = new ShareContent();
            String text = SharedPrefsHelper.getString3("share_text", ResourceUtils.getResourceString(R.string.live_str_share_text_default));
            content.setTitle(LiveShareUtils.formatShareText(text, liveInfo.getNickName()));
            content.setTargetUrl(url);
            content.setImageUrl(liveInfo.getCover());
            LiveShareUtils.share(channel, content);
        }
    }
}
