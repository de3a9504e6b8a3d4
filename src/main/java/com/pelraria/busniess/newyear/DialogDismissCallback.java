/*
 * Runs when the dialog's animation ends. It resets the shared manager, which stops the ticks, and
 * then dismisses the owning dialog.
 */
package com.pelraria.busniess.newyear;

class DialogDismissCallback implements OnAnimFinishListener {
    final DialogLayoutListener owner;
    DialogDismissCallback(DialogLayoutListener owner) { this.owner = owner; }

    @Override
    public void onFinish() {
        NewYearsManager.getInstance().reset();
        owner.dialog.dismiss();
    }
}
