/*
 * Keeps block-exposure log entries in a static in-memory queue and uploads them in batches of up
 * to 50. All timers run through a main-looper Handler. recordBlockLog builds an entry. enqueue
 * stamps it, appends it, sets isFlushing and restarts a 1000 ms FlushRunnable that clears the
 * flag. scheduleUpload(0) starts an UploadRunnable after 1500 ms. upload serializes the head of
 * the queue, and sendBatch posts it with a ClearUploadedCallback. That callback calls onBatchSent,
 * which removes the sent entries and, unless an entry was queued within the last second, starts
 * another upload at once.
 */
package com.pelraria.busniess.screenlog;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.channel.XMParams;
import com.pelraria.codec.ParamCodec;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.common.drawable.NetworkUtils;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogManager {

    /**
     * Bound to the main looper, so every scheduled runnable here runs on the main thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Pending entries in enqueue order. CommunityLogInfo does not override equals, so removeAll in
     * onBatchSent matches the exact objects that were sent.
     */
    private static CopyOnWriteArrayList<CommunityLogInfo> list = new CopyOnWriteArrayList<>();

    /**
     * True from each enqueue until FlushRunnable fires 1000 ms after the latest one. While it is
     * true, onBatchSent does not chain another upload.
     */
    private static boolean isFlushing;
    /**
     * While this is true, upload returns without sending. ClearUploadedCallback sets it to false.
     */
    static boolean uploading;
    public static int scrollDirection;

    /**
     * Single shared instances, so setTimer's removeCallbacks can cancel a pending run before it
     * posts again.
     */
    private static Runnable flushing = new FlushRunnable();
    private static Runnable preFlushing = new UploadRunnable();


    private static String convertToEmptyStr(String str) {
        return str == null ? "" : str;
    }

    static void uploadNow() {
        upload();
    }

    /**
     * Only a delay of 0 starts an upload; any other value returns. The upload runs 1500 ms later,
     * and a repeat call within that window restarts the wait.
     */
    public static void scheduleUpload(int delay) {
        if (delay != 0) {
            return;
        }
        setTimer(preFlushing, 1500);
    }

    public static void recordBlockLog(DynamicInfo dynamicInfo, int containHigh, int posthigh, String blockId, String action) {

        // Drops the entry when there is no DynamicInfo or when either height is zero.
        if (dynamicInfo == null || containHigh == 0 || posthigh == 0) {
            return;
        }

        if (TextUtils.isEmpty(dynamicInfo.getScrBatchid())) {
            return;
        }

        CommunityLogInfo logInfo = CommunityLogUtil.buildLogInfo(dynamicInfo);
        // Overrides the blockid that buildLogInfo copied from the DynamicInfo with the value
        // passed in.
        logInfo.setBlockid(blockId);
        logInfo.setContainhigh(String.valueOf(containHigh));
        logInfo.setDirection(LogManager.scrollDirection < 0 ? "2" : "1"); // 1 下滑;2 上滑
        logInfo.setAction(action);
        logInfo.setPosthigh(String.valueOf(posthigh));
        enqueue(logInfo);
    }

    private static void enqueue(CommunityLogInfo info) {
        if (info == null) {
            return;
        }
        // The timestamp records when the entry was queued, not when it is sent.
        info.setRptts(System.currentTimeMillis());
        list.add(info);
        // Each enqueue restarts the 1000 ms timer. Example: entries at 0, 400 and 900 ms keep
        // isFlushing true until 1900 ms.
        setFlushing(true);
        setTimer(flushing, 1000);
    }

    /**
     * Removing first leaves at most one pending post per runnable, so repeated calls push its run
     * time back.
     */
    private static void setTimer(Runnable p, int l) {
        handler.removeCallbacks(p);
        handler.postDelayed(p, l);
    }

    private static void sendBatch(JSONArray logArray, ArrayList<CommunityLogInfo> uploadedList) {
        try {

            JSONObject requestObject = new JSONObject();
            // The body is a JSON object with the app common parameters under "param" and the entry
            // array under "content". It goes through ParamCodec.decryptParams and
            // JsonUtils.encode, then HttpClient posts it with gzip.
            requestObject.put("param", JsonUtils.encode(XMParams.getAppCommonParams()));
            requestObject.put("content", logArray);
            String postBody = JsonUtils.encode(ParamCodec.decryptParams(requestObject.toString()));
            HttpClient.postGzipRequest(UrlConfig.batchPostLogApi, postBody, new ClearUploadedCallback(uploadedList));
        } catch (Exception e) {
            // On an exception the batch is only printed. Its entries stay queued because the
            // callback never runs.
            e.printStackTrace();
        }
    }

    private static boolean isFlushing() {
        return isFlushing;
    }


    private static void upload() {
        // Without a network connection, or while uploading is true, the queue is left untouched
        // for a later call.
        if (!NetworkUtils.isNetworkAvailable(AppGlobals.getContext()) || uploading) {
            return;
        }
        if (list.isEmpty()) {
            return;
        }
        ArrayList<CommunityLogInfo> uploadedList = new ArrayList<>();
        JSONArray content = new JSONArray();
        // Sends at most 50 entries from the head. Example: with 120 queued, entries 0 to 49 go
        // first; once they are removed and onBatchSent chains, the next 50 follow.
        int n = Math.min(list.size(), 50);
        for (int i = 0; i < n; i++) {
            CommunityLogInfo info = list.get(i);
            JSONObject object = new JSONObject();
            try {
                object.put("postid", convertToEmptyStr(info.getPostid()));
                object.put("batchid", convertToEmptyStr(info.getBatchid()));
                object.put("pageno", convertToEmptyStr(info.getPageno()));
                object.put("idx", convertToEmptyStr(info.getIdx()));
                object.put("blockid", convertToEmptyStr(info.getBlockid()));
                object.put("direction", convertToEmptyStr(info.getDirection()));
                object.put("action", convertToEmptyStr(info.getAction()));
                object.put("posthigh", convertToEmptyStr(info.getPosthigh()));
                object.put("containhigh", convertToEmptyStr(info.getContainhigh()));
                object.put("rptts", convertToEmptyStr(info.getRptts() + ""));

                object.put("prisrc", convertToEmptyStr(info.getPrisrc()));
                object.put("secsrc", convertToEmptyStr(info.getSecsrc()));
                object.put("trdsrc", convertToEmptyStr(info.getTrdsrc()));
                object.put("postType", convertToEmptyStr(info.getPostType()));
                object.put("feedType", convertToEmptyStr(info.getFeedType()));
                object.put("recType", convertToEmptyStr(info.getRecType()));
                object.put("contentType", convertToEmptyStr(info.getContentType()));
                object.put("deployid", convertToEmptyStr(info.getFeedConfig()));

                content.put(object);

                // An entry joins uploadedList only after its JSON object is complete. An entry
                // that fails stays at the head of the queue and is tried again in the next batch.
                uploadedList.add(info);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        sendBatch(content, new ArrayList<>(uploadedList));
    }

    static void markFlushing(boolean isFlushing) {
        setFlushing(isFlushing);
    }

    private static void setFlushing(boolean isFlushing) {
        LogManager.isFlushing = isFlushing;
    }

    static void onBatchSent(ArrayList<CommunityLogInfo> uploaded) {
        // Runs after a successful post, through ClearUploadedCallback.
        list.removeAll(uploaded);
        if (!isFlushing()) {
            // A delay of 0 posts the next upload to a later Handler turn instead of calling upload
            // directly.
            setTimer(preFlushing, 0);
        }
    }
}
