/*
 * One-second tick of the invite countdown. While more than one second remains, it lowers the
 * count, shows it as "（Ns）" and reposts itself; at one it stops and dismisses the dialog.
 */
package com.pelraria.busniess.chatroom.dialog;

/**
 * 上麦邀请弹窗 - 倒计时任务
 */
class InviteCountdownTask implements Runnable {
    final AuctionInviteDialog dialog;
    InviteCountdownTask(AuctionInviteDialog dialog) { this.dialog = dialog; }
    @Override
    public void run() {
        try {
            if (dialog.countdownSeconds > 1) {
                dialog.countdownSeconds--;
                dialog.secondsText.setText("（" + dialog.countdownSeconds + "s）");
                dialog.handler.postDelayed(this, 1000);
            } else {
                dialog.handler.removeCallbacks(this);
                dialog.dismiss();
            }
        } catch (Exception ex) { ex.printStackTrace(); }
    }
}
