/*
 * Shrinks an image file to fit a KB budget, returning the original when it already fits or is not
 * a handled image type. compressImageWithOptions reads the EXIF rotation and stored pixel size,
 * picks a target whose shorter side is at most shortestSize, and decodes with a sample size. It
 * then applies the rotation and writes a JPEG into an aCompress directory under the source file
 * name. Exceptions are reported through ReportSender and return the original File; a failed save
 * returns null.
 */
package com.pelraria.common.imagepicker.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 压缩工具类
 *
 */

public class ImageCompressor {

    /**
     * 压缩图片并保存，返回压缩后的文件
     *
     * @param fromFilePath 原图地址
     * @return 压缩后的文件
     */
    public static File compressImage(String fromFilePath) {
        // Non-strict, so a file under 800 KB is returned untouched however large its dimensions
        // are.
        return compressImageTo(fromFilePath, 800, 1080);
    }

    /**
     * 压缩图片并保存，返回压缩后的文件
     *
     * @param fromFilePath 原图地址
     * @param biggestSize  图片最大值，比如压缩到800KB
     * @param shortestSize 最短长度，比如压缩到宽度为1080
     * @return 压缩后的文件
     */
    public static File compressImageTo(String fromFilePath, int biggestSize, int shortestSize) {
        return compressImageWithOptions(fromFilePath, biggestSize, shortestSize, false);
    }

    /**
     * 统一的压缩方法
     *
     * @param fromFilePath 原图路径
     * @param biggestSize  图片最大值
     * @param shortestSize 最短长度
     * @param strict       最长边超过4000时是否也要压缩
     * @return 文件
     */
    public static File compressImageWithOptions(String fromFilePath, int biggestSize, int shortestSize, boolean strict) {
        File originFile = null;
        try {
            originFile = new File(fromFilePath);
            // Only names ending in png, jpg, jpeg or webp continue. A null path makes new File
            // throw, which ends in the catch with null returned.
            if (!isImageFile(fromFilePath)) {
                return originFile;
            }

            //读取exif，获取想要旋转的角度
            int rotationAngle = readExifRotation(fromFilePath);

            //是否满足要求（文件大小不超过biggestSize KB，严格模式下最长边不超过4000）
            int[] sizes = readImageSize(fromFilePath);
            int imgWidth = sizes[0];
            int imgHeight = sizes[1];

            // Size is compared in whole KB, rounded down, so 819,000 bytes is 799 KB and passes a
            // budget of 800. Strict mode also requires the longer side to be at most 4000 px.
            if (originFile.length() / 1024 <= biggestSize && (!strict || Math.max(imgWidth, imgHeight) <= 4000)) {
                return originFile;
            }

            //设置存储目录
            String toFilePath = getCompressDir() + originFile.getName();

            //1、最短边不超过shortestSize时按原尺寸压缩
            if (Math.min(imgWidth, imgHeight) <= shortestSize) {
                // Here the target is the original size, so decodeSampledBitmap uses sample size 1,
                // and only JPEG re-encoding shrinks the file.
                return decodeAndSaveScaled(fromFilePath, toFilePath, imgWidth, imgHeight, rotationAngle, biggestSize);
            }

            //2、按宽或高缩放
            int scaledWidth;
            int scaledHeight;
            // Example with shortestSize 1080: 4000x3000 targets 1440x1080, and 3000x4000 targets
            // 1080x1440. These are stored pixel sizes, taken before the EXIF rotation.
            if (imgWidth > imgHeight) {
                scaledWidth = (int) (sizes[0] * 1.0f / sizes[1] * shortestSize);
                scaledHeight = shortestSize;
            } else {
                scaledHeight = (int) (sizes[1] * 1.0f / sizes[0] * shortestSize);
                scaledWidth = shortestSize;
            }
            return decodeAndSaveScaled(fromFilePath, toFilePath, scaledWidth, scaledHeight, rotationAngle, biggestSize);
        } catch (Exception e) {
            // Any exception is reported with its message, and the original File goes back to the
            // caller.
            PageItem pageItem = new PageItem();
            pageItem.setCode(29);
            pageItem.setImagePath("压缩异常 :  " + e.getMessage());
            ReportSender.dispatchReport(pageItem);
            e.printStackTrace();
            return originFile;
        }
    }

