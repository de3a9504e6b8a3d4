/*
 * Applies the intimacy info loaded for a single chat to its activity. It marks the focus guide as
 * shown, shows a one-time first-chat tip, sets the cover, unlock flags and intimacy text, and
 * fills both avatar frames. It may also show the video-call guide, then applies the chat
 * background and wires click listeners for the avatars and the intimacy bar. Those listeners keep
 * this callback, and the bar's listener also keeps the bean, for later clicks.
 */
package com.pelraria.busniess.im.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelraria.chat.message.CoverCache;
import com.pelraria.busniess.im.bean.IntimacyInfoBean;
import com.pelraria.busniess.mine.view.widget.HeadFrameView;
import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.common.util.ResourceUtils;
import com.tencent.imsdk.TIMUserProfile;
import com.xyz.qingtian.R;

class IntimacyInfoCallback implements com.pelraria.im.callback2.IntimacyInfoCallback {

    IntimacyInfoCallback(SingleChatActivity activity) {
        this.activity = activity;
    }

    final SingleChatActivity activity;

    @Override
    public void onIntimacyInfo(IntimacyInfoBean bean) {
        this.activity.isFocusGuideShown = true;
        // The first-chat tip is shown only once, then hidden after a delay
        if (SharedPrefsHelper.getBoolean2("key_first_chat_tip", true)) {
            // The flag is stored as false before the tip shows, so a later call finds it false and
            // skips the tip even if the screen closes before the 3000 ms hide runs.
            SharedPrefsHelper.putBoolean2("key_first_chat_tip", false);
            this.activity.chatLayout.getImFirstTip().setVisibility(View.VISIBLE);
            this.activity.chatLayout.postDelayed(new SingleChatFirstTipRunnable(this), 3000L);
        }

        String newCoverUrl = bean.getToUserBgImgUrl();
        String intimacyValue = bean.getIntimacy();
        // A cover that is empty or does not start with "http" makes the love animation use its
        // default cover, yet the raw value is still stored on chatInfo and in CoverCache.
        boolean useDefaultCover = TextUtils.isEmpty(newCoverUrl) || !newCoverUrl.startsWith("http");
        this.activity.chatLayout.getInputLayout().setUnlockImg(TextUtils.equals(bean.getUnlockImg(), "1"));
        this.activity.chatLayout.showLoveAnimation(useDefaultCover, intimacyValue);
        this.activity.chatInfo.setCover(newCoverUrl);
        CoverCache.put(this.activity.chatInfo.getId(), newCoverUrl);
        this.activity.titleBar.setTitleVisibility(View.GONE);
        this.activity.chatLayout.getIntimacyLayout().setVisibility(View.VISIBLE);
        TextView intimacyTextView = this.activity.chatLayout.getTvIntimacy();
        // An empty intimacy value is shown as "0.00".
        Object[] formatArgs = new Object[]{TextUtils.isEmpty(intimacyValue) ? "0.00" : intimacyValue};
        intimacyTextView.setText(ResourceUtils.getFormattedString(R.string.im_intimacy, formatArgs));
        HeadFrameView leftIconView = this.activity.chatLayout.getLeftIconView();
        HeadFrameView rightIconView = this.activity.chatLayout.getRightIconView();
        // The left avatar is the chat partner, looked up by chat id, and a missing profile gives
        // an empty face url. The right avatar is the current user, whose image comes from the
        // account and whose frame comes from the profile found by invite code.
        TIMUserProfile toUserProfile = ImProfileUtils.fetchUserProfile(this.activity.chatInfo.getId());
        leftIconView.setFrameSize(38, 38);
        leftIconView.setIvHeadImg(toUserProfile != null ? toUserProfile.getFaceUrl() : "");
        leftIconView.setIvHeadFrame(ImProfileUtils.getCustomInfoString(toUserProfile, "Frame"));
        TIMUserProfile selfProfile = ImProfileUtils.fetchUserProfile(AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
        rightIconView.setFrameSize(38, 38);
        rightIconView.setIvHeadImg(AccountManager.getInstance(AppGlobals.getContext()).getHeadImg());
        rightIconView.setIvHeadFrame(ImProfileUtils.getCustomInfoString(selfProfile, "Frame"));
        // The video guide shows only when unlockCall is "1" and the partner is not a friend.
        if ("1".equals(bean.getUnlockCall()) && !this.activity.isFriend) {
            this.activity.chatLayout.getVideoGuideView().showGuide(this.activity.chatInfo);
        }

        this.activity.applyChatBackground(bean.getUnlockBackdrop(), bean.getChatBackground());
        this.activity.setupChatCover();
        leftIconView.setOnClickListener(new SingleChatCollapseClickListener(this));
        rightIconView.setOnClickListener(new SingleChatExpandClickListener(this));
        this.activity.chatLayout.getIntimacyLayout().setOnClickListener(new IntimacyLayoutClickListener(this, bean));
        this.activity.chatLayout.getInputLayout().setIntimacyInfoBean(bean);
    }
}
