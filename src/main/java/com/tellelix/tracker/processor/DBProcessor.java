/*
 * Stores tracked events in a local database and starts uploads, in response to EventBus messages
 * handled on a background thread. Saved event counts go to a shared static uploader. When the app
 * goes to the background, pending events are flushed and further uploads run on the network
 * executor.
 */
package com.tellelix.tracker.processor;

import android.text.TextUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.tellelix.tracker.TelleLix;
import com.tellelix.tracker.Reporter;
import com.tellelix.tracker.db.DBManager;
import com.tellelix.tracker.models.ActionEvent;
import com.tellelix.tracker.models.ActionEventList;
import com.tellelix.tracker.utils.LogUtil;
import com.tellelix.tracker.utils.ThreadManager;

public class DBProcessor {
    /**
     * Static, so each new instance replaces the uploader that eventUploader() and both handlers
     * use.
     */
    private static EventUploader eventUploader;

    public DBProcessor(EventUploader uploader) {
        eventUploader = uploader;
    }

    public static EventUploader eventUploader() {
        return eventUploader;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void saveData(PEvent event) {

        try {
            if (event instanceof ActionEvent) {
                // Without a batch number the event is dropped, not stored.
                if (TextUtils.isEmpty(Reporter.BATCH_NUMBER)) {

                    return;
                }
                DBManager.getInstance(TelleLix.getInstance().getContext()).saveEvent(((ActionEvent) event).toParamString());
                LogUtil.d("zb", "save data size " + 1);
                eventUploader.newEventSaved(1);


            } else if (event instanceof ActionEventList) {
                if (TextUtils.isEmpty(Reporter.BATCH_NUMBER)) {

                    return;
                }
                // The whole list is written in one transaction, and its size is the count
                // reported, such as 3 for three events.
                DBManager.getInstance(TelleLix.getInstance().getContext()).saveEventWithTransaction(((ActionEventList) event).al);
                LogUtil.d("zb", "save data size " + ((ActionEventList) event).al.size());
                eventUploader.newEventSaved(((ActionEventList) event).al.size());

            }
        } catch (Exception e) {
            // A failed save is only printed, and newEventSaved is skipped.
            e.printStackTrace();
        }


    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void uploadAllEvents(AppBackgroundEvent event) {
        eventUploader.flushAllEvent();
        ThreadManager.getInstance().mNetIOExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The page event is saved before the upload calls run, all on the network
                // executor.
                TelleLix.getInstance().savePageEvent();
                eventUploader.uploadPageEvents(1);
                eventUploader.uploadOnlineTimeEvent();
                eventUploader.uploadCheckResult();
            }
        });

    }


}