    /**
     * 保存一个bitmap到指定路径
     *
     * @param filePath  目标文件路径
     * @param bitmap    bitmap
     * @param strict    是否逐步降低质量直到不超过最大值
     * @param biggstTo  最大需要压缩的大小
     * @return 保存的文件，失败时为null
     */
    private static File saveBitmapToFile(String filePath, Bitmap bitmap, boolean strict, int biggstTo) {
        File returnFile = null;
        FileOutputStream fileOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        Bitmap getBitmap = bitmap;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            if (strict) {
                // Tries quality 90 and, only if the result exceeds biggstTo KB, one more pass at
                // 80; the quality > 80 guard stops there. Example: 900 KB at 90 is retried at 80
                // and saved even if still over.
                int quality = 90;
                while (true) {
                    getBitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
                    if (byteArrayOutputStream.toByteArray().length / 1024 > biggstTo && quality > 80) {
                        byteArrayOutputStream.reset();
                        quality -= 10;
                    } else {
                        break;
                    }
                }
            } else {
                getBitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
            }
            // The bitmap is recycled here, so callers must not use it afterwards. A null bitmap
            // throws at compress, and null is returned.
            getBitmap.recycle();
            fileOutputStream = new FileOutputStream(filePath);
            fileOutputStream.write(byteArrayOutputStream.toByteArray());
            fileOutputStream.flush();
            fileOutputStream.close();
            byteArrayOutputStream.close();

            returnFile = new File(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return returnFile;
    }

    /**
     * 解码并保存缩放好的图片
     *
     * @param fromFilePath  原图路径
     * @param toFilePath    目标文件路径
     * @param width         目标宽度
     * @param height        目标高度
     * @param rotationAngle 图片角度
     * @param biggestTo     文件最大值
     * @return 压缩后的文件，失败时为null
     */
    private static File decodeAndSaveScaled(String fromFilePath, String toFilePath, int width, int height, int rotationAngle, int biggestTo) {

        // width and height are targets in stored orientation; rotating afterwards by 90 or 270
        // swaps the saved bitmap's sides.
        Bitmap bitmap = decodeSampledBitmap(fromFilePath, width, height);
        if (bitmap != null && rotationAngle != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotationAngle);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can return the same instance, so the source is recycled only when a new
            // bitmap was made.
            if (rotated != bitmap) {
                bitmap.recycle();
                bitmap = rotated;
            }
        }

        //最大比例限制
        float max = 3f;
        //最小比例限制
        double min = 0.33;

        //宽高比
        float m = width * 1.0f / height;
        // Strict re-encoding applies only when the target ratio lies strictly between 0.33 and 3.
        // For example, 1440x1080 (1.33) is strict, while 4000x1000 (4.0) is saved once at quality
        // 80.
        boolean strict = !(m >= max) && !(m <= min);
        return saveBitmapToFile(toFilePath, bitmap, strict, biggestTo);
    }

    /**
     * 获取压缩后的文件的存储路径
     *
     * @return 压缩目录路径
     */
    private static String getCompressDir() {
        File dir = AppGlobals.getContext().getExternalFilesDir(null);
        String path;
        // getExternalFilesDir may return null; the shared external storage root is used instead.
        if (dir == null) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/aCompress/";
        } else {
            path = dir.getAbsolutePath() + "/aCompress/";
        }
        // If the directory cannot be created, the later write throws and saveBitmapToFile returns
        // null.
        ensureDirectoryExists(path);
        return path;
    }

    /**
     * 按目标宽高采样解码图片
     *
     * @param filePath  文件地址
     * @param reqWidth  宽度
     * @param reqHeight 高度
     * @return 解码后的bitmap
     */
    private static Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass fills outWidth and outHeight without decoding pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        // Whenever either ceiling ratio exceeds 1, the larger one replaces the power-of-two value.
        // Example: 4000x3000 to 1440x1080 gives ratios 3 and 3, so sample size 3, where the loop
        // had reached 2.
        int heightRatio = (int) Math.ceil(options.outHeight * 1.0f / reqHeight);
        int widthRatio = (int) Math.ceil(options.outWidth * 1.0f / reqWidth);
        if (heightRatio > 1 || widthRatio > 1) {
            if (heightRatio > widthRatio) {
                options.inSampleSize = heightRatio;
            } else {
                options.inSampleSize = widthRatio;
            }
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 压缩图片并保存，返回压缩后的文件，最长边超过4000时也会压缩
     *
     * @param fromFilePath 原图地址
     * @return 压缩后的文件
     */
    public static File compressImageStrict(String fromFilePath) {
        // Strict here only adds the 4000 px check. The two-quality re-encode in saveBitmapToFile
        // is chosen separately, by aspect ratio.
        return compressImageWithOptions(fromFilePath, 800, 1080, true);
    }

    private static boolean ensureDirectoryExists(String path) {
        File destDir = new File(path);
        if (!destDir.exists()) {
            return destDir.mkdirs();
        }
        return true;
    }

    /**
     * 是否是图片文件
     *
     * @param file 文件路径
     * @return true表示是图片，false表示不是图片
     */
    private static boolean isImageFile(String file) {
        if (TextUtils.isEmpty(file)) {
            return false;
        }
        String name = file.toLowerCase();
        // Matching is by suffix only and ignores case; jpeg and webp are checked without the dot,
        // so any name ending in those letters passes.
        return name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith("jpeg") || name.endsWith("webp");
    }

    /**
     * 读取角度信息
     *
     * @param fromFilePath 文件地址
     * @return 旋转角度
     */
    private static int readExifRotation(String fromFilePath) {
        int rotationAngle = 0;
        try {
            ExifInterface exif = new ExifInterface(fromFilePath);
            // Only the three plain rotation tags map to an angle. Mirrored orientations, a missing
            // tag or a read failure give 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationAngle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationAngle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationAngle = 270;
                    break;
                default:
                    rotationAngle = 0;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotationAngle;
    }

    /**
     * 返回图片的宽高信息
     *
     * @param fromFilePath 文件地址
     * @return 宽和高
     */
    private static int[] readImageSize(String fromFilePath) {
        int[] result = new int[2];
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // Bounds-only decode: reads the stored dimensions without allocating pixels.
        opt.inJustDecodeBounds = true;
        opt.inSampleSize = 1;
        BitmapFactory.decodeFile(fromFilePath, opt);
        result[0] = opt.outWidth;
        result[1] = opt.outHeight;
        return result;
    }
}
