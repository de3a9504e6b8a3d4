/*
 * Clears BindPhoneDialog.shown when the dialog closes, so showIfNeeded can show it again.
 */
package com.pelraria.b.phonebind;

import android.content.DialogInterface;

final class PhoneBindDismissListener implements DialogInterface.OnDismissListener {
        PhoneBindDismissListener() {
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            BindPhoneDialog.shown = false;
        }
    }
