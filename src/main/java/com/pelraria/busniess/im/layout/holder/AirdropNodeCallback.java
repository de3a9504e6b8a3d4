/*
 * Receives the airdrop state fetched by AirdropClickListener and acts on it. A claimable airdrop
 * (status 1, not yet received) opens AirdropOpenDialog, unless the user's sex rules them out; in
 * that case a toast names the restriction, and AirdropOpenCallback handles the dialog's result.
 * Any other state dims the bubble and records a new status in two places: on the message
 * (customInt) and on the holder (messageStatus). It then opens the detail screen or a dialog and
 * sends event 114.
 */
package com.pelraria.busniess.im.layout.holder;

import android.app.Activity;
import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.account.im.AccountManager;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.airdrops.activity.AirDropsDetailActivity;
import com.pelraria.busniess.airdrops.bean.AirdropsNodeBean;
import com.pelraria.busniess.airdrops.net.AirdropsApi;
import com.pelraria.busniess.airdrops.dialog.AirdropOpenDialog;
import com.xyz.qingtian.R;

class AirdropNodeCallback implements AirdropsApi.NodeInfoListener {
    final AirdropClickListener airdropClickListener;
    final Activity activity;
    final int chatType;
    final String peer;

    AirdropNodeCallback(AirdropClickListener airdropClickListener, Activity activity, String peer, int chatType) {
        this.airdropClickListener = airdropClickListener;
        this.activity = activity;
        this.peer = peer;
        this.chatType = chatType;
    }

    @Override
    public void onNodeInfoFailed(String msg) {
        // A null or empty server message falls back to the generic network-retry string.
        UserErrorToaster.showErrorMessage(TextUtils.isEmpty(msg) ? ResourceUtils.getResourceString(R.string.net_exception_please_try_again) : msg);
    }

    @Override
    public void onNodeInfoLoaded(AirdropsNodeBean airdropsNodeBean) {
        String resourceString;
        // Only status 1 with is_received 0 is treated as claimable; every other combination goes
        // to the dimming branch below.
        if (airdropsNodeBean.getStatus() == 1 && airdropsNodeBean.isIs_received() == 0) {
            int join_type = airdropsNodeBean.getJoin_type();
            String sex = AccountManager.getInstance(AppGlobals.getContext()).getSex();
            // The dialog opens unless join type 2 meets sex "1" or join type 1 meets sex "0". For
            // example, join type 2 with sex "0" opens it, while join type 2 with sex "1" shows the
            // women-only toast. For join types 1 and 2, sex is dereferenced, so it must be
            // non-null.
            if ((join_type != 2 || !sex.equals("1")) && (join_type != 1 || !sex.equals("0"))) {
                AirdropOpenDialog airdropOpenDialog = new AirdropOpenDialog(this.activity);
                airdropOpenDialog.setOpenListener(new AirdropOpenCallback(this));
                // The dialog gets the message's stored customInt as its state, plus the server's
                // active time, head image and nickname.
                airdropOpenDialog.showAirdrop(this.peer, this.airdropClickListener.airdropId, this.airdropClickListener.chatType, this.airdropClickListener.message.getCustomInt(), airdropsNodeBean.getActive_time(), airdropsNodeBean.getHeadImg(), airdropsNodeBean.getNickName());
                return;
            } else if (join_type == 2) {
                resourceString = "该空投仅限女士领取";
            } else if (join_type != 1) {
                return;
            } else {
                resourceString = "该空投仅限男士领取";
            }
        } else {
            // Maps the server state to the shared status. Status 2 and not received becomes 3 with
            // the finished text. Status 3 becomes 2 with the expired text. Anything else,
            // including already received, becomes 1 with the received text.
            this.airdropClickListener.holder.airdropsContent.setBackground(this.airdropClickListener.holder.dimmedBackground);
            if (airdropsNodeBean.getStatus() == 2 && airdropsNodeBean.isIs_received() == 0) {
                this.airdropClickListener.message.setCustomInt(3);
                this.airdropClickListener.holder.messageStatus = 3;
                this.airdropClickListener.holder.stateText.setText(ResourceUtils.getResourceString(R.string.red_package_receive_complete));
            } else if (airdropsNodeBean.getStatus() == 3) {
                this.airdropClickListener.message.setCustomInt(2);
                this.airdropClickListener.holder.messageStatus = 2;
                this.airdropClickListener.holder.stateText.setText(ResourceUtils.getResourceString(R.string.red_package_overdue));
            } else {
                this.airdropClickListener.message.setCustomInt(1);
                this.airdropClickListener.holder.messageStatus = 1;
                this.airdropClickListener.holder.stateText.setText(ResourceUtils.getResourceString(R.string.red_package_receive_yes));
            }
            // Only chat types 1 and 2 switch to their invalid icons; other chat types keep the
            // current icon.
            if (this.airdropClickListener.chatType == 1) {
                this.airdropClickListener.holder.iconImage.setImageResource(R.drawable.ic_small_luxury_airdrops_invalid);
            } else if (this.airdropClickListener.chatType == 2) {
                this.airdropClickListener.holder.iconImage.setImageResource(R.drawable.ic_small_super_airdrops_invalid);
            }
            // Status 1 goes to the detail screen. Statuses 2 and 3 show the dialog with active
            // time 0 and the listener's own nickname and head image.
            if (this.airdropClickListener.holder.messageStatus == 1) {
                AirDropsDetailActivity.start(this.activity, this.airdropClickListener.airdropId, this.airdropClickListener.chatType);
            } else {
                AirdropOpenDialog airdropOpenDialog2 = new AirdropOpenDialog(this.activity);
                AirdropClickListener listener = this.airdropClickListener;
                airdropOpenDialog2.showAirdrop(this.peer, listener.airdropId, listener.chatType, this.airdropClickListener.message.getCustomInt(), 0, this.airdropClickListener.nickName, this.airdropClickListener.headImg);
            }
            // Event 114 carries the airdrop id and is sent for every non-claimable state, after
            // the screen or dialog is opened.
            EventDispatcher.getInstance().sendEventWithData(114, this.airdropClickListener.airdropId);
            return;
        }
        // Reached only from the sex-restricted branches, which set resourceString before falling
        // through to here.
        UserErrorToaster.showErrorMessage(resourceString);
    }
}
