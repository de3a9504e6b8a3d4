/*
 * Acts on the result of a random-match request made by requestMatchInfo. Each status code leads to
 * one reaction. 200 enters the chat if the match manager is not yet connected, and 210 starts the
 * charge flow through startMatch. 208 shows a verification dialog, and 209 or 214 shows a
 * restriction notice. Any other code shows a network error dialog, but only while the manager is
 * disconnected. The dialogs are not cancelable, so they close only through their listeners, which
 * reach the activity through this handler's activity field.
 */
package com.pelraria.busniess.randommach.activity;

import android.text.TextUtils;

import com.pelraria.busniess.randommach.bean.RandomMatchStatus;
import com.pelraria.dialog.DialogFactory;
import com.pelraria.dialog.MessageDialog;
import com.pelraria.dialog.ThreeButtonDialog;
import com.pelraria.videochat.match.RandomMatchManager;
import com.pelraria.videochat.callback.RandomMatchListener;
import com.pelraria.common.drawable.DateUtils;

class MatchResultHandler implements RandomMatchListener {
    final RandomMatchChatActivity activity;
    @Override
    public void onMatched(RandomMatchStatus matchStatus) {
        // Results are dropped while isFinishingOrDestroyed() is true.
        if (activity.isFinishingOrDestroyed()) {
            return;
        }

        // Entering the chat is skipped when already connected, so a repeated 200 does not enter
        // twice.
        if (matchStatus.getStatus() == 200) {
            if (!RandomMatchManager.getInstance().isConnected()) {
                RandomMatchManager.getInstance().onEnterChat();
            }
        } else if (matchStatus.getStatus() == 210) {
            activity.startMatch();
        } else if (matchStatus.getStatus() == 208) {
            // Real-person verification required before matching
            ThreeButtonDialog authDialog = DialogFactory.showThreeButtonDialog(activity, "真人认证后才能进入音视频匹配，认\n证后积分翻倍哦", "取消", "去认证", new MatchAuthListener(this));
            authDialog.setCancelable(false);
            authDialog.show();
        } else if (matchStatus.getStatus() == 209 || matchStatus.getStatus() == 214) {
            // Matching is restricted, permanently when the timestamp is -1
            MessageDialog banDialog = new MessageDialog(activity);
            banDialog.build();
            banDialog.hideTitle();
            // A timestamp of -1 selects the wording with no end time. Any other value is
            // multiplied by 1000 before formatting, so 5 reaches the formatter as 5000.
            String content = matchStatus.getTimestamp() == -1L
                ? "因为违反悦声音视频行为规范，已被\n限制音视频匹配功能"
                : "因为违反悦声音视频行为规范，已被\n限制音视频匹配功能至" + DateUtils.formatSlashDateTime(matchStatus.getTimestamp() * 1000L);
            // Non-empty text carried in matchStatus replaces the built message.
            banDialog.setContent(!TextUtils.isEmpty(matchStatus.getText()) ? matchStatus.getText() : content);
            banDialog.setSecondaryContent("");
            banDialog.hideSecondaryContent();
            banDialog.setCancelable(false);
            banDialog.setCallback(new BanDialogListener(this, banDialog));
            banDialog.show();
        } else if (!RandomMatchManager.getInstance().isConnected()) {
            MessageDialog netDialog = new MessageDialog(activity);
            netDialog.build();
            netDialog.hideTitle();
            netDialog.setContent("网路异常!");
            netDialog.setSecondaryContent("");
            netDialog.hideSecondaryContent();
            netDialog.setCancelable(false);
            netDialog.setCallback(new NetErrorDialogListener(this, netDialog));
            netDialog.show();
        }
    }

    MatchResultHandler(RandomMatchChatActivity activity) {
        this.activity = activity;
    }
}
