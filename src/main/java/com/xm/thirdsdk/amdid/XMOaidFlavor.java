/*
 * Embedded-library implementation of IOaidFlavor that reads OAID and AAID through MdidSdkHelper.
 * initOaidSdk loads the native library, reads a certificate from assets named after the package,
 * and runs init. init registers the certificate once and starts the SDK with a listener that
 * forwards both identifiers to the caller's IXMOaIdSupplier. When init returns 1008616, the caller
 * is asked for a certificate through requestCert and init is retried with it. The other listed
 * codes are reported through onError.
 */
package com.xm.thirdsdk.amdid;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 描述：oaid/aaid sdk接口类之内嵌sdk
 */
public class XMOaidFlavor implements IOaidFlavor {

    /**
     * Set once InitCert returns true, after which init skips certificate registration; a retry
     * with a server certificate re-registers only if the first attempt did not succeed.
     */
    private boolean isCertInit = false;

    private static XMOaidFlavor mInstance = null;

    private XMOaidFlavor() {
    }

    /**
     * Lazily creates the single instance under the class lock.
     */
    public static XMOaidFlavor getInstance() {
        if (mInstance == null) {
            synchronized (XMOaidFlavor.class) {
                if (mInstance == null) {
                    mInstance = new XMOaidFlavor();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void initOaidSdk(final Context context, final IXMOaIdSupplier callback) {
        try {
            // A load failure is only logged, and the steps below still run.
            System.loadLibrary("msaoaidsec");
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // For package com.example.app the asset read is com.example.app.cert.pem. A missing or
        // unreadable asset yields an empty string rather than an exception.
        String certContent = loadPemFromAssetFile(context, context.getPackageName() + ".cert.pem");
        final int errorCode = init(context, certContent, callback);

        // 本地证书无效时向调用方请求服务端证书
        if (errorCode == 1008616) {
            if (callback != null) {
                callback.requestCert(new IOaidCertListener() {
                    @Override
                    public void onSuccess(final String cert) {
                        int code = init(context, cert, callback);
                        // The retry's result goes through the same five-code filter, so any other
                        // code produces no callback.
                        tryOnErrorMsgCallbackWithErrorCode(code, callback, "initSdk with server cert errorCode = " + code);
                    }

                    @Override
                    public void onError(String s) {

                    }
                });
            }

        } else {
            // Codes outside the filtered list, including a successful start, produce no callback
            // here; the identifiers arrive later through onSupport.
            tryOnErrorMsgCallbackWithErrorCode(errorCode, callback, "initSdk errorCode = " + errorCode);
        }

    }

    @Override
    public int getSdkType() {
        return SDK_IN_CERT;
    }

    /**
     * Returns the status code of MdidSdkHelper.InitSdk. A failure in the certificate step is only
     * logged and surfaces only through that code.
     */
    private int init(Context context, String cert, final IXMOaIdSupplier callback) {
        if (!isCertInit) {
            try {
                isCertInit = MdidSdkHelper.InitCert(context, cert);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
            @Override
            public void onSupport(IdSupplier idSupplier) {
                // Any exception while reading the identifiers becomes an onError message instead
                // of escaping the listener.
                try {
                    if (idSupplier != null) {
                        String oaid = idSupplier.getOAID();
                        String aaid = idSupplier.getAAID();

                        if (callback != null) {
                            callback.onSupport(oaid, aaid);
                        }

                    } else {
                        onErrorMsgCallback(callback, "idSupplier is null");
                    }
                } catch (Throwable e)   {
                    onErrorMsgCallback(callback, "onSupport error = " + e.getMessage());
                }
            }
        });
    }

    /**
     * 加载assets文件
     *
     * @param fileName 文件名
     */
    private String loadPemFromAssetFile(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            BufferedReader bf = new BufferedReader(new InputStreamReader(in));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = bf.readLine()) != null) {
                // Each line gets a trailing newline, so the PEM keeps its line breaks even when
                // the asset's last line has none.
                builder.append(line).append('\n');
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 错误回调
     */
    private void onErrorMsgCallback(IXMOaIdSupplier callback, String msg) {
        if (callback != null) {
            callback.onError(msg);
        }
    }

    /**
     * 如错误码提示，尝试回调错误信息
     */
    private void tryOnErrorMsgCallbackWithErrorCode(int code, IXMOaIdSupplier callback, String msg) {
        // Only these five codes are reported; for example, 1008614 or 0 returns without calling
        // back.
        if (code == 1008616
                || code == 1008611
                || code == 1008612
                || code == 1008613
                || code == 1008615) {
            onErrorMsgCallback(callback, "initSdk errorCode = " + code);
        }
    }
}
