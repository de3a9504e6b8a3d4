/*
 * Reacts to PkManager's PK events for the anchor's PublishView, with most actions guarded by the
 * manager's numeric state. A rank update with two entries starts a match: it installs a fresh
 * PkMatchListener, restarts the main handler's delayed message and shows progress. An accepted
 * invite opens a PkInvitingDialog, and its PkInviteAction either confirms or rejects. PK errors go
 * to that dialog only while it is showing.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.live.bean.PkMatchInfo;
import com.pelraria.busniess.live.bean.PkTeamInfo;
import com.pelraria.b.m.callbacks.PkManager;
import com.pelraria.live.pk.dialog.PkInvitingDialog;

import java.util.List;

// PK事件监听
class PkEventListener implements PkManager.PkListener {
    final PublishView view;

    PkEventListener(PublishView publishView) {
        this.view = publishView;
    }

    @Override
    public void onPkReset() {
        view.pkView.updatePkInfo();
    }

    @Override
    public void onInviteReceived(PkTeamInfo info) {
        // Only in state 3 does a received invite cancel the invite for that name and refresh the
        // PK view from live info. In other states it is ignored.
        if (PkManager.getInstance().getState() == 3) {
            UserErrorToaster.showErrorMessage("对方拒绝了PK邀请");
            PkManager.getInstance().cancelPkInvite(info.getName());
            view.pkView.refreshFromLiveInfo();
        }
    }

    @Override
    public void onInviteRejected(String name) {
        view.pkView.onUserLeft(name);
    }

    @Override
    public void onRankUpdated(List<PkMatchInfo> rankList) {
        // A match starts only from states 1, 2 or 3 with exactly two ranked entries. Any other
        // state or list size leaves everything as it was.
        if ((PkManager.getInstance().getState() == 2 || PkManager.getInstance().getState() == 3 || PkManager.getInstance().getState() == 1) && rankList.size() == 2) {
            PkManager.getInstance().setStateRejected();
            view.pkView.setLinkListener(new PkMatchListener(this));
            // Clearing every callback and message first leaves one pending message 0, due 7000 ms
            // after this update, even if earlier updates had queued one.
            view.mainHandler.removeCallbacksAndMessages(null);
            view.mainHandler.sendEmptyMessageDelayed(0, 7000L);
            view.pkView.setPkUsers(rankList);
            view.pkView.showProgress();
            if (view.pkDialog != null && view.pkDialog.isShowing()) {
                view.pkDialog.dismiss();
            }
            // Clears pkEndNotified for the PK that starts here.
            view.pkEndNotified = false;
        }
    }

    @Override
    public void onInviteAccepted(PkTeamInfo info) {
        // In states 4, 5 and 6 the accepted invite is ignored. Otherwise a new dialog opens only
        // if none is showing. While one is showing, the new invite is rejected by name, so invite
        // dialogs never stack.
        if (!(PkManager.getInstance().getState() == 4 || PkManager.getInstance().getState() == 5 || PkManager.getInstance().getState() == 6)) {
            if (view.pkResultDialog == null || !view.pkResultDialog.isShowing()) {
                view.pkResultDialog = new PkInvitingDialog(view.activity, "0");
                view.pkResultDialog.showInvite(info, new PkInviteAction(this, info));
                return;
            }
            PkManager.getInstance().rejectPk(info.getName());
        }
    }

    @Override
    public void onPkError(String error) {
        // Errors are dropped when no result dialog is showing.
        if (view.pkResultDialog != null && view.pkResultDialog.isShowing()) {
            view.pkResultDialog.onInviteCancelled(error);
        }
    }
}
