package com.webank.mbank.ocr;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.Serializable;

/**
 * Stand-in for the WeBank ID-card OCR SDK (WbCloudOcrSDK). The OCR service signs in to WeBank's
 * server, which is not reachable here: init answers a failed sign-in, so no scan is started and
 * no result is ever filled.
 */
public class WbCloudOcrSDK {
    private static final WbCloudOcrSDK instance = new WbCloudOcrSDK();

    private final ResultReturn resultReturn = new ResultReturn();

    public static WbCloudOcrSDK getInstance() {
        return instance;
    }

    public void init(Context context, Bundle data, final OcrLoginListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onLoginFailed("-1", "OCR service not reachable");
            }
        });
    }

    public void startActivityForOcr(Context context, final IDCardScanResultListener listener, WBOCRTYPEMODE mode) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish("-1", "OCR service not reachable");
            }
        });
    }

    public ResultReturn getResultReturn() {
        return resultReturn;
    }

    /** The sign-in to the OCR service. */
    public interface OcrLoginListener {
        void onLoginSuccess();

        void onLoginFailed(String errorCode, String errorMsg);
    }

    /** The end of a scan ("0" is success). */
    public interface IDCardScanResultListener {
        void onFinish(String errorCode, String errorMsg);
    }

    /** Which side of the card is scanned. */
    public enum WBOCRTYPEMODE {
        WBOCRSDKTypeFrontSide
    }

    /** What a scan read from the card. */
    public static class ResultReturn {
        public String frontFullImageSrc;
        public String name;
        public String cardNum;
    }

    /** The order the scan belongs to. */
    public static class InputData implements Serializable {
        public final String orderNo;
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String openApiNonce;
        public final String openApiUserId;
        public final String openApiSign;

        public InputData(String orderNo, String openApiAppId, String openApiAppVersion, String openApiNonce,
                         String openApiUserId, String openApiSign) {
            this.orderNo = orderNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
        }
    }
}
