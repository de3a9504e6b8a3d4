/*
 * Saves a picture from an H5 page to the gallery. The constructor only extracts the source text,
 * and requestStoragePermission is the entry point. It calls load, directly or once permission is
 * granted. load turns the source into a Bitmap, either by decoding inline Base64 or through
 * ImageLoader, and hands it to save. save writes a JPEG through MediaStore. Every error path ends
 * in fail, so the page gets exactly one answer per attempt.
 */
package com.pelraria.bridge.handler;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import com.pelraria.app.permission.PermissionCallback;
import com.pelraria.app.permission.PermissionManager;
import com.pelraria.business.image.BitmapCallback;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.nativeh5.dsbridge.CompletionHandler;

import org.json.JSONObject;

import java.io.OutputStream;

/**
 * The H5 bridge's "savePicture": saves the picture a page gives (msg.params.url, an http(s) url or
 * a "data:image/...;base64," text) to the gallery. Storage permission is asked first where the
 * system still needs it (below Android Q). The handler answers {"result":"1"} when saved, an
 * error otherwise.
 */
public class ImageSaver {

    private final Activity activity;
    private final String source;
    private final CompletionHandler result;

    public ImageSaver(Activity activity, JSONObject msg, CompletionHandler result) {
        this.activity = activity;
        // A missing msg or params leaves source empty, and load then answers "no picture" instead
        // of throwing.
        JSONObject params = msg == null ? null : msg.optJSONObject("params");
        this.source = params == null ? "" : params.optString("url");
        this.result = result;
    }

    public void requestStoragePermission() {
        // From Android Q on, inserting the app's own image into MediaStore needs no storage
        // permission, so no request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            load();
            return;
        }
        // The callback comes either at once, when already granted, or later through the activity's
        // permission result.
        PermissionManager.getInstance().requestPermissions(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        load();
                    }

                    @Override
                    public void onDenied() {
                        fail("no storage permission");
                    }
                });
    }

    private void load() {
        if (TextUtils.isEmpty(source)) {
            fail("no picture");
            return;
        }
        if (source.startsWith("data:")) {
            // Everything after the first comma is decoded: for "data:image/png;base64,<payload>"
            // only <payload>. Without a comma, indexOf gives -1 and the whole text is passed on.
            // Its colon is not Base64, so decode throws and the answer is "bad picture".
            int comma = source.indexOf(',');
            try {
                byte[] bytes = Base64.decode(source.substring(comma + 1), Base64.DEFAULT);
                // decodeByteArray returns null for bytes that are no image, and save then answers
                // "bad picture".
                save(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            } catch (Exception e) {
                fail("bad picture");
            }
            return;
        }
        // Any other source goes through ImageLoader asynchronously, and save runs from its
        // callback.
        ImageLoader.loadBitmapCallback(activity, source, new BitmapCallback() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                save(bitmap);
            }

            @Override
            public void onFailed() {
                fail("picture not loaded");
            }
        });
    }

    private void save(Bitmap bitmap) {
        if (bitmap == null) {
            fail("bad picture");
            return;
        }
        ContentValues values = new ContentValues();
        // The millisecond time keeps file names apart between saves. The .jpg name matches the
        // JPEG compression below whatever the source format was.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "qingtian_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            // A null uri means the provider did not create the row, so nothing is written.
            Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                fail("not saved");
                return;
            }
            // The stream is closed before success is reported, so the page hears "1" only after
            // the write finished. Any exception here, from insert through close, ends in "not
            // saved".
            try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            if (result != null) {
                result.onResult(new JSONObject().put("result", "1"));
            }
        } catch (Exception e) {
            fail("not saved");
        }
    }

    /**
     * The one exit for errors; when no handler was given, failures go unreported.
     */
    private void fail(String why) {
        if (result != null) {
            result.onError(why);
        }
    }
}
