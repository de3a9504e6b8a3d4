/*
 * Runnable that shows an AgreementDialog; any exception thrown by show() is printed and does not
 * propagate out of run().
 */
package com.pelraria.b.p.privacy;

import com.pelraria.b.p.dialog.AgreementDialog;

final class DialogShowTask implements Runnable {

    final AgreementDialog dialog;

    DialogShowTask(AgreementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
