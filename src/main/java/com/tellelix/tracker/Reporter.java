/*
 * Sends widget configuration requests to the backend through HttpRequetManager.post and passes the
 * results back to the caller. Each request builds a string map from the TelleLix common params,
 * the app key, a "resEncr" flag and its own fields. Responses arrive through IResponseCallback and
 * are either forwarded to the caller's IRequestCallback or shown as a toast. A single shared
 * instance is created lazily with double-checked locking.
 */
package com.tellelix.tracker;

import android.text.TextUtils;
import android.widget.Toast;

import com.tellelix.tracker.net.HttpRequetManager;
import com.tellelix.tracker.net.IResponseCallback;
import com.tellelix.tracker.utils.Md5Util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class Reporter {

    public static String START_TYPE = "1";

    public static long START_TIME;

    public static String BATCH_NUMBER;

    /**
     * Volatile is needed for double-checked locking, so another thread never sees a reference to a
     * Reporter that is only partly built.
     */
    private static volatile Reporter sInstance;

    /**
     * Every method below declares or receives its own map named params, and that map shadows this
     * field.
     */
    private static Map<String,String> params = new HashMap<>();

    private Reporter() {

    }

    /**
     * The outer null check skips locking once the instance exists. The inner check stops two
     * threads that both passed the outer check from creating two instances.
     */
    public static Reporter getInstance() {
        if (sInstance == null) {
            synchronized (Reporter.class) {
                if (sInstance == null) {
                    sInstance = new Reporter();
                }
            }
        }
        return sInstance;
    }




    /**
     * Common params go in first, so widget_id, resEncr and appkey overwrite any same-named keys
     * they contain. The raw response body goes to callbackSuccess unparsed. On failure the
     * caller's callback is not invoked.
     */
    public void checkWidgetID(final String eventID, final IRequestCallback iRequestCallback) {
        Map<String,String> params = new HashMap<>();
        Map<String,String> commonParams = TelleLix.getInstance().getCommonParams();
        if (commonParams != null){
            params.putAll(commonParams);
        }
        params.put("widget_id",eventID);
        params.put("resEncr","1");
        params.put("appkey",TelleLix.getInstance().getAppKey());
        HttpRequetManager.post(UrlConstant.URL_CHECK_WIDGETID, params, null, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    // Any exception thrown by the caller's callbackSuccess is caught and dropped
                    // here.
                    iRequestCallback.callbackSuccess(response);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(String error) {


            }
        });
    }



    /**
     * 保存h5配置
     * @param params
     * @param iRequestCallback
     */
    public void savaH5IdConfig(final Map<String,String> params,final IRequestCallback iRequestCallback){


        // This writes into the caller's own map. Common params are merged after appkey and
        // resEncr, so if they contain an "appkey" key, that value replaces the one set here.
        params.put("appkey",TelleLix.getInstance().getAppKey());
        params.put("resEncr","1");
        Map<String,String> commonParams = TelleLix.getInstance().getCommonParams();
        if (commonParams != null){
            params.putAll(commonParams);
        }

        HttpRequetManager.post(UrlConstant.URL_SAVE_ID_CONFIG, params, null, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // The caller hears success only when the JSON "code" field is 0. For any other
                    // code, or a body that fails to parse, neither callback runs.
                    if(code == 0){

                        // The value read here comes from the caller's map at response time, not at
                        // send time. If "from_id" is absent, null is added to idSets.
                        TelleLix.getInstance().idSets.add(params.get("from_id"));
                        iRequestCallback.callbackSuccess(response);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(String error) {

                iRequestCallback.callbackFail();
            }
        });

    }



    /**
     * apptypeid is copied early only when it is non-empty. widget_type is "1" when canCick is true
     * and "2" otherwise. page_id is derived from page_name through Md5Util.parseStrToMd5L16.
     */
    public void savaIdConfig(String eventId, String mEventExplainStr, String page_name, String path, boolean canCick) {




        Map<String, String> params = new HashMap<>();
        params.put("widget_id", eventId);
        params.put("widget_name", mEventExplainStr);
        params.put("report_from", "android");
        params.put("page_name", page_name);
        params.put("widget_path", path);
        Map<String,String> commonParams = TelleLix.getInstance().getCommonParams();
        if(commonParams != null){
            String apptypeid = commonParams.get("apptypeid");
            if(!TextUtils.isEmpty(apptypeid)){
                params.put("apptypeid", apptypeid);
            }
        }
        params.put("appkey",TelleLix.getInstance().getAppKey());
        if(canCick){
            //可点击
            params.put("widget_type", "1");
        }else{
            //不可点击
            params.put("widget_type", "2");
        }
        //===>widget_type (1:可点击控件,2:不可点击控件)

        params.put("page_id", Md5Util.parseStrToMd5L16(page_name));
        params.put("resEncr","1");
        // This second merge puts in all common params last, so they overwrite any key set above
        // with the same name, including widget_id or page_id.
        if(commonParams != null){
            params.putAll(commonParams);
        }
        HttpRequetManager.post(UrlConstant.URL_SAVE_ID_CONFIG, params, null, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    final JSONObject jsonObject = new JSONObject(response);
                    // getString throws when "msg" is missing. The catch below then drops it, so no
                    // toast appears.
                    final String msg = jsonObject.getString("msg");
                    // The toast is posted through runOnUIThread because Toast must be shown from a
                    // thread that has a Looper.
                    TelleLix.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(TelleLix.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }catch (Exception e){

                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }
    /**
     * checkWidgetID and savaH5IdConfig report back through this interface.
     */
    public interface IRequestCallback {
        void callbackSuccess(String result);

        void callbackFail();

    }
}
