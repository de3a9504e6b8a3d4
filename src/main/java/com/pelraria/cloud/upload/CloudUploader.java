/*
 * Uploads a local file to Tencent COS using temporary credentials cached as a JSON string in
 * shared preferences. upload() parses that cache into the shared cloudConfig field. It then either
 * uploads right away through uploadFile, or, when the cache is missing or expired, requests a new
 * config through fetchUploadConfig and passes the upload arguments to UploadConfigHandler.
 * uploadFile reads cloudConfig without a null check, so it must only run after a config has been
 * parsed. notifySuccess and notifyFail deliver UploadCallback results on the main thread.
 */
package com.pelraria.cloud.upload;

import android.os.Looper;
import android.text.TextUtils;

import com.pelraria.account.im.AccountManager;
import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.channel.XMParams;
import com.pelraria.common.bean.CardBean;
import com.pelraria.common.drawable.ThreadUtils2;
import com.pelraria.net.HttpClient;
import com.pelraria.prefs.SharedPrefsHelper;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.util.HashMap;

import org.json.JSONObject;

public class CloudUploader {

    /**
     * 单例类
     */
    private static CloudUploader instance;

    //上传配置信息
    CardBean cloudConfig;

    /**
     * 私有构造函数
     */
    private CloudUploader() {
    }

    /**
     * Lazy creation is synchronized, so concurrent first calls cannot create two instances.
     */
    public synchronized static CloudUploader getInstance() {
        if (instance == null) {
            instance = new CloudUploader();
        }
        return instance;
    }

    /**
     * Returns the last dot-separated piece with its dot, e.g. "a/photo.tar.gz" gives ".gz" and
     * "photo" gives "". The split runs on the whole trimmed path, not just the file name.
     */
    private String getExtension(String path) {
        String ext = "";
        String[] arr = path.trim().split("\\.");
        if (arr.length >= 2) {
            ext = "." + arr[arr.length - 1];
        }

        return ext;
    }

    /**
     * 获取上传配置
     *
     * @param filePath 待上传文件路径
     * @param position 上传路径类型
     * @param callback 上传回调
     */
    final void fetchUploadConfig(final int type, final String filePath, final int position, final UploadCallback callback) {
        // Sends an empty-parameter request to the temp upload API and gives the response handler
        // the original type, path, position and callback.
        HttpClient.postJsonRequest(UrlConfig.tmpUploadApi, new HashMap<String, String>(), new UploadConfigHandler(this, type, filePath, position, callback));
    }

