/*
 * Builds and sends a share once the host link comes back. The title formats the stored share text,
 * or the default string, with the anchor's nickname. The link is the returned URL and the image is
 * the live cover. A failed result shares nothing.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.business.share.ShareContent;
import com.pelraria.busniess.live.utils.LiveShareUtils;
import com.pelraria.live.callback.InviteHostListener;
import com.xyz.qingtian.R;

class ShareResultCallback implements InviteHostListener {
    final PublishView view;
    final String shareType;

    ShareResultCallback(PublishView publishView, String type) {
        this.view = publishView;
        // shareType is the target the caller chose and goes unchanged to LiveShareUtils.share.
        this.shareType = type;
    }

    @Override
    public void onResult(boolean isSuccess, String shareUrl) {
        if (isSuccess) {
            ShareContent content = new ShareContent();
            content.setTitle(LiveShareUtils.formatShareText(SharedPrefsHelper.getString3("share_text", ResourceUtils.getResourceString(R.string.live_str_share_text_default)), view.getCurrentLiveInfo().getNickName()));
            content.setTargetUrl(shareUrl);
            content.setImageUrl(view.getCurrentLiveInfo().getCover());
            LiveShareUtils.share(shareType, content);
        }
    }
}
