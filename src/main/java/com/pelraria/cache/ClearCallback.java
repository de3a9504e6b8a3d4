/*
 * Receives the result of a download started by ClearOnSubscribe. On success it stores the entry's
 * flag and category in preferences, clears enabled and tells every StringCallback the entry's
 * type. On failure it only clears enabled, so a later clearAll can try again.
 */
package com.pelraria.cache;

import com.pelraria.download.ResourceManager;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.callback.StringCallback;

class ClearCallback implements ResourceManager.ResourceCallback {
    final ClearOnSubscribe task;

    ClearCallback(ClearOnSubscribe task) {
        this.task = task;
    }

    @Override
    public void onFailure() {
        task.listener.setEnabled(false);
    }

    @Override
    public void onSuccess(String path) {
        SharedPrefsHelper.putBoolean2(task.listener.getType(), true);
        // Storing the category under the message key makes the next ClearOnSubscribe skip this
        // entry, because it needs the category to exceed the stored value.
        SharedPrefsHelper.putInt2(task.listener.getMessage(), task.listener.getCategory());
        task.listener.setEnabled(false);

        // Callbacks are called in reverse order of registration.
        for (int i = task.manager.callbacks.size() - 1; i >= 0; i--) {
            StringCallback callback = task.manager.callbacks.get(i);
            callback.onResult(task.listener.getType());
        }
    }
}