    /**
     * @param callback 上传回调
     */
    void notifyFail(final UploadCallback callback) {
        // Detects the main thread by comparing loopers. On it, the callback runs synchronously;
        // otherwise UploadFailTask is posted. The null check covers only the direct path.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (callback != null) {
                callback.onFail();
            }
        } else {
            ThreadUtils2.runOnMainThread(new UploadFailTask(this, callback));
        }
    }

    /**
     * @param callback 上传回调
     * @param url      回调要携带的url参数
     */
    void notifySuccess(final UploadCallback callback, final String url) {
        // Uses the same thread routing as notifyFail, posting UploadSuccessTask with the url when
        // called off the main thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (callback != null) {
                callback.onSuccess(url);
            }
        } else {
            ThreadUtils2.runOnMainThread(new UploadSuccessTask(this, callback, url));
        }
    }

    /**
     * Builds a new COS service and TransferManager from cloudConfig on every call.
     */
    final synchronized void uploadFile(final int type, final String filePath, final int position, final UploadCallback callback) {
        // 创建 CosXmlServiceConfig 对象
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(cloudConfig.getImageUrl())
                .isHttps(true) // 使用 HTTPS 请求
                .builder();

        // The argument order matches the constructor: the JSON expiredTime (kept in startTime)
        // becomes expiredTime, and the JSON startTime (kept in endTime) becomes startTime.
        CosCredentialProvider cosCredentialProvider = new CosCredentialProvider(cloudConfig.getDesc(),
                cloudConfig.getHint(), cloudConfig.getLabel(), cloudConfig.getStartTime(), cloudConfig.getEndTime());
        CosXmlSimpleService cosXmlSimpleService = new CosXmlSimpleService(AppGlobals.getContext(), serviceConfig, cosCredentialProvider);

        // 初始化 TransferConfig
        TransferConfig transferConfig = new TransferConfig.Builder()
                .setDividsionForCopy(5 * 1024 * 1024) // 是否启用分块复制的最小对象大小,大于该值使用分块复制，小于该值使用单块复制。
                .setSliceSizeForCopy(5 * 1024 * 1024)  // 分块复制时的分块大小
                .setDivisionForUpload(2 * 1024 * 1024) // 是否启用分块上传的最小上传数据大小。
                .setSliceSizeForUpload(1 * 1024 * 1024) // 分块上传时的分块大小
                .build();
        // With the config above, files over 2 MiB go up in 1 MiB slices, so a 5 MiB file is sent
        // as five parts.
        TransferManager transferManager = new TransferManager(cosXmlSimpleService, transferConfig);

        String remotePath = "";
        // Picks the server-supplied prefix: 0 userimg, 1 feedback-img, 2 examine, 3 feedback-file,
        // 4 sc-ugc-res. Any other value leaves the prefix empty.
        if (position == 0) {
            remotePath = cloudConfig.getLink();
        } else if (position == 1) {
            remotePath = cloudConfig.getTag();
        } else if (position == 2) {
            remotePath = cloudConfig.getContent();
        } else if (position == 3) {
            remotePath = cloudConfig.getFooter();
        } else if (position == 4) {
            remotePath = cloudConfig.getExtra();
        }

        // An empty bucket aborts with onFail called directly on the current thread, not through
        // notifyFail.
        if (TextUtils.isEmpty(cloudConfig.getSubtitle())) {
            if (callback != null) {
                callback.onFail();
            }
            return;
        }

        // 上传路径
        String cosPath = remotePath + AccountManager.getInstance(AppGlobals.getContext()).getInviteCode() + "_" + System.currentTimeMillis() + getExtension(filePath);

        //异步上传
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(cloudConfig.getSubtitle(), cosPath, filePath, null);
        // The key is prefix + invite code + "_" + current millis + extension, e.g. "img/" + "AB12"
        // + "_1234" + ".jpg". The listener gets that key plus the original arguments.
        cosxmlUploadTask.setCosXmlResultListener(new UploadResultListener(this, callback, cosPath, type, filePath, position));
    }

    /**
     * An empty or malformed string throws before cloudConfig is reassigned, keeping the previous
     * value (null on first use). A missing "path" object throws after reassignment, leaving the
     * new bean without prefixes.
     */
    final void parseConfig(String configStr) {
        try {
            JSONObject jsonObject = new JSONObject(configStr);
            cloudConfig = new CardBean();
            cloudConfig.setSubtitle(jsonObject.optString("bucket"));
            // optLong yields 0 for an absent key, which upload() then treats as expired.
            cloudConfig.setStartTime(jsonObject.optLong("expiredTime"));
            cloudConfig.setTitle(jsonObject.optString("urlHead"));
            cloudConfig.setImageUrl(jsonObject.optString("region"));
            cloudConfig.setLabel(jsonObject.optString("sessionToken"));
            cloudConfig.setEndTime(jsonObject.optLong("startTime"));
            cloudConfig.setDesc(jsonObject.optString("tmpSecretId"));
            cloudConfig.setHint(jsonObject.optString("tmpSecretKey"));

            JSONObject pathObject = jsonObject.optJSONObject("path");
            cloudConfig.setContent(pathObject.optString("examine"));
            cloudConfig.setTag(pathObject.optString("feedback-img"));
            cloudConfig.setLink(pathObject.optString("userimg"));
            cloudConfig.setFooter(pathObject.optString("feedback-file"));
            cloudConfig.setExtra(pathObject.optString("sc-ugc-res"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 文件上传
     *
     * @param filepath 待上传文件路径
     * @param position 上传位置
     * @param callback 上传回调
     */
    public synchronized void upload(String filepath, int position, final UploadCallback callback) {
        // When not logged in, fails at once on the caller's thread.
        if (!XMParams.isLoggedIn()) {
            if (callback != null) {
                callback.onFail();
            }
            return;
        }

        // Re-reads the stored string on every call, so any change to it applies to the next
        // upload.
        String configStr = SharedPrefsHelper.getString3("tencent_upload_config_v2", "");
        parseConfig(configStr);
        // The expiry is in epoch seconds, hence millis / 1000. For example, with an expiry of
        // 1000, a clock of 1000500 ms gives 1000 and keeps the cache, while 1001000 ms gives 1001
        // and triggers a refetch.
        if (cloudConfig == null || cloudConfig.getStartTime() < (System.currentTimeMillis() / 1000)) {
            //获取配置
            fetchUploadConfig(1, filepath, position, callback);
        } else {
            //直接上传
            uploadFile(1, filepath, position, callback);
        }
    }

    /**
     * Defaults to position 0, the userimg prefix.
     */
    public synchronized void upload(String filepath, final UploadCallback callback) {
        upload(filepath, 0, callback);
    }

    /**
     * Requests a config without uploading anything; the response goes to UploadConfigSaver.
     */
    public void loadConfig() {
        HttpClient.postJsonRequest(UrlConfig.tmpUploadApi, new HashMap<String, String>(), new UploadConfigSaver(this));
    }

    public interface UploadCallback {
        void onSuccess(String url);

        void onFail();
    }

    /**
     * Supplies fixed credentials to the COS SDK. fetchNewCredentials returns the constructor's
     * values every time the lifecycle provider asks for a new set.
     */
    public static class CosCredentialProvider extends BasicLifecycleCredentialProvider {

        /**
         * 临时密钥的 id, 从服务器获取
         */
        private String secretId = "";

        /**
         * 临时密钥的 key, 从服务器获取
         */
        private String secretKey = "";
        /**
         * 临时密钥的 token, 从服务器获取
         */
        private String token = "";

        /**
         * 临时密钥过期时间，单位为秒
         */
        private long expiredTime = 0;

        private long startTime = 0;

        public CosCredentialProvider(String secretId, String secretKey, String token, long expiredTime, long startTime) {
            this.secretId = secretId;
            this.secretKey = secretKey;
            this.token = token;
            this.expiredTime = expiredTime;
            this.startTime = startTime;
        }

        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
            String id = secretId;
            String key = secretKey;
            String token = this.token;
            //返回 SessionQCloudCredentials(tmpSecretId,tmpSecretKey,sessionToken,startTime,expiredTime)
            return new SessionQCloudCredentials(id, key,
                    token, startTime, expiredTime);
        }
    }
}
