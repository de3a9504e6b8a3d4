/*
 * Turns live-room events from LiveEventAdapter into changes on the activity's publishView, its top
 * title bar and error toasts. Most overrides call super first and then act, and many check that
 * publishView is non-null before using it. The type 12–16 and 39 events and room closure each
 * re-enter the current room by passing the id from getCurrentLiveInfo and a code string to
 * onRoomEnter. Seat state lives in ChatRoomState: gift-gold events look up a seat there, set its
 * value and then ask the view to redraw that seat.
 */
package com.pelraria.busniess.live.activity;

import android.text.TextUtils;

import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.live.callback.LiveEventAdapter;
import com.pelraria.im.group.LiveMessageHelper;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.im.face.SeriesFace;
import com.pelraria.busniess.im.face.SeriesFaceManager;
import com.pelraria.busniess.im.layout.callback.ChatLayoutController;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.live.bean.LiveUserInfoBean;
import com.pelraria.busniess.live.dialog.WarningDialog;
import com.pelraria.busniess.login.view.activity.LoginActivity;
import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.channel.XMParams;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.List;

import org.json.JSONObject;

class LivePushRoomListener extends LiveEventAdapter {

    final LivePushActivity activity;

    LivePushRoomListener(LivePushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLiveType15() {
        super.onLiveType15();
        if (activity.publishView.getCurrentLiveInfo() != null) {
            activity.publishView.onRoomEnter(activity.publishView.getCurrentLiveInfo().getId(), "3");
        }
    }

    @Override
    public void onViewerSizeChanged(int onlineCount) {
        super.onViewerSizeChanged(onlineCount);
        // Negative counts are clamped to zero before display, so -3 shows "0" and 57 shows "57".
        int oCount = Math.max(onlineCount, 0);
        activity.publishView.topTitleView.setViewerNum(String.valueOf(oCount));
    }

    @Override
    public void addMessage(MessageInfo messageInfo) {
        super.addMessage(messageInfo);
        activity.publishView.addMessage(messageInfo);
    }

    public void onUserInfoUpdated(LiveUserInfoBean liveUserInfoBean) {
        // Does nothing when the publish view has not been created.
        if (activity.publishView != null) activity.publishView.topTitleView.updateRankUser(liveUserInfoBean);
    }

    @Override
    public void showSeatFace(String account, SeriesFace mSeriesFace, SeriesFaceManager.AnimationCallback callback) {
        super.showSeatFace(account, mSeriesFace, callback);
        if (activity.publishView != null) activity.publishView.showFace(account, mSeriesFace, callback);
    }

    @Override
    public void onAnchorToast(String account, String noticeMsg) {
        if (activity.publishView != null) {
            // The PK ends only when the event names the signed-in account. The notice is added for
            // any account, as long as its text is non-empty.
            if (TextUtils.equals(XMParams.getAccountId(), account)) {
                activity.publishView.endPk();
            }
            // The notice is built from the live info held by ChatRoomState, not from publishView's
            // current live info.
            if (!TextUtils.isEmpty(noticeMsg)) activity.publishView.addMessage(LiveMessageHelper.buildLiveNotice(ChatRoomState.getInstance().getLiveInfo(), noticeMsg));
        }
    }

    @Override
    public void onViewerListChanged(List<LiveUserInfoBean> users) {
        super.onViewerListChanged(users);
        activity.publishView.topTitleView.setRankUsers(users);
    }

    @Override
    public void onSeatSwitchChanged(boolean isPk, Seat seat) {
        super.onSeatSwitchChanged(isPk, seat);
        if (activity.publishView != null) activity.publishView.updateSeatState(isPk, seat);
    }

    @Override
    public void onSeatsUpdated(boolean isMe, String inviteCode, String audioPrice, String videoPrice, String checkCamera) {
        super.onSeatsUpdated(isMe, inviteCode, audioPrice, videoPrice, checkCamera);
        if (activity.publishView != null) activity.publishView.onSeatChanged(inviteCode, audioPrice, videoPrice);
    }

    @Override
    public void onTipsReceived(boolean isMic, boolean isJump, String info, String code) {
        super.onTipsReceived(isMic, isJump, info, code);
        // Code "1" takes the warning path. The dialog opens only if the activity is still present
        // and isJump is set, so isMic alone shows nothing. Any other code toasts info when either
        // flag is set: code "2" with isMic true toasts, and both flags false shows nothing.
        if (TextUtils.equals("1", code)) {
            // Returns early when ActivityUtils reports the activity gone, so no dialog is built
            // for it.
            if (ActivityUtils.isActivityGone(activity)) return;
            if (isJump) new WarningDialog(activity).showWarning(info);
        } else if (isMic || isJump) {
            UserErrorToaster.showErrorMessage(info);
        }
    }

    @Override
    public void onLiveType16() {
        super.onLiveType16();
        if (activity.publishView.getCurrentLiveInfo() != null) {
            activity.publishView.onRoomEnter(activity.publishView.getCurrentLiveInfo().getId(), "4");
        }
    }

    @Override
    public void onNumChanged(int applyNum) {
        super.onNumChanged(applyNum);
        if (activity.publishView != null) {
            if (activity.publishView.liveInputLayout != null) {
                activity.publishView.liveInputLayout.setApplyNum(applyNum);
            }

            // Runs whenever publishView exists, even before the input bar is bound.
            activity.publishView.refreshManageDialog();
        }
    }

    @Override
    public void onTargetUser(String message) {
        super.onTargetUser(message);
        // Blank messages are ignored. Otherwise the message is compared with the current account's
        // accid, and only a match starts the forced logout.
        if (StringUtils2.isBlank(message)) return;
        if (TextUtils.equals(message, AccountManager.getInstance(AppGlobals.getContext()).getAccid())) {
            // Teardown runs in this order: release the presenter and the chat layout, log out
            // silently, then open the login screen with the banned-account string as its error.
            activity.publishView.resetPresenter();
            ChatLayoutController.release();
            AccountManager.getInstance(AppGlobals.getContext()).logoutSilently();
            LoginActivity.startWithError(AppGlobals.getContext(), ResourceUtils.getResourceString(R.string.live_str_banned_account));
        }
    }

    public void onRoomMessageFailed(String message) {
        // The toast appears only while publishView exists, even though the message does not come
        // from it.
        if (activity.publishView != null) UserErrorToaster.showErrorMessage(message);
    }

    @Override
    public void onLiveType39() {
        super.onLiveType39();
        if (activity.publishView.getCurrentLiveInfo() != null) {
            activity.publishView.onRoomEnter(activity.publishView.getCurrentLiveInfo().getId(), "5");
        }
    }

    @Override
    public void onTitleChanged(String title) {
        super.onTitleChanged(title);
        // Returns without change for a blank title, a missing title bar or missing live info.
        // Otherwise the title is written into the current live info and the bar is refreshed from
        // that object.
        if (StringUtils2.isBlank(title) || activity.publishView.topTitleView == null || activity.publishView.getCurrentLiveInfo() == null) return;
        activity.publishView.getCurrentLiveInfo().setTitle(title);
        activity.publishView.topTitleView.setLiveInfo(activity.publishView.getCurrentLiveInfo(), true);
    }

    @Override
    public void onLiveType28(JSONObject msgBody) {
        super.onLiveType28(msgBody);
        // The invite code selects the seat through ChatRoomState.getSeatByInviteCode.
        String seatNo = msgBody.optString("fromInviteCode");
        String receiveGiftGold = msgBody.optString("receiveGiftGoldNum");
        // Falls back to receiveGiftGold when receiveGiftGoldNum is blank or "0". For example,
        // {"receiveGiftGoldNum":"0","receiveGiftGold":"120"} gives "120" and
        // {"receiveGiftGoldNum":"35"} keeps "35". The fallback is an empty string when both keys
        // are missing.
        if (StringUtils2.isBlank(receiveGiftGold) || TextUtils.equals("0", receiveGiftGold)) {
            receiveGiftGold = msgBody.optString("receiveGiftGold");
        }
        Seat seat = ChatRoomState.getInstance().getSeatByInviteCode(seatNo);
        // An unknown invite code yields no seat, so the event ends without any view update.
        if (seat != null) {
            // The gold is set on the seat before refreshSeat is called with that same seat object.
            seat.setReceiveGiftGold(receiveGiftGold);
            if (activity.publishView != null) activity.publishView.refreshSeat(seat);
        }
    }

    @Override
    public void onLiveType13(String msg) {
        super.onLiveType13(msg);
        // Re-enters with code "3", the same code used for types 14 and 15 and for room closure. A
        // non-empty msg is then toasted.
        if (activity.publishView.getCurrentLiveInfo() != null) {
            activity.publishView.onRoomEnter(activity.publishView.getCurrentLiveInfo().getId(), "3");
        }
        if (!TextUtils.isEmpty(msg)) {
            UserErrorToaster.showErrorMessage(msg);
        }
    }

    @Override
    public void onLiveType14(String msg) {
        super.onLiveType14(msg);
        if (activity.publishView.getCurrentLiveInfo() != null) {
            activity.publishView.onRoomEnter(activity.publishView.getCurrentLiveInfo().getId(), "3");
        }
        if (!TextUtils.isEmpty(msg)) {
            UserErrorToaster.showErrorMessage(msg);
        }
    }

    @Override
    public void onLiveType12(String msg) {
        super.onLiveType12(msg);
        if (activity.publishView.getCurrentLiveInfo() != null) {
            activity.publishView.onRoomEnter(activity.publishView.getCurrentLiveInfo().getId(), "2");
        }
        if (!TextUtils.isEmpty(msg)) {
            UserErrorToaster.showErrorMessage(msg);
        }
    }

    @Override
    public void showTips(String msg) {
        super.showTips(msg);
        // Every tip is toasted through the error toaster, whatever its content.
        UserErrorToaster.showErrorMessage(msg);
    }

    public void onNobleMessage(JSONObject response) {
        if (activity.publishView.getCurrentLiveInfo() != null) {
            // Passes the raw response and the current live's group id to the noble entrance
            // animation. Nothing happens while no live info is set.
            activity.nobleAnimView.onEnterEvent(response, activity.publishView.getCurrentLiveInfo().getGroupId());
        }
    }

    @Override
    public void onRoomPointsChanged(String gold) {
        super.onRoomPointsChanged(gold);
        if (activity.publishView != null) {
            // The points value stays a string and goes to the title bar unparsed.
            activity.publishView.topTitleView.setRadioGold(gold);
        }
    }

    @Override
    public void onRoomClosed(String message) {
        super.onRoomClosed(message);
        if (activity.publishView.getCurrentLiveInfo() != null) {
            activity.publishView.onRoomEnter(activity.publishView.getCurrentLiveInfo().getId(), "3");
        }
        if (!TextUtils.isEmpty(message)) {
            UserErrorToaster.showErrorMessage(message);
        }
    }
}
