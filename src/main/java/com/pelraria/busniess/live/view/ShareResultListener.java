/*
 * This listener builds and sends a share once the invite request succeeds, and ignores failures.
 * The title fills the current nickname into the template stored under share_text, or into the
 * default string resource when none is stored. The content also takes the returned target URL and
 * the live cover.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.business.share.ShareContent;
import com.pelraria.busniess.live.utils.LiveShareUtils;
import com.pelraria.live.callback.InviteHostListener;
import com.xyz.qingtian.R;

class ShareResultListener implements InviteHostListener {
    final String shareUrl;

    final VideoPlayView  playView;

    ShareResultListener(VideoPlayView view, String shareUrl) {
        this.playView = view;
        this.shareUrl = shareUrl;
    }

    @Override
    public void onResult(boolean success, String targeUrl) {
        if (success) {
            ShareContent shareContent = new ShareContent();
            shareContent.setTitle(LiveShareUtils.formatShareText(SharedPrefsHelper.getString3("share_text", ResourceUtils.getResourceString(R.string.live_str_share_text_default)), this.playView.getCurrentLiveInfo().getNickName()));
            shareContent.setTargetUrl(targeUrl);
            shareContent.setImageUrl(this.playView.getCurrentLiveInfo().getCover());
            // The shareUrl given at construction is passed to LiveShareUtils.share along with the
            // content.
            LiveShareUtils.share(this.shareUrl, shareContent);
        }
    }
}
