/*
 * Shares the live room once the invite link request succeeds, using the platform fixed when the
 * callback was created and the returned target URL; a failed result shares nothing.
 */
package com.pelraria.busniess.live.view;

import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.account.im.AccountManager;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.live.callback.InviteHostListener;
import com.pelraria.business.share.ShareContent;
import com.pelraria.busniess.live.utils.LiveShareUtils;
import com.xyz.qingtian.R;

class ShareCallback implements InviteHostListener {
    final LivePreLayout preLayout;
    final String m_platform;

    ShareCallback(LivePreLayout livePreLayout, String platform) {
        this.preLayout = livePreLayout;
        this.m_platform = platform;
    }

    @Override
    public void onResult(boolean success, String targetUrl) {
        if (success) {
            ShareContent shareContent = new ShareContent();
            // The title comes from the stored share_text preference, or the default string
            // resource when it is absent, formatted with the account's nickname.
            shareContent.setTitle(LiveShareUtils.formatShareText(SharedPrefsHelper.getString3("share_text", ResourceUtils.getResourceString(R.string.live_str_share_text_default)), AccountManager.getInstance(AppGlobals.getContext()).getNickName()));
            shareContent.setTargetUrl(targetUrl);
            // Uses the layout's cover URL, or the account's head image when the cover is null or
            // empty.
            shareContent.setImageUrl(TextUtils.isEmpty(this.preLayout.coverUrl) ? AccountManager.getInstance(AppGlobals.getContext()).getHeadImg() : this.preLayout.coverUrl);
            LiveShareUtils.share(this.m_platform, shareContent);
        }
    }
}
