/*
 * Static helpers that resize, layer, decode and encode Android bitmaps. One scales by a matrix,
 * one draws an overlay onto a mutable copy, one decodes Base64 image text, and two compress to
 * byte arrays. getCompressFormat picks PNG or JPEG from a path, which suits the format parameter
 * of the square-crop encoder. No state is kept between calls.
 */
package com.pelraria.common.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    /**
     * 缩放bitmap
     * @param bitmap 源bitmap
     * @param dstWidth 目标宽
     * @param dstHeight 目标高
     * @return 缩放后的bitmap
     */
    public static Bitmap scaleBitmap(@NonNull Bitmap bitmap, int dstWidth, int dstHeight) {
        Matrix matrix = new Matrix();
        // Each scale factor is target size over source size on that axis, so a 200x100 bitmap
        // scaled to 100x100 gets 0.5 by 1.0. Filtering is off, so pixels are sampled without
        // smoothing.
        matrix.setScale(dstWidth * 1.0f / bitmap.getWidth(), dstHeight * 1.0f / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    /**
     * 叠加图片
     */
    public static Bitmap overlayBitmap(Bitmap origBitmap, Bitmap overlayBitmap) {
        Bitmap result = null;
        if (origBitmap == null || origBitmap.isRecycled() || overlayBitmap == null || overlayBitmap.isRecycled()) {
            return result;
        }
        // Drawing happens on a mutable ARGB_8888 copy, so the caller's original stays unchanged.
        // The overlay is stretched over the original's full bounds whatever its own size.
        Bitmap dstImg = origBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(dstImg);
        Rect dst = new Rect(0, 0, origBitmap.getWidth(), origBitmap.getHeight());
        canvas.drawBitmap(overlayBitmap, new Rect(0, 0, overlayBitmap.getWidth(), overlayBitmap.getHeight()), dst, null);
        return dstImg;
    }

    /**
     * base64转bitmap
     */
    public static Bitmap decodeBase64Bitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        // BitmapFactory returns null when the decoded bytes are not an image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * bitmap转PNG
     */
    public static byte[] toPngBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 is ignored for this format.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * bitmap转成正方形
     */
    public static byte[] cropToSquareBytes(Bitmap origianlBitmap, Bitmap.CompressFormat compressFormat) {
        if (origianlBitmap == null) {
            return null;
        }
        int width, height;
        // The square side is the shorter edge, and the crop keeps the top-left corner: a 300x500
        // image yields the 300x300 region starting at (0,0).
        if (origianlBitmap.getHeight() > origianlBitmap.getWidth()) {
            width = origianlBitmap.getWidth();
            height = origianlBitmap.getWidth();
        } else {
            width = origianlBitmap.getHeight();
            height = origianlBitmap.getHeight();
        }
        // RGB_565 stores no alpha, so transparency in the source is lost in the output.
        Bitmap dstBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(dstBitmap);
        Rect src = new Rect(0, 0, width, height);
        Rect dst = new Rect(0, 0, width, height);
        canvas.drawBitmap(origianlBitmap, src, dst, null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        dstBitmap.compress(compressFormat, 100, baos);
        // The temporary bitmap is recycled once its bytes are in the stream; the caller's bitmap
        // is left as is.
        dstBitmap.recycle();
        byte[] bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    public static Bitmap.CompressFormat getCompressFormat(String path) {
        // Only a lowercase .png suffix selects PNG; null, empty and any other path give JPEG.
        if(!TextUtils.isEmpty(path) && path.endsWith(".png")) {
            return Bitmap.CompressFormat.PNG;
        } else {
            return Bitmap.CompressFormat.JPEG;
        }
    }
}
