/*
 * Closes a RandomPkToast when run; an exception from dismiss is printed instead of propagating to
 * the posting view.
 */
package com.pelraria.live.pk.dialog;

class DismissTask implements Runnable {

    final RandomPkToast dialog;

    DismissTask(RandomPkToast dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
