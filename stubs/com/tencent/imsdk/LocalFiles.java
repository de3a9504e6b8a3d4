package com.tencent.imsdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Part of the Tencent IM SDK stand-in: the files of media elements stay on this device, so a
 * "download" copies the element's local file to the path the app asks for.
 */
final class LocalFiles {
    private LocalFiles() {
    }

    static void copy(String from, String to, TIMCallBack callBack) {
        TIMManager manager = TIMManager.getInstance();
        if (from == null || !new File(from).isFile()) {
            manager.postError(callBack, 6008, "file not found: " + from);
            return;
        }
        if (to == null || to.isEmpty()) {
            manager.postError(callBack, 6017, "no target path");
            return;
        }
        try {
            File target = new File(to);
            if (!target.getCanonicalPath().equals(new File(from).getCanonicalPath())) {
                if (target.getParentFile() != null) {
                    target.getParentFile().mkdirs();
                }
                try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            manager.postSuccess(callBack);
        } catch (IOException e) {
            manager.postError(callBack, 6008, e.toString());
        }
    }

    static String uuidOf(String path) {
        // The UUID here is made from the local path's hash and file name, where in the IM SDK the
        // server assigns it.
        return path == null ? "" : Integer.toHexString(path.hashCode()) + "_" + new File(path).getName();
    }
}
