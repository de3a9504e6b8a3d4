package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import stubserver.StubServer;

/**
 * Stand-in for the Tencent COS SDK (CosXmlSimpleService). No cloud storage is reachable here: an
 * object is stored under the app's files dir, at files/cos/&lt;bucket&gt;/&lt;key&gt;, and its file
 * URL is the access URL; when the backend stand-in runs, it also gets the object under its key, so
 * the address the app builds (the upload config's urlHead + key) serves it. Credentials the app
 * hands in must be inside their time window.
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
            StubServer backend = StubServer.get();
            if (backend != null) {
                backend.store().putFileAt(request.cosPath, readAll(target));
            }
            listener.onSuccess(request, new CosXmlResult(target.toURI().toString()));
        } catch (Exception e) {
            listener.onFail(request, new CosXmlClientException(10000, e.toString()), null);
        }
    }

    private static byte[] readAll(File file) throws IOException {
        byte[] data = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(data);
        }
        return data;
    }
}
