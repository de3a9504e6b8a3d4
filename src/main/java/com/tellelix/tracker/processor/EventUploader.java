/*
 * Uploads stored tracking events to the server in batches, and also sends online-time and
 * widget-check reports. Callers report saved events through newEventSaved or ask for a full flush
 * through flushAllEvent. Both post a message to a dedicated HandlerThread, where EventHandler
 * keeps a running count and, once the count reaches the configured report number, starts one
 * upload per full batch. Each upload reads rows from DBManager in ready() and wraps them with the
 * common parameters into a JSON body sent through postWithGzip. Its resultHandler then deletes
 * those rows and lowers the matching counter. The page-event and online-time uploads follow the
 * same pattern but are called directly rather than through the handler.
 */
package com.tellelix.tracker.processor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.tellelix.tracker.PConfig;
import com.tellelix.tracker.TelleLix;
import com.tellelix.tracker.Reporter;
import com.tellelix.tracker.UrlConstant;
import com.tellelix.tracker.db.DBManager;
import com.tellelix.tracker.net.HttpRequetManager;
import com.tellelix.tracker.net.IResponseCallback;
import com.tellelix.tracker.utils.IOUtil;
import com.tellelix.tracker.utils.LogUtil;
import com.tellelix.tracker.utils.ParamUtil;
import com.tellelix.tracker.utils.ThreadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventUploader {
    /**
     * The only message code the handler acts on; arg1 tells a count of new events apart from the
     * -1 flush-all sentinel.
     */
    private static final int FLUSH_ALL_EVENT = 1;
    /**
     * Read from TelleLix once in the constructor, so TelleLix must hold its config before an
     * uploader is built; the report switch, reportNum and pageReportNum all come from it.
     */
    private PConfig mPConfig;
    /**
     * Bound to the uploader's own looper, so its messages are handled one at a time in send order,
     * off the caller's thread.
     */
    private Handler mHandler;
    /**
     * Count of events saved but not yet uploaded. It is raised in handleMessage and lowered by one
     * batch size when a batch's rows are taken for upload and deleted (resultHandler).
     */
    private AtomicInteger mEventCount = new AtomicInteger(0);
    /**
     * Page-event counter. This class only lowers it, by getPageReportNum per page batch taken for
     * upload, and never below zero.
     */
    public AtomicInteger mEventPageCount = new AtomicInteger(0);
    /**
     * Selects generateDataString or generatePageDataString, one batch of rows; any type other than
     * these two constants leaves the data null, and nothing is built.
     */
    public static final int UPLOAD_NORMAL = 0;
    /**
     * Selects the generateAll variants, which read all stored rows rather than one batch.
     */
    public static final int UPLOAD_ALL = 1;

    public EventUploader() {
        HandlerThread thread =
                new HandlerThread("EventUploader", 1);
        // Starting the thread first lets getLooper return its looper; an unstarted HandlerThread
        // yields null.
        thread.start();

        mHandler = new EventHandler(thread.getLooper());
        mPConfig = TelleLix.getInstance().getmPConfig();
    }

    /**
     * eventNum is added to the running count on the handler thread; it must not be -1, since that
     * value is read as a flush-all request.
     */
    public void newEventSaved(int eventNum) {
        Message message = mHandler.obtainMessage();
        message.what = FLUSH_ALL_EVENT;
        message.arg1 = eventNum;

        mHandler.sendMessage(message);
    }

    /**
     * The count is not raised here; the upload's resultHandler later lowers it by one batch size
     * as with any other upload.
     */
    public void flushAllEvent() {
        Message message = mHandler.obtainMessage();
        message.what = FLUSH_ALL_EVENT;
        /* 刷新全部事件 */
        message.arg1 = -1;

        mHandler.sendMessage(message);
    }

    /**
     * True only when the report switch is on and the count has reached the report number; with
     * reportNum 50, a count of 49 gives false and 50 gives true.
     */
    private boolean isNeedFlushEvent(int eventNum) {
        LogUtil.d("zb", "isNeedFlushEvent:" + mEventCount.get() + "    实际条数:" + eventNum);
        return mPConfig.isReportOnff() && eventNum >= mPConfig.getReportNum();
    }

    /**
     * Uploads page rows and is called directly rather than through the handler; it returns without
     * posting when app reporting is off or BATCH_NUMBER is empty, so nothing is read or deleted.
     */
    public void uploadPageEvents(int type) {
        if (!TelleLix.getInstance().isAppReport()) {
            return;
        }
        LogUtil.d("zb", "=========================page start  upload========================");
        if (TextUtils.isEmpty(Reporter.BATCH_NUMBER)) {
            return;
        }
        HttpRequetManager.postWithGzip(UrlConstant.URL_PAGE_TIME,null,
                new HttpRequetManager.IAsyncHandlerData() {
                    @Override
                    public Pair<String, JSONObject> ready() {
                        Pair<String, List<String>> pageDataString = null;
                        List<String> behaviors = new ArrayList<String>(mPConfig.getPageReportNum());
                        DBManager dbManager = getDBManager();
                        if (type == UPLOAD_NORMAL) {
                            pageDataString = dbManager.generatePageDataString();
                        } else if (type == UPLOAD_ALL) {
                            pageDataString = dbManager.generateAllPageDataString();
                        }
                        // A null pair means the DB gave no page rows or type matched neither
                        // constant, so no payload is built.
                        if (pageDataString == null) {
                            return null;
                        }
                        List<String> behaviorList = pageDataString.second;
                        int size = behaviorList.size();
                        JSONObject infoJson = null;
                        try {
                            // Each stored row is a JSON object string; one that fails to parse
                            // ends the try early, which leaves infoJson null while the row key is
                            // still returned.
                            JSONArray jsonArray = new JSONArray();
                            for (int i = 0; i < size; i++) {
                                jsonArray.put(new JSONObject(behaviorList.get(i)));
                            }

                            // The body is the common parameters as a JSON object, with the rows
                            // under "param" and "resEncr" set to "1".
                            Map<String, String> infoMap = TelleLix.getInstance().getCommonParams();
                            String infoJsonString = ParamUtil.getParamJsonString(infoMap);
                            infoJson = new JSONObject(infoJsonString);
                            infoJson.put("param", jsonArray);
                            infoJson.put("resEncr", "1");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        return new Pair<>(pageDataString.first, infoJson);
                    }

                    @Override
                    public void resultHandler(Pair<String, JSONObject> response) {
                        DBManager dbManager = getDBManager();
                        // Deletes the page rows named by response.first before the counter is
                        // lowered.
                        dbManager.cleanPageDataString(response.first);

                        // Lowers the page count by one batch, floored at zero: with pageReportNum
                        // 20, a count of 30 becomes 10, and a count of 20 or 15 becomes 0.
                        if (mEventPageCount.get() > mPConfig.getPageReportNum()) {
                            mEventPageCount.set(mEventPageCount.get() - mPConfig.getPageReportNum());
                        } else {
                            mEventPageCount.set(0);
                        }

                        LogUtil.d("zb",
                                "<<<<<<<<<<<<<<<<<<<<<<<<>>>>>>>>>>>>>> uploadPageEvents    end   success========================");
                    }
                },
                new IResponseCallback() {
                    @Override
                    public void onResponse(String response) {
                        // The counter was lowered when the batch was taken (resultHandler).
                    }

                    @Override
                    public void onFailure(String response) {
                        LogUtil.d("zb",
                                "<<<<<<<<<<<<<<<<<<<<<<<<>>>>>>>>>>>>>> uploadEvents    end   error ========================");
                    }
                });
    }
    /**
     * Reports how long the session has lasted, treating BATCH_NUMBER as a start time in
     * milliseconds; it reads and deletes no stored rows.
     */
    public void uploadOnlineTimeEvent() {
        if (!TelleLix.getInstance().isAppReport()) {
            return;
        }
        if (TextUtils.isEmpty(Reporter.BATCH_NUMBER)) {
            return;
        }
        HttpRequetManager.postWithGzip(UrlConstant.URL_ONLINETIME,null,
                new HttpRequetManager.IAsyncHandlerData() {
                    @Override
                    public Pair<String, JSONObject> ready() {
                        JSONObject infoJson = new JSONObject();
                        try {
                            JSONArray jsonArray = new JSONArray();
                            Map<String, String> infoMap = TelleLix.getInstance().getCommonParams();
                            long currentTimeMillis = System.currentTimeMillis();
                            infoMap.put("starttime", Reporter.BATCH_NUMBER);
                            infoMap.put("endtime", currentTimeMillis+"");
                            // Example: a BATCH_NUMBER of "1000" and a current time of 61000 give
                            // an onlinetime of "60000". A BATCH_NUMBER that is not a decimal
                            // number throws NumberFormatException, which the JSONException catch
                            // does not take.
                            infoMap.put("onlinetime", (currentTimeMillis-Long.valueOf(Reporter.BATCH_NUMBER))+"");
                            String infoJsonString = ParamUtil.getParamJsonString(infoMap);
                            infoJson = new JSONObject(infoJsonString);
                            // The param array is left empty; the timing fields travel in the
                            // common-parameter part of the body.
                            infoJson.put("param", jsonArray);
                            infoJson.put("resEncr", "1");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A fixed key is returned because there are no rows to clean afterwards,
                        // and resultHandler does nothing.
                        return new Pair<>("ONLINETIME", infoJson);
                    }

                    @Override
                    public void resultHandler(Pair<String, JSONObject> response) {
                    }
                },
                new IResponseCallback() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonReturn = new JSONObject(response);
                            if ("0".equals(jsonReturn.optString("code"))) {
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String response) {
                        LogUtil.d("zb",
                                "<<<<<<<<<<<<<<<<<<<<<<<<>>>>>>>>>>>>>> uploadEvents    end   error ========================");
                    }
                });
    }

    /**
     * 检测预览图上的圈选控件是否在所有页面都没有
     */
    public void uploadCheckResult() {
        // Runs only when app reporting is on and the config asks for the circle-view check; the
        // scan and the post then run on the network I/O executor, off the caller's thread.
        if (!TelleLix.getInstance().isAppReport()) {
            return;
        }
        if (!TelleLix.getInstance().getmPConfig().isCheckCircleView()) {
            return;
        }
        ThreadManager.getInstance().mNetIOExecutor.execute(new Runnable() {
            @Override
            public void run() {
                TelleLix.getInstance();
                HashMap<String, TelleLix.WidgetInfo> widgetInfos = TelleLix.widgetInfos;
                int waitChooseNum = 0;
                StringBuilder wIds = new StringBuilder();
                StringBuilder pIds = new StringBuilder();
                // Counts every widget with no impression and lists its key. Iteration follows
                // HashMap order, so the order inside wIds and pIds is not fixed. Example:
                // unimpressed widgets a and b on page p1 and c on page p2 give a waitChooseNum of
                // 3, wIds with a, b and c each followed by a comma, and pIds "p1,p2," in some
                // order.
                for (Map.Entry<String, TelleLix.WidgetInfo> entry : widgetInfos.entrySet()) {
                    TelleLix.WidgetInfo widget = entry.getValue();
                    if (!widget.isHasImpression()) {
                        waitChooseNum ++;
                        wIds.append(entry.getKey()).append(",");
                        // A page id is appended only if the text built so far does not already
                        // contain it, and every entry keeps a trailing comma.
                        if(pIds.toString().contains(widget.getPageId())){
                        }else{
                            pIds.append(widget.getPageId()).append(",");
                        }
                    }
                }
                Map<String,String> paramsMap = new HashMap<>();
                paramsMap.put("apptypeid", TelleLix.getInstance().getAppKey());
                paramsMap.put("sdkversion", "1.1.2");
                paramsMap.put("appver", PConfig.APP_VER);
                paramsMap.put("os", "Android");
                paramsMap.put("waitChooseNum", ""+waitChooseNum);
                paramsMap.put("wIds", wIds.toString());
                paramsMap.put("pIds", pIds.toString());

                // Sent with plain post rather than postWithGzip, as a flat parameter map instead
                // of a JSON body.
                HttpRequetManager.post(UrlConstant.CHECK_WIDS_WITHOUT_CONFIG, paramsMap,null,
                    new IResponseCallback() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonReturn = new JSONObject(response);
                                boolean hasCode = jsonReturn.has("code");
                                jsonReturn.has("msg");
                                if (hasCode) {
                                    int code = jsonReturn.getInt("code");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String response) {

                        }
                    });
            }
        });
    }

    /**
     * Looks up the DB singleton from TelleLix's current context on every call; both ready() and
     * resultHandler of each upload use it.
     */
    DBManager getDBManager() {
        return DBManager.getInstance(TelleLix.getInstance().getContext());
    }

    /**
     * Messages sent to this handler run on the uploader thread and reach
     * EventHandler.handleMessage.
     */
    public Handler getHandler() {
        return mHandler;
    }

	/**
	 * Runs on the uploader thread, so count updates and batch decisions for new events happen one
	 * message at a time.
	 */
	private class EventHandler extends Handler {
		public EventHandler(Looper looper) {
			super(looper);
		}

        /**
         * Starts one asynchronous behavior upload and returns without posting when reporting is
         * off or BATCH_NUMBER is empty. Each call builds its own callback objects, so each batch
         * keeps its own rows in mReadyPair.
         */
        private void uploadEvents(int type) {
            if (!TelleLix.getInstance().isAppReport()) {
                return;
            }
            LogUtil.d("zb", "=========================start uploadEvents========================");
            if (TextUtils.isEmpty(Reporter.BATCH_NUMBER)) {
                return;
            }
            HttpRequetManager.postWithGzip(UrlConstant.URL_SAVE_BEHAVIOR_V2,null,
                new HttpRequetManager.IAsyncHandlerData() {
                    // Per-upload copy of the rows read by ready(); it stays null until ready()
                    // finds a batch.
                    private Pair<String, List<String>> mReadyPair;

                    @Override
                    public Pair<String, JSONObject> ready() {
                        Pair<String, List<String>> stringListPair = null;
                        DBManager dbManager = getDBManager();
                        if (type == UPLOAD_NORMAL) {
                            stringListPair = dbManager.generateDataString();
                        } else if (type == UPLOAD_ALL) {
                            stringListPair = dbManager.generateAllDataString();
                        }
                        if (stringListPair == null) {
                            return null;
                        }
                        mReadyPair = stringListPair;
                        List<String> behaviorList = stringListPair.second;
                        int size = behaviorList.size();
                        JSONObject infoJson = null;
                        try {
                            JSONArray jsonArray = new JSONArray();
                            // As with page rows, one unparsable row leaves infoJson null while the
                            // key is still returned.
                            for (int i = 0; i < size; i++) {
                                jsonArray.put(new JSONObject(behaviorList.get(i)));
                            }

                            Map<String, String> infoMap = TelleLix.getInstance().getCommonParams();
                            String infoJsonString = ParamUtil.getParamJsonString(infoMap);
                            infoJson = new JSONObject(infoJsonString);
                            infoJson.put("param", jsonArray);
                            infoJson.put("resEncr", "1");
                            LogUtil.i("zb",jsonArray.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        return new Pair<>(stringListPair.first, infoJson);
                    }

                    @Override
                    public void resultHandler(Pair<String, JSONObject> response) {
                        DBManager dbManager = getDBManager();

                        // The rows read in ready() are kept so the same rows can be exported
                        // locally before they are deleted.
                        Pair<String, List<String>> stringListPair = mReadyPair;
                        if (stringListPair != null && TelleLix.getInstance().getmPConfig().isExportToLocal()) {
                            IOUtil.exportEventToLocal(stringListPair.second);
                        }
                        dbManager.cleanDataString(response.first);

                        // Lowers the pending count by one batch, floored at zero: with reportNum
                        // 50, a count of 120 becomes 70 and a count of 40 becomes 0. An UPLOAD_ALL
                        // upload lowers it by the same single batch size.
                        if (mEventCount.get() > mPConfig.getReportNum()) {
                            mEventCount.set(mEventCount.get() - mPConfig.getReportNum());
                        } else {
                            mEventCount.set(0);
                        }

                        LogUtil.d("zb",
                                "<<<<<<<<<<<<<<<<<<<<<<<<>>>>>>>>>>>>>> uploadEvents    end   success========================");
                    }
                },
                new IResponseCallback() {
                    @Override
                    public void onResponse(String response) {
                        // A body that is not JSON is printed and otherwise ignored; only code "0"
                        // logs the remaining count.
                        try {
                            JSONObject jsonReturn = new JSONObject(response);
                            // The count was lowered when the batch was taken (resultHandler).
                            if ("0".equals(jsonReturn.optString("code"))) {
                                LogUtil.d("zb",
                                        "当前剩余未上报条数:" + mEventCount.get());

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String response) {
                        LogUtil.d("zb",
                                "<<<<<<<<<<<<<<<<<<<<<<<<>>>>>>>>>>>>>> uploadEvents    end   error ========================");
                    }
                });


        }

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only FLUSH_ALL_EVENT is handled; other codes do nothing beyond the base call.
			if (msg.what == FLUSH_ALL_EVENT) {
				try {
					int addNumber = msg.arg1;
					// The -1 sentinel from flushAllEvent skips the count and the threshold and
					// uploads everything at once.
					if (addNumber == -1) {
						uploadEvents(UPLOAD_ALL);
					} else {
						int eventNum = mEventCount.addAndGet(addNumber);
						if (isNeedFlushEvent(eventNum)) {
							// One upload per full batch: with reportNum 50 and a count of 120,
							// batchNumber is 2, and the 20 left over stay counted until later
							// saves fill a batch. A reportNum of 0 makes this division throw
							// ArithmeticException, which the catch below takes.
							int batchNumber = mEventCount.get() / mPConfig.getReportNum();
							LogUtil.d("zb", "一共 " + batchNumber + "批次");
							for (int i = 0; i < batchNumber; i++) {
								uploadEvents(UPLOAD_NORMAL);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
