/*
 * Saves downloaded images locally. saveImage has ImageLoader download a URL into an
 * ImageSaveTarget, which notifies the registered listeners and, when toasts are wanted, calls
 * saveToAlbum. saveToAlbum copies the downloaded file into DCIM/Camera under the ApkFileChecker
 * root, naming it from the URL, and may broadcast a media-scanner intent. The lazily created
 * singleton holds the listener list; the file helpers are static.
 */
package com.pelraria.chat.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.ApkFileChecker;
import com.pelraria.common.drawable.FileNameUtils;
import com.pelraria.toast.UserErrorToaster;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MediaSaver {
    private static MediaSaver instance;
    private List<SaveListener> listeners = new ArrayList<>();

    private MediaSaver() {
    }

    /**
     * Returns null when ApkFileChecker reports no directory.
     */
    public static String getRootDirectory() {
        if (ApkFileChecker.getDirectory() != null) {
            return ApkFileChecker.getDirectory().getAbsolutePath();
        }
        return null;
    }

    /**
     * The extension is the text after the last dot, joined to FileNameUtils' base name; for
     * example, "x/photo.jpg" gives "photo.jpg" when the base name is "photo".
     */
    public static String fileNameWithExtension(String filePath) {
        String[] split = filePath.split("\\.");
        String extension = split[split.length - 1];
        String fileName= FileNameUtils.getNameWithoutExtension(filePath);
        return fileName+ "." + extension;
    }

    private static void notifyMediaScanner(Context context, File file, boolean showToast) {
        // The broadcast is tied to the show flag, so silent saves are written but not announced to
        // the media scanner.
        if (showToast) {
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            scanIntent.setData(uri);
            context.sendBroadcast(scanIntent);
        }
    }

    /**
     * Double-checked creation: the class lock is taken only while the instance is still null.
     */
    public static MediaSaver getInstance() {
        if (instance == null) {
            synchronized (MediaSaver.class) {
                if (instance == null) {
                    instance = new MediaSaver();
                }
            }
        }
        return instance;
    }

    /**
     * 保存到相册
     */
    void saveToAlbum(Context context, String absolutePath, File resource) {
        try {
            // absolutePath only names the file; the bytes come from resource. A false result and
            // an exception end in the same failure toast.
            boolean b = saveFile(context, "DCIM/Camera/", absolutePath, resource, true);
            if (b) {
                UserErrorToaster.showErrorMessage("已保存到手机本地");
            } else {
                UserErrorToaster.showErrorMessage("保存失败");
            }
        } catch (Exception e) {
            UserErrorToaster.showErrorMessage("保存失败");
            e.printStackTrace();
        }
    }

    /**
     * 保存文件
     */
    public static boolean saveFile(Context context, String directory, String url, File file, boolean show) {
        String path = resolveDirectory(directory);
        if (context == null || TextUtils.isEmpty(path)) {
            return false;
        }

        return copyFileTo(context, path, url, file, show);
    }

    private static String resolveDirectory(String directory) {
        String path = "";
        // An empty directory means the root itself, which is not created here. A non-empty one is
        // appended under the root and created with mkdirs.
        if (TextUtils.isEmpty(directory)) {
            path = getRootDirectory();
        } else {
            path = getRootDirectory() + File.separator + directory;
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return path;
    }

    private static boolean copyFileTo(Context context, String directory, String url, File file, boolean show) {
        boolean result = false;
        // The target file name is derived from url, so an empty url returns false before the
        // source file is opened.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            result = writeStream(context, directory, fileNameWithExtension(url), inputStream, show);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    private static boolean writeStream(Context context, String path, String url, InputStream inputStream, boolean show) {
        FileOutputStream fout = null;
        try {
            // FileOutputStream replaces any same-named file in path. Bytes are copied in 1024-byte
            // chunks until read returns 0 or less.
            File file = new File(path, url);
            fout = new FileOutputStream(file);
            byte[] bytes = new byte[1024];
            int length = 0;
            while ((length = inputStream.read(bytes)) > 0) {
                fout.write(bytes, 0, length);
            }
            notifyMediaScanner(context, file, show);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void saveImage(Activity activity, String imageUrl, boolean toast) {
        // Does nothing for a null activity or empty URL. The URL doubles as the key passed to
        // listeners.
        if (activity != null && !TextUtils.isEmpty(imageUrl)) {
            ImageLoader.downloadFile(activity, imageUrl, new ImageSaveTarget(this, imageUrl, toast, activity));
        }
    }

    /**
     * Null listeners are skipped. The list is iterated directly, so a callback must not add or
     * remove listeners.
     */
    final void notifySaveSucceeded(String url, String filePath) {
        if (listeners.size() == 0) {
            return;
        }
        for (SaveListener listener : listeners) {
            if (listener != null) {
                listener.onSaveSucceeded(url, filePath);
            }
        }
    }

    final void notifySaveFailed(String url) {
        if (listeners.size() == 0) {
            return;
        }
        for (SaveListener listener : listeners) {
            if (listener != null) {
                listener.onSaveFailed(url);
            }
        }
    }

    public interface SaveListener {
        void onSaveSucceeded(String url, String filePath);

        void onSaveFailed(String url);
    }
}
