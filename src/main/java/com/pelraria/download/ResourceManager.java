/*
 * Fetches and unpacks resource archives and supplies the path and file helpers used along the way.
 * download wraps the callback in DownloadSubscriber and builds a CacheLoader, which calls
 * getExternalDirPath, downloadFile, unzip into getFilesDirPath, and deleteFile, in that order.
 * Most errors are caught and printed, and null or an empty string is returned instead, so callers
 * detect failure by value rather than by exception. unzip is synchronized on the class, so only
 * one extraction runs at a time across threads.
 */
package com.pelraria.download;

import android.content.Context;

import com.pelraria.net.HttpClient;
import com.pelraria.net.HttpRequest;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.Response;

import rx.Observable;
import rx.schedulers.Schedulers;

public class ResourceManager {

    public interface ResourceCallback {

        void onFailure();

        void onSuccess(String path);
    }

    /**
     * Joins the internal files dir and dirName: for a files dir F and dirName res the result is
     * F/res. Returns an empty string if the files dir is null, and does not create the directory.
     */
    public static String getFilesDirPath(Context ctx, String dirName) {
        File dir = ctx.getFilesDir();
        if (dir != null) {
            return dir.getAbsolutePath() + File.separator + dirName;
        }
        return "";
    }

    /**
     * Both subscribe and observe use Schedulers.io(), so the callback runs wherever that scheduler
     * puts it.
     */
    public static void download(Context ctx, String url, String md5,
                                String dirName, String targetFile,
                                ResourceCallback callback) {
        Observable.create(new CacheLoader(url, ctx, dirName, targetFile, md5))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new DownloadSubscriber(callback));
    }

    /**
     * Closes each non-null argument in turn, printing and swallowing IOException so that one
     * failed close does not stop the rest.
     */
    private static void closeQuietly(Closeable... objects) {
        if (objects == null) {
            return;
        }
        for (Closeable c : objects) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Like getFilesDirPath but on external storage: dir is passed to getExternalFilesDir and file
     * is appended to the result. Returns an empty string when that call returns null, as it does
     * when external storage is unavailable.
     */
    static String getExternalDirPath(Context ctx, String dir, String file) {
        File extDir = ctx.getExternalFilesDir(dir);
        if (extDir != null) {
            return extDir.getAbsolutePath() + File.separator + file;
        }
        return "";
    }

    /**
     * Extracts every entry of zipFile below destDir and returns destDir, or the full path of the
     * last directory entry seen, since result is overwritten at each one. For entries a/ then
     * a/b.txt the result is destDir/a. Any exception, including an entry that escapes destDir,
     * stops the loop and yields null, and files already written stay in place.
     */
    public static synchronized String unzip(String zipFile, String destDir) {
        BufferedInputStream bis;
        try {
            ZipFile zf = new ZipFile(zipFile);
            Enumeration<?> entries = zf.entries();
            String result = destDir;
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String name = entry.getName();
                String fullPath = destDir + "/" + name;
                // Resolving both paths canonically rejects names such as ../x that would land
                // outside destDir, before anything is written for that entry.
                if (!isInsideDir(new File(destDir), new File(fullPath))) {
                    throw new IOException("Zip entry outside target directory: " + name);
                }
                if (entry.isDirectory()) {
                    File d = new File(fullPath);
                    if (!d.exists()) {
                        d.mkdirs();
                    }
                    result = fullPath;
                } else {
                    // Parents are created explicitly because an archive need not list a directory
                    // entry before the files inside it.
                    String parentPath = fullPath.substring(0, fullPath.lastIndexOf("/"));
                    File parent = new File(parentPath);
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(destDir + "/" + name));
                    bis = new BufferedInputStream(zf.getInputStream(entry));
                    byte[] buf = new byte[1024 * 100];
                    while (true) {
                        int len = bis.read(buf);
                        if (len == -1) {
                            break;
                        }
                        bos.write(buf, 0, len);
                    }
                    bos.close();
                }
            }
            zf.close();
            return result;
        }  catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * True when target resolves to base itself or to anything beneath it. The separator is
     * appended to the prefix so that a sibling such as base2 is not accepted for base; the
     * endsWith check avoids doubling it for a root path.
     */
    private static boolean isInsideDir(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.equals(basePath) || targetPath.startsWith(prefix);
    }

    /**
     * Deletes a file or a whole tree depth-first, children before their directory, because
     * File.delete does not remove a non-empty directory. Failures are printed rather than thrown,
     * and individual delete results are ignored.
     */
    public static void deleteRecursively(File file) {
        try {
            if (file != null && file.exists()) {
                if (file.isDirectory()) {
                    File[] children = file.listFiles();
                    for (File child : children) {
                        if (child.isDirectory()) {
                            deleteRecursively(child);
                        } else {
                            child.delete();
                        }
                    }
                }
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Performs a blocking GET of url into targetPath on the long-timeout client. Returns null when
     * the request threw or was not successful. The File is assigned before copying, so a copy that
     * throws partway still returns a non-null file; the checksum step in CacheLoader is what
     * rejects such content.
     */
    static File downloadFile(String url, String targetPath) {
        File file = null;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            HttpRequest.Builder builder = new HttpRequest.Builder();
            // Appending the current time as a query string makes each request URL distinct from
            // the previous one.
            builder.setUrl(url + "?" + System.currentTimeMillis());
            builder.setAddCommonParams(false);
            builder.setMethodGet();
            Response response = HttpClient.executeSync(builder.build());
            if (response != null && response.isSuccessful()) {
                in = response.body().byteStream();
                file = new File(targetPath);
                // Only the parent directory is created; an existing file is overwritten by the
                // FileOutputStream.
                if (!file.exists()) {
                    File parent = file.getParentFile();
                    parent.mkdirs();
                }
                out = new FileOutputStream(file);
                byte[] buf = new byte[1024 * 100];
                while (true) {
                    int len = in.read(buf);
                    if (len == -1) {
                        break;
                    }
                    out.write(buf, 0, len);
                }
                out.flush();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            try {
                closeQuietly(in, out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Single best-effort delete: the boolean result and any exception are discarded.
     */
    static void deleteFile(File file) {
        try {
            if (file != null && file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
