/*
 * Queues screen-impression records per screen type and posts them in batches, and also sends
 * single records straight away. getInstance picks a manager by type string, and each manager has
 * its own queue, upload flag and main-thread Handler. Callers queue entities with addEntity.
 * upload then sends every queued entity whose point type maps to a code, either at once through
 * addAndUpload or after the debounce in scheduleUpload. reportEntity skips the queue and sends one
 * record on its own.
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
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.common.drawable.NetworkUtils;
import com.xm.xmcommon.util.XMJsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScreenLogManager {

    /**
     * Entities waiting for the next upload, holding at most one per id, because addEntity replaces
     * an earlier entry that has the same id.
     */
    private List<LogBaseEntity> pendingEntities = new ArrayList<>();
    /**
     * Set just before a batch request is sent; while it is true, upload returns without doing
     * anything.
     */
    boolean uploading;

    /**
     * Bound to the main looper, so a scheduled upload runs on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable uploadRunnable = new Runnable() {
        @Override
        public void run() {
            upload();
        }
    };


    /**
     * One manager per known type key, built in the static block, each with its own queue and
     * upload flag.
     */
    private static Map<String, ScreenLogManager> instances = new HashMap<>();
    /**
     * Shared fallback returned for any type string that is not a key in instances.
     */
    private static final ScreenLogManager instance = new ScreenLogManager();

    /**
     * Maps an entity's point type key to the pointid code sent to the server; an entity whose key
     * is missing here is never sent.
     */
    private static Map<String, String> pointIdCodes = new HashMap<>();

    static {
        pointIdCodes.put("main_hot", "10001");
        instances.put("main_hot", new ScreenLogManager());

        pointIdCodes.put("main_city", "10006");
        instances.put("main_city", new ScreenLogManager());

        pointIdCodes.put("main_live_recommend", "10005");
        instances.put("main_live_recommend", new ScreenLogManager());

        pointIdCodes.put("main_live_follow", "10006");
        instances.put("main_live_follow", new ScreenLogManager());

        pointIdCodes.put("main_live_follow_recommend", "10007");
        instances.put("main_live_follow_recommend", new ScreenLogManager());

        pointIdCodes.put("search", "20002");
        instances.put("search", new ScreenLogManager());

        pointIdCodes.put("main_msg", "10008");
        instances.put("main_msg", new ScreenLogManager());

        pointIdCodes.put("cp_page", "10009");
        instances.put("cp_page", new ScreenLogManager());

        pointIdCodes.put("msg_10011", "10011");
        instances.put("msg_10011", new ScreenLogManager());

        pointIdCodes.put("msg_10012", "10012");
        instances.put("msg_10012", new ScreenLogManager());

        pointIdCodes.put("type_20001", "20001");
        instances.put("type_20001", new ScreenLogManager());

        pointIdCodes.put("type_30001", "30001");
        instances.put("type_30001", new ScreenLogManager());

        pointIdCodes.put("type_30002", "30002");
        instances.put("type_30002", new ScreenLogManager());

        pointIdCodes.put("type_30003", "30003");
        instances.put("type_30003", new ScreenLogManager());
    }

    private ScreenLogManager() {
    }

    /**
     * A type that is not a key, including null since HashMap accepts null keys, gets the shared
     * fallback, so getInstance("a") and getInstance("b") fill the same queue.
     */
    public static synchronized ScreenLogManager getInstance(String type) {
        if (instances.containsKey(type)) {
            return instances.get(type);
        } else {
            return instance;
        }
    }


    /**
     * 调度一个runnable
     */
    private void scheduleRunnable(Runnable runnable, int delay) {
        // Removing before posting turns repeated calls into a debounce: scheduleUpload at 0 ms and
        // again at 300 ms runs upload once, at 800 ms.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, delay);
    }


    /**
     * 调度一个runnable
     */
    public void scheduleUpload() {
        scheduleRunnable(uploadRunnable, 500);
    }

    /**
     * 调度一个runnable，仅当参数为 0 时
     */
    public void scheduleUploadDelayed(int delay) {
        // Only a delay of exactly 0 schedules anything, and the upload then waits 1000 ms; any
        // other value leaves the schedule unchanged.
        if (delay == 0) {
            scheduleRunnable(uploadRunnable, 1000);
        }
    }

    public void addEntity(LogBaseEntity entity) {
        if (entity == null) {
            return;
        }
        String id = entity.getId();
        // contains relies on the entity's equals; an entity with no id or no point type is ignored
        // rather than queued.
        if (pendingEntities.contains(entity) || TextUtils.isEmpty(id) || TextUtils.isEmpty(entity.getPointIdType())) {
            return;
        }

        // Breaking right after remove stops the for-each before it touches the changed list; for
        // example, queue [A1, B2] plus a new A1' becomes [B2, A1'].
        for (LogBaseEntity item : pendingEntities) {
            if (TextUtils.equals(id, item.getId())) {
                pendingEntities.remove(item);
                break;
            }
        }

        // The screen time is stamped when the entity is queued, not when it is uploaded.
        entity.setScreenTime(System.currentTimeMillis());
        pendingEntities.add(entity);
    }

    public void upload() {
        // Nothing is sent while offline, while a batch is in flight or when the queue is empty,
        // and the queue is kept for a later call.
        if (!NetworkUtils.isNetworkAvailable(AppGlobals.getContext()) || uploading || pendingEntities.isEmpty()) {
            return;
        }

        try {
            JSONObject jo = new JSONObject();
            JSONArray ja = new JSONArray();

            List<LogBaseEntity> tmpList = new ArrayList<>();

            for (int i = 0; i < pendingEntities.size(); i++) {
                LogBaseEntity entity = pendingEntities.get(i);
                JSONObject json = new JSONObject();
                // Entities without a code are skipped here but are still removed by the clear
                // below.
                String pointIdType = pointIdCodes.get(entity.getPointIdType());
                if (TextUtils.isEmpty(pointIdType)) {
                    continue;
                }
                json.put("pointid", pointIdType);
                json.put("addparm", entity.getAddparm());
                // For the main_msg type the batch id is always LogConstants.keyOne rather than the
                // entity's own value.
                json.put("respbatchid", TextUtils.equals("main_msg", entity.getPointIdType()) ? LogConstants.keyOne : entity.getRespbatchid());
                json.put("batchpgnum", entity.getBatchpgnum());
                json.put("batchidx", entity.getBatchidx());
                json.put("respaccid", entity.getAccId());
                json.put("respattr", entity.getRespattr());
                ja.put(json);

                tmpList.add(entity);
            }

            // The queue is cleared before the request goes out, so entities added after this point
            // form the next batch.
            pendingEntities.clear();

            jo.put("content", ja);
            Map<String, String> object = XMParams.getAppCommonParams();
            // The common app parameters go into the body as a JSON string, not as a nested object.
            jo.put("param", XMJsonUtil.toJsonString(object));

            // The body passes through ParamCodec.decryptParams and JsonUtils.encode; the flag is
            // set only if that step does not throw.
            String data = JsonUtils.encode(ParamCodec.decryptParams(jo.toString()));
            uploading = true;
            HttpClient.postGzipRequest(UrlConfig.batchScreenLogApi, data, new ResetFlagCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends one entity at once to the click log endpoint with the current coordinates, without
     * using the queue or the uploading flag; a point type with no code sends nothing.
     */
    public void reportEntity(LogBaseEntity entity) {
        Map<String, String> map = new HashMap<>();
        map.put("lng", XMParams.getLng());
        map.put("lat", XMParams.getLat());
        String pointIdType = pointIdCodes.get(entity.getPointIdType());
        if (TextUtils.isEmpty(pointIdType)) {
            return;
        }
        map.put("pointid", pointIdType);
        map.put("addparm", entity.getAddparm());
        map.put("respbatchid", TextUtils.equals("main_msg", entity.getPointIdType()) ? LogConstants.keyOne : entity.getRespbatchid());
        map.put("batchpgnum", entity.getBatchpgnum());
        map.put("batchidx", entity.getBatchidx());
        map.put("respattr", entity.getRespattr());
        map.put("respaccid", entity.getAccId());

        HttpClient.postJsonRequest(UrlConfig.screenClickLogApi, map, new NoOpCallback(this));
    }

    /**
     * Removes only the first queued entry with the same id, so a different object that has that id
     * also removes it.
     */
    public void removeEntity(LogBaseEntity entity) {
        if (entity == null || TextUtils.isEmpty(entity.getId())) {
            return;
        }
        for (int i = 0; i < pendingEntities.size(); i++) {
            LogBaseEntity item = pendingEntities.get(i);
            if (TextUtils.equals(entity.getId(), item.getId())) {
                pendingEntities.remove(i);
                break;
            }
        }
    }

    /**
     * Queues the entity and then tries to send at once; if there is no network or an upload is in
     * flight, the entity stays queued.
     */
    public void addAndUpload(LogBaseEntity entity) {
        addEntity(entity);
        upload();
    }

}
