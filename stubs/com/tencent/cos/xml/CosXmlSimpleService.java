package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the Tencent COS SDK (CosXmlSimpleService). No cloud storage is reachable here: an
 * object is stored under the app's files dir, at files/cos/&lt;bucket&gt;/&lt;key&gt;, and its file
 * URL is the access URL. Credentials the app hands in must be inside their time window.
 */
public class CosXmlSimpleService {
    private final Context context;
    private final BasicLifecycleCredentialProvider credentialProvider;

    public CosXmlSimpleService(Context context, CosXmlServiceConfig config, BasicLifecycleCredentialProvider credentialProvider) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.credentialProvider = credentialProvider;
    }

    /** Stores the request's file; the listener hears the outcome on this (worker) thread. */
    public void putObject(CosXmlRequest request, CosXmlResultListener listener) {
        try {
            if (credentialProvider != null && !credentialProvider.getCredentials().isValid()) {
                listener.onFail(request, new CosXmlClientException(10001, "credentials expired"), null);
                return;
            }
            File source = new File(request.srcPath);
            if (!source.isFile()) {
                listener.onFail(request, new CosXmlClientException(10002, "no such file: " + request.srcPath), null);
                return;
            }
            File target = new File(new File(context.getFilesDir(), "cos/" + request.bucket), request.cosPath);
            target.getParentFile().mkdirs();
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            listener.onSuccess(request, new CosXmlResult(target.toURI().toString()));
        } catch (Exception e) {
            listener.onFail(request, new CosXmlClientException(10000, e.toString()), null);
        }
    }
}
