/*
 * Runs the clear step for one entry when it is subscribed. Only if the entry's category is higher
 * than the number stored under its message key, and the entry is not already enabled, does it mark
 * the entry enabled, store false under its type key, delete the directory named by its subtype and
 * start a download whose result goes to ClearCallback.
 */
package com.pelraria.cache;

import android.content.Context;

import rx.Observable;
import rx.Subscriber;

import com.pelraria.download.ResourceManager;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.report.model.ReportData;

class ClearOnSubscribe implements Observable.OnSubscribe<Void> {
    final CacheManager manager;
    final ReportData listener;
    final Context context;

    ClearOnSubscribe(CacheManager manager, ReportData listener, Context context) {
        this.manager = manager;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void call(Subscriber s) {
        // A key that was never written reads as 0, so any positive category clears the first time;
        // for example, with 2 stored, category 3 runs and category 2 does not.
        int category = SharedPrefsHelper.getInt2(listener.getMessage(), 0);
                                                if (listener.getCategory() > category && !listener.isEnabled()) {
                                                    // Enabled is set before the work starts, so a second
                                                    // clearAll during the download skips this entry;
                                                    // ClearCallback clears it again.
                                                    listener.setEnabled(true);
                                                    SharedPrefsHelper.putBoolean2(listener.getType(), false);
                                                    manager.deleteCacheFile(listener.getSubtype());

                                                    ResourceManager.download(context, listener.getChannelId(), listener.getCode(), listener.getSubtype(), listener.getContent(), new ClearCallback(this));
                                                }

                                                // The task completes right after the download
                                                // starts, not when it finishes.
                                                s.onCompleted();
    }

}
