package com.pelraria.busniess.chatroom.dialog;

/**
 * The seat invitation's countdown: the seconds left are shown each second, and the dialog closes
 * when they run out (as InviteCountdownTask does for the voice room's invitation).
 */
class InviteTimeoutTask implements Runnable {
    final InviteSeatDialog dialog;

    InviteTimeoutTask(InviteSeatDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.countdownSeconds > 1) {
            dialog.countdownSeconds--;
            dialog.inviteSecondsView.setText("（" + dialog.countdownSeconds + "s）");
            dialog.handler.postDelayed(this, 1000);
        } else {
            dialog.dismiss();
        }
    }
}
