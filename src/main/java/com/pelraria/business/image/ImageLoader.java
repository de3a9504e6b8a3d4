/*
 * Static entry points that build GlideApp requests for views and targets. Almost every loader
 * first calls isContextActive and silently does nothing when the Activity behind the context is
 * finishing or destroyed. It then takes the decode format from getDecodeFormat and the disk cache
 * strategy from getDiskCacheStrategy, both keyed on the URL suffix, adds placeholders or
 * transforms, and starts the load. The blur path hands off to BlurTarget, the WebP callback path
 * to WebpLoadListener, and the bitmap callback path to CallbackTarget. Loads into an ImageView
 * must start on the main thread, as Glide requires.
 */
package com.pelraria.business.image;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.integration.webp.decoder.WebpFrameCacheStrategy;
import com.bumptech.glide.integration.webp.decoder.WebpFrameLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import com.pelraria.business.image.transform.RoundedBorderTransform;
import com.pelraria.common.util.ResourceUtils2;

import java.io.File;

public class ImageLoader {
    //获取解码格式
    public static DecodeFormat getDecodeFormat(String url) {
        // Animated formats keep ARGB_8888; everything else, null included, asks for RGB_565 at 2
        // bytes per pixel instead of 4. The suffix test is case-sensitive and sees the whole
        // string, so a.GIF or a.gif?x=1 falls to RGB_565.
        if (url != null && (url.endsWith(".gif") || url.endsWith(".webp"))) {
            return DecodeFormat.PREFER_ARGB_8888;
        }
        return DecodeFormat.PREFER_RGB_565;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void blurView(Context context, View target, int w, int h, String url) {
        // Default path: a fixed overlay colour and, through blurViewWithColor, a blur radius of
        // 10.
        blurViewWithColor(context, target, w, h, url, Color.parseColor("#4D000000"));
    }

    /**
     * 模糊图片处理
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void blurViewWithColor(Context context, View target, int w, int h, String url, @ColorInt int overlayColor) {
        blurViewWithRadius(context, target, w, h, url, overlayColor, 10);
    }

    /**
     * 模糊图片处理
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void blurViewWithRadius(Context context, View target, int w, int h, String url, @ColorInt int overlayColor, int blurRadius) {
        if (!isContextActive(context)) {
            return;
        }
        // Decodes at w/8 × h/8 with a centre crop, e.g. 90×160 for a 720×1280 view; the same w and
        // h go to BlurTarget, so BlurBitmapFunc's /8 and ×8 line up with this override.
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .format(getDecodeFormat(url))
                .apply(new RequestOptions().centerCrop().override(w / 8, h / 8))
                .into(new BlurTarget(w, h, overlayColor, blurRadius, target, context));
    }

    public static void loadGifResource(Context context, ImageView imageView, int gifResource) {
        if (!isContextActive(context)) {
            return;
        }
        // RESOURCE caches the decoded resource instead of the original data.
        GlideApp.with(context)
                .asGif()
                .load(gifResource)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    /**
     * Same chain as loadFitCenter.
     */
    public static void loadFitImage(Context context, ImageView imageView, String url) {
        if (!isContextActive(context)) {
            return;
        }
        DiskCacheStrategy cacheStrategy = getDiskCacheStrategy(url);
        GlideApp.with(context)
                .load(url)
                .format(getDecodeFormat(url))
                .fitCenter()
                .diskCacheStrategy(cacheStrategy)
                .into(imageView);

    }

    public static void loadRoundedWithBorder(Context context, ImageView iv, String url, float cornerRadius, int borderColor) {
        if (!isContextActive(context)) {
            return;
        }
        DiskCacheStrategy cacheStrategy = getDiskCacheStrategy(url);
        // RoundedBorderTransform receives the radius and border colour as given; no crop is added
        // before it.
        GlideApp.with(context)
                .load(url)
                .format(getDecodeFormat(url))
                .transform(new RoundedBorderTransform(cornerRadius, borderColor))
                .diskCacheStrategy(cacheStrategy)
                .into(iv);
    }

    public static void loadWithPlaceholder(Context context, ImageView iv, String url, int placeholder) {
        if (!isContextActive(context)) {
            return;
        }
        DiskCacheStrategy cacheStrategy = getDiskCacheStrategy(url);
        // The placeholder id is reused as the error image, so a failed load looks like one still
        // loading.
        GlideApp.with(context)
                .load(url)
                .format(getDecodeFormat(url))
                .placeholder(placeholder)
                .error(placeholder)
                .diskCacheStrategy(cacheStrategy)
                .into(iv);
    }

    /**
     * 带占位圆角边框
     */
    public static void loadRoundedWithPlaceholder(Context context, ImageView imageView, String url, int placeholder, float cornerRadius, int borderColor) {
        if (!isContextActive(context)) {
            return;
        }
        DiskCacheStrategy cacheStrategy = getDiskCacheStrategy(url);
        // Same as loadRoundedWithBorder, plus the placeholder, which is also shown on error.
        GlideApp.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .format(getDecodeFormat(url))
                .transform(new RoundedBorderTransform(cornerRadius, borderColor))
                .diskCacheStrategy(cacheStrategy)
                .into(imageView);
    }

    public static void loadCroppedRounded(Context context, ImageView iv, String url, int cornerRadius, int placeholder) {
        if (!isContextActive(context)) {
            return;
        }
        DiskCacheStrategy cacheStrategy = getDiskCacheStrategy(url);
        // CenterCrop runs before RoundedCorners so the corners are cut on the cropped result; in
        // the other order the crop would trim them away. A placeholder of 0, which
        // loadRoundedCorners passes, shows no placeholder.
        GlideApp.with(context)
                .load(url)
                .format(getDecodeFormat(url))
                .placeholder(placeholder)
                .transform(new CenterCrop(), new RoundedCorners(cornerRadius))
                .diskCacheStrategy(cacheStrategy)
                .into(iv);
    }

    public static void loadWithPlaceholderAndListener(Context context, ImageView iv, String url, @DrawableRes int placeHolderId, boolean gifCrop, RequestListener requestListener) {
        if (!isContextActive(context)) {
            return;
        }
        DiskCacheStrategy cacheStrategy = getDiskCacheStrategy(url);
        // The wildcard type lets the variable hold either the Drawable request or the Bitmap
        // request.
        GlideRequest<?> builder;
        // gifCrop true keeps the default Drawable request, so a GIF animates; false forces
        // asBitmap, which shows only a still frame of an animated source.
        if (gifCrop) {
            builder = GlideApp.with(context).load(url);
        } else {
            builder = GlideApp.with(context).asBitmap().load(url);
        }
        builder.format(getDecodeFormat(url))
                .placeholder(placeHolderId)
                .diskCacheStrategy(cacheStrategy)
                .listener(requestListener)
                .into(iv);
    }

    /**
     * The listener is called for both outcomes, and its return value decides whether Glide still
     * sets the image.
     */
    public static void loadWithListener(Context context, ImageView iv, String url, RequestListener requestListener) {
        if (!isContextActive(context)) {
            return;
        }
        DiskCacheStrategy cacheStrategy = getDiskCacheStrategy(url);
        GlideApp.with(context)
                .load(url)
                .format(getDecodeFormat(url))
                .diskCacheStrategy(cacheStrategy)
                .listener(requestListener)
                .into(iv);
    }

    /**
     * 本地资源带占位, 资源图加载失败默认展示占位图
     */
    public static void loadLocalOrFallback(Context context, ImageView target, String path,
                                           boolean centerCrop, @DrawableRes int placeHolderId, Drawable placeHolderDrawable, boolean diskCache) {

        // Loads a local file only when path names an existing regular file. Otherwise the
        // placeholder itself becomes the image, and with no placeholder nothing is loaded and the
        // view keeps what it showed.
        if (!isContextActive(context)) {
            return;
        }
        boolean load = false;
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists() && file.isFile()) {
                load = true;
                GlideRequest requestBuilder = GlideApp.with(context)
                        .load(Uri.fromFile(file))
                        .format(getDecodeFormat(path));
                if (centerCrop) {
                    requestBuilder.centerCrop();
                }
                // diskCache false turns disk caching off; true leaves Glide's default strategy.
                if (!diskCache) {
                    requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
                }
                // A drawable placeholder wins over the id; an id of 0 or less is treated as none.
                if (placeHolderDrawable != null) {
                    requestBuilder.placeholder(placeHolderDrawable);
                } else if (placeHolderId > 0) {
                    requestBuilder.placeholder(placeHolderId);
                }
                requestBuilder.into(target);
            }
        }
        if (!load) {
            // Fallback branch, reached when path is empty, missing or a directory.
            GlideRequest requestBuilder = null;
            if (placeHolderId > 0 || placeHolderDrawable != null) {
                if (placeHolderDrawable != null) {
                    requestBuilder = GlideApp.with(context)
                            .load(placeHolderDrawable);
                } else if (placeHolderId > 0) {
                    requestBuilder = GlideApp.with(context)
                            .load(placeHolderId);
                }
                // Non-null here: the outer check guarantees that one of the two branches above
                // assigned it.
                if (centerCrop) {
                    requestBuilder.centerCrop();
                }
                requestBuilder.into(target);
            }
        }

    }

    /**
     * 获取Bitmap回调
     */
    public static void loadBitmapSized(Context context, String url, int width, int height, BitmapCallback callback) {
        if (!isContextActive(context)) {
            return;
        }
        RequestBuilder requestBuilder;
        // Size is forced only when both sides are positive. loadBitmapCallback passes 0, 0, which
        // leaves the size to the target; for a SimpleTarget built with no size, that is the
        // original image size.
        if (width > 0 && height > 0) {
            RequestOptions options = new RequestOptions();
            options.override(width, height);
            requestBuilder = GlideApp.with(context)
                    .asBitmap()
                    .load(url)
                    .format(getDecodeFormat(url))
                    .apply(options);
        } else {
            requestBuilder = GlideApp.with(context)
                    .asBitmap()
                    .load(url)
                    .format(getDecodeFormat(url));
        }
        // No disk cache strategy is set here, unlike most loaders, so Glide's default applies.
        requestBuilder.into(new CallbackTarget(callback));
    }

    /**
     * 获取加载bitmap
     */
    public static void loadBitmapInto(Context context, String url, CustomTarget<Bitmap> customTarget) {
        // The decode size is whatever customTarget reports.
        if (!isContextActive(context)) {
            return;
        }
        DiskCacheStrategy cacheStrategy = getDiskCacheStrategy(url);
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .format(getDecodeFormat(url))
                .diskCacheStrategy(cacheStrategy)
                .into(customTarget);
    }

    public static void downloadFile(Context context, String url, SimpleTarget<File> simpleTarget) {
        if (!isContextActive(context)) {
            return;
        }
        // downloadOnly fetches the source into a file and delivers it to the target without
        // decoding.
        GlideApp.with(context)
                .load(url)
                .downloadOnly(simpleTarget);
    }

    public static void loadBitmapCallback(Context context, String url, BitmapCallback callback) {
        // 0, 0 skips the override in loadBitmapSized.
        loadBitmapSized(context, url, 0, 0, callback);
    }

    public static void downloadFileCached(Context context, String url, boolean cached, SimpleTarget<File> simpleTarget) {
        if (!isContextActive(context)) {
            return;
        }
        // Both branches request the original size; only the cached branch applies the suffix-based
        // disk strategy.
        if (cached) {
            DiskCacheStrategy cacheStrategy = getDiskCacheStrategy(url);
            GlideApp.with(context).load(url)
                    .diskCacheStrategy(cacheStrategy)
                    .apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                    .downloadOnly(simpleTarget);
        } else {
            GlideApp.with(context).load(url)
                    .apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                    .downloadOnly(simpleTarget);
        }

    }

    public static void clearView(View view) {
        // The context is taken from the view; clear cancels the view's pending load and frees what
        // Glide holds for it.
        if (!isContextActive(view.getContext())) {
            return;
        }
        GlideApp.with(view).clear(view);
    }

    /**
     * 加载资源文件图片, 也支持网络图片
     */
    public static void loadResourceImage(ImageView imageView, @DrawableRes int drawable) {
        // ResourceUtils2 turns the drawable id into a URL string, so local resources take the same
        // path, loop-count lookup included, as network images.
        loadImageDefault(imageView, ResourceUtils2.getResourceUrl(drawable));
    }

    /**
     * 加载资源文件图片, 支持自定义循环次数, 也支持网络图片
     */
    public static void loadResourceWithCallback(ImageView imageView, @DrawableRes int drawable, int count, WebpLoadCallback callback) {
        // count is forwarded as the WebP loop count.
        loadImageWithCallback(imageView, ResourceUtils2.getResourceUrl(drawable), count, callback);
    }

    public static void loadImageDefault(ImageView imageView, String url) {
        // PlaceholderProvider's loop count for this URL fills the int that loadImageWithCallback
        // uses as the loop count.
        loadImageWithPlaceholder(imageView, url, PlaceholderProvider.getInstance().getLoopCount(url));
    }

    public static void loadImageWithPlaceholder(ImageView imageView, String url, int placeholderDrawable) {
        // No callback: WebpLoadListener still sets the loop count but reports nothing.
        loadImageWithCallback(imageView, url, placeholderDrawable, null);
    }

    /**
     * @param placeholderDrawable 作为 webp 的循环次数使用
     */
    public static void loadImageWithCallback(ImageView imageView, String url, int placeholderDrawable, WebpLoadCallback callback) {
        if (!isContextActive(imageView.getContext())) {
            return;
        }
        // One CenterInside is shared: it is applied directly to static images and wrapped in
        // WebpDrawableTransformation for animated WebP, so both scale alike. Because each
        // transform is optional, it is skipped for a resource class it cannot handle instead of
        // failing the load.
        CenterInside centerInside = new CenterInside();
        GlideApp.with(imageView.getContext()).load(url)
                .optionalTransform(centerInside)
                .format(getDecodeFormat(url))
                .addListener(new WebpLoadListener(callback, placeholderDrawable))
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(centerInside))
                .into(imageView);
    }

    /**
     * @param fullFrameCache 是否全帧缓存, 如果需要保存 WebpFrameCacheStrategy.ALL 格式则使用
     */
    public static void loadWebp(ImageView imageView, String url, boolean fullFrameCache) {
        if (!isContextActive(imageView.getContext())) {
            return;
        }
        final CenterInside centerInside = new CenterInside();
        // No listener, so no loop count is set and no callbacks fire.
        RequestBuilder builder = GlideApp.with(imageView.getContext()).load(url)
                .format(getDecodeFormat(url))
                .optionalTransform(centerInside)
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(centerInside));
        // Without fullFrameCache the library's default frame caching stays in force.
        if (fullFrameCache) {
            builder.set(WebpFrameLoader.FRAME_CACHE_STRATEGY, WebpFrameCacheStrategy.ALL);
        }
        builder.into(imageView);
    }

    private static boolean isActivityInvalid(Activity activity) {
        // isDestroyed exists only from API 17, so older devices judge by isFinishing alone; a null
        // Activity counts as invalid.
        if (activity == null) {
            return true;
        } else {
            return activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
        }
    }

    public static boolean isContextActive(Context context) {
        // Activity is tested first because an Activity is itself a ContextWrapper. Only one
        // wrapper level is unwrapped, and application contexts, deeper wrappers and null all count
        // as active.
        if (context instanceof Activity) {
            return !isActivityInvalid((Activity) context);
        } else if (context instanceof ContextWrapper) {
            if (((ContextWrapper) context).getBaseContext() instanceof Activity) {
                return !isActivityInvalid((Activity) ((ContextWrapper) context).getBaseContext());
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    private static DiskCacheStrategy getDiskCacheStrategy(String url) {
        // Only a case-sensitive .gif suffix gets RESOURCE; everything else, .webp and null
        // included, uses AUTOMATIC. So x.gif gives RESOURCE and x.gif?v=2 gives AUTOMATIC.
        DiskCacheStrategy cacheStrategy = DiskCacheStrategy.AUTOMATIC;
        if (url != null){
            if (url.endsWith(".gif")) {
                cacheStrategy = DiskCacheStrategy.RESOURCE;
            }
        }
        return cacheStrategy;
    }

    public static void loadResourceInto(Context context, ImageView imageView, int resource) {
        if (!isContextActive(context)) {
            return;
        }
        // No format or cache choice is made, so Glide's defaults apply.
        GlideApp.with(context).load(resource).into(imageView);
    }

    public static void loadImageNoTransform(Context context, ImageView imageView, String url) {
        if (!isContextActive(context)) {
            return;
        }
        // Only the extension-based format and cache are set; any transform comes from Glide's
        // handling of the view's scale type.
        DiskCacheStrategy cacheStrategy = getDiskCacheStrategy(url);
        GlideApp.with(context)
                .load(url)
                .format(getDecodeFormat(url))
                .diskCacheStrategy(cacheStrategy)
                .into(imageView);
    }

    /**
     * 加载圆角
     *
     * @param cornerRadius 圆角弧度
     */
    public static void loadRoundedCorners(Context context, ImageView imageView, String url, int cornerRadius) {
        // Delegates to loadCroppedRounded, so the image is centre-cropped before rounding and
        // shown with no placeholder.
        loadCroppedRounded(context, imageView, url, cornerRadius, 0);
    }

    /**
     * 加载圆角
     *
     * @param cornerRadius 圆角弧度
     */
    public static void loadRoundedCornersWithPlaceholder(Context context, ImageView imageView,
                                                         String url, int cornerRadius, @DrawableRes int placeHolderId) {
        if (!isContextActive(context)) {
            return;
        }
        DiskCacheStrategy cacheStrategy = getDiskCacheStrategy(url);
        // Unlike loadCroppedRounded there is no CenterCrop before RoundedCorners, so the corners
        // are cut on the image at its decoded shape.
        RequestBuilder builder = GlideApp.with(context)
                .load(url)
                .format(getDecodeFormat(url))
                .transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(cornerRadius))
                .diskCacheStrategy(cacheStrategy);
        // Ids of 0 or less skip the placeholder; loadRoundedCornersSimple relies on this by
        // passing 0.
        if (placeHolderId > 0) {
            builder.placeholder(placeHolderId);
        }
        builder.into(imageView);
    }

    public static void loadGifWithListener(Context context, ImageView imageView, String url, RequestListener<GifDrawable> listener) {
        if (!isContextActive(context)) {
            return;
        }
        DiskCacheStrategy cacheStrategy = getDiskCacheStrategy(url);
        // LoopOnceGifListener sets each GIF to play once and then forwards to listener.
        GlideApp.with(context)
                .asGif()
                .load(url)
                .format(getDecodeFormat(url))
                .listener(new LoopOnceGifListener(listener))
                .diskCacheStrategy(cacheStrategy)
                .into(imageView);
    }

    public static void loadBitmapTarget(Context context, String url, SimpleTarget simpleTarget) {
        if (!isContextActive(context)) {
            return;
        }
        DiskCacheStrategy cacheStrategy = getDiskCacheStrategy(url);
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .format(getDecodeFormat(url))
                .diskCacheStrategy(cacheStrategy)
                .into(simpleTarget);
    }

    public static void loadCenterCrop(Context context, ImageView iv, String url) {
        if (!isContextActive(context)) {
            return;
        }
        DiskCacheStrategy cacheStrategy = getDiskCacheStrategy(url);
        GlideApp.with(context)
                .load(url)
                .format(getDecodeFormat(url))
                .centerCrop()
                .diskCacheStrategy(cacheStrategy)
                .into(iv);
    }

    public static void loadCircleWithPlaceholder(Context context, ImageView iv, String url, int placeholder) {
        if (!isContextActive(context)) {
            return;
        }
        DiskCacheStrategy cacheStrategy = getDiskCacheStrategy(url);
        // The placeholder shows both while loading and on error, untransformed, because Glide does
        // not transform placeholders.
        GlideApp.with(context)
                .load(url)
                .format(getDecodeFormat(url))
                .centerCrop()
                .placeholder(placeholder)
                .error(placeholder)
                .transform(new CircleCrop())
                .diskCacheStrategy(cacheStrategy)
                .into(iv);
    }


    public static void loadCircle(Context context, ImageView iv, String url) {
        if (!isContextActive(context)) {
            return;
        }
        DiskCacheStrategy cacheStrategy = getDiskCacheStrategy(url);
        // CircleCrop crops to the centre square and masks it into a circle.
        GlideApp.with(context)
                .load(url)
                .format(getDecodeFormat(url))
                .transform(new CircleCrop())
                .diskCacheStrategy(cacheStrategy)
                .into(iv);
    }

    /**
     * Round avatar with a ring of the given width (px) and colour drawn over its edge.
     */
    public static void loadCircleWithBorder(Context context, ImageView iv, String url, float borderWidth, int borderColor) {
        // The ring is an oval stroke whose width is rounded to whole px (2.5 becomes 3), and it is
        // set as the foreground before the load starts.
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setStroke(Math.round(borderWidth), borderColor);
        // View.setForeground exists only from API 23, so older devices get the circle without a
        // ring.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            iv.setForeground(ring);
        }
        loadCircle(context, iv, url);
    }

    /**
     * Loads the image decoded at the given size (px) and centre-cropped into the view.
     */
    public static void loadWithSize(Context context, ImageView iv, int width, int height, String url) {
        if (!isContextActive(context)) {
            return;
        }
        // override fixes the decode size and centerCrop then fills exactly that box: a 400×300
        // source at 200×200 is scaled to about 267×200 and its middle 200×200 kept.
        GlideApp.with(context)
                .load(url)
                .format(getDecodeFormat(url))
                .override(width, height)
                .centerCrop()
                .diskCacheStrategy(getDiskCacheStrategy(url))
                .into(iv);
    }

    public static void loadRoundedCornersSimple(Context context, ImageView image, String coverUrl, int cx) {
        // Placeholder 0 means none, through the > 0 check in loadRoundedCornersWithPlaceholder.
        loadRoundedCornersWithPlaceholder(context, image, coverUrl, cx, 0);
    }

    public static void loadImageFallback(Context context, ImageView target, String path) {
        // No crop, no placeholder, disk cache on; a path that is not an existing file leaves the
        // view unchanged.
        loadLocalOrFallback(context, target, path, false, 0, null, true);
    }

    /**
     * fitCenter scales the whole image to fit inside the view without cropping.
     */
    public static void loadFitCenter(Context context, ImageView imageView, String url) {
        if (!isContextActive(context)) {
            return;
        }
        DiskCacheStrategy cacheStrategy = getDiskCacheStrategy(url);
        GlideApp.with(context)
                .load(url)
                .format(getDecodeFormat(url))
                .fitCenter()
                .diskCacheStrategy(cacheStrategy)
                .into(imageView);
    }

    /**
     * 使用 view background 做占位
     */
    public static void loadWithBackgroundPlaceholder(Context context, ImageView imageView, String url) {
        if (!isContextActive(context)) {
            return;
        }
        // The background is read at call time and reused for both the loading and the error state.
        Drawable placeholderDrawable = imageView.getBackground();
        DiskCacheStrategy cacheStrategy = getDiskCacheStrategy(url);
        GlideRequest<Drawable> builder;
        if (placeholderDrawable != null) {
            builder = GlideApp.with(context)
                    .load(url)
                    .format(getDecodeFormat(url))
                    .placeholder(placeholderDrawable)
                    .error(placeholderDrawable);
        } else {
            builder = GlideApp.with(context)
                    .load(url)
                    .format(getDecodeFormat(url));
        }
        // The cache strategy is applied after the branch so that both builders get it.
        builder.diskCacheStrategy(cacheStrategy).into(imageView);
    }

    public static void loadWithoutCache(Context context, ImageView imageView, String url) {
        if (!isContextActive(context)) {
            return;
        }
        // Bypasses both the memory and the disk cache, so every call decodes afresh from the
        // source.
        GlideApp.with(context)
                .load(url)
                .format(getDecodeFormat(url))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }
}
