/*
 * ViewPager adapter for a full-screen gallery of images loaded by URL. Each page inflates a
 * loading spinner, a PhotoView for normal images, a subsampling view for long ones and an error
 * layout, then calls loadImage. That method's BitmapLoadTarget calls back into isLongImage,
 * calculateScale, showLoading, hideLoading and showErrorState to choose which view is visible.
 * Taps on either image view go to the OnFinishListener, long presses open a save-picture dialog
 * for the page's URL, and a tap on the error layout retries the load.
 */
package com.pelraria.common.imagepicker.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.imagepicker.bean.ImageInfo;
import com.pelraria.common.drawable.ScreenUtils;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import uk.co.senab.photoview.PhotoView;
import com.xyz.qingtian.R;

import java.util.List;

public class ImageGalleryAdapter extends PagerAdapter {

    /**
     * Package-visible so the load targets and long-click listeners can use it as the Glide context
     * and as the dialog host.
     */
    Activity activity;
    private LayoutInflater inflater;
    private List<ImageInfo> images;
    /**
     * Optional; each tap listener in this package checks it for null before calling it.
     */
    OnFinishListener onFinishListener;

    public ImageGalleryAdapter(Activity activity, List<ImageInfo> images) {
        this.activity = activity;
        this.images = images;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        if (images == null) {
            return 0;
        } else {
            return images.size();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.item_imggallery, container, false);
        ImageView imageView = itemView.findViewById(R.id.iv_loading);
        PhotoView photoView = itemView.findViewById(R.id.photoView);
        SubsamplingScaleImageView subsamplingImageView = itemView.findViewById(R.id.imageView);
        LinearLayout layoutError = itemView.findViewById(R.id.layout_network_error);
        // The URL is read once here and shared by the retry, load and long-click listeners of this
        // page.
        String imgPath = images.get(position).getUrl();
        layoutError.setOnClickListener(new GalleryRetryClickListener(this, layoutError, imageView, photoView, subsamplingImageView, imgPath));
        photoView.setOnPhotoTapListener(new PhotoTapListener(this));
        photoView.setOnViewTapListener(new PhotoViewTapListener(this));
        subsamplingImageView.setOnClickListener(new GalleryClickListener(this));
        loadImage(layoutError, imageView, photoView, subsamplingImageView, imgPath);
        container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        subsamplingImageView.setOnLongClickListener(new SubImageLongClickListener(this, imgPath));
        photoView.setOnLongClickListener(new PhotoLongClickListener(this, imgPath));
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object returned by instantiateItem is the inflated view itself, so an identity
        // comparison matches the two.
        return view == object;
    }

    /**
     * Returns screenWidth / imgWidth for each size case below, so the image's width fills the
     * screen. It returns 1 for a null bitmap or any non-positive size. Example: a 540-wide image
     * on a 1080-wide screen starts at 2.0, and a 2160-wide image starts at 0.5.
     */
    final float calculateScale(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return 1f;
        }
        int imgWidth = bitmap.getWidth();
        int imgHeight = bitmap.getHeight();
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        if (imgWidth <= 0 || imgHeight <= 0 || screenWidth <= 0 || screenHeight <= 0) {
            return 1f;
        }
        // 图片宽度大于屏幕宽度且高度大于屏幕高度（图片很大）
        if (imgWidth > screenWidth && imgHeight > screenHeight) {
            return screenWidth * 1.0f / imgWidth;
        }
        // 图片宽度小于屏幕宽度且高度小于屏幕高度（图片很小）
        if (imgWidth < screenWidth && imgHeight < screenHeight) {
            return screenWidth * 1.0f / imgWidth;
        }
        // 图片宽度小于屏幕宽度且高度大于屏幕高度（图片长）
        if (imgWidth <= screenWidth && imgHeight > screenHeight) {
            return screenWidth * 1.0f / imgWidth;
        }
        // 图片宽度大于屏幕宽度且高度小于屏幕高度（图片宽）
        if (imgWidth > screenWidth && imgHeight <= screenHeight) {
            return screenWidth * 1.0f / imgWidth;
        }
        // Reached only when the width equals the screen width and the height is at most the screen
        // height, or when the height equals the screen height and the image is narrower. For
        // example, a 1080x1920 image on a 1080x1920 screen gives 1.
        return 1f;
    }

    /**
     * A linear interpolator makes the spinner turn at constant speed. hideLoading must clear this
     * animation again.
     */
    final void showLoading(ImageView imageView) {
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.anim_refresh_rotate_icon);
        LinearInterpolator lin = new LinearInterpolator();
        anim.setInterpolator(lin);
        imageView.startAnimation(anim);
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Shared failure path for both load stages: it stops the spinner, shows the retry layout and
     * hides both image views.
     */
    final void showErrorState(LinearLayout layoutError, ImageView imageView, PhotoView photoView, SubsamplingScaleImageView subsamplingImageView) {
        hideLoading(imageView);
        layoutError.setVisibility(View.VISIBLE);
        photoView.setVisibility(View.GONE);
        subsamplingImageView.setVisibility(View.GONE);
    }

    /**
     * Entry point for both the first load and retries. The target receives the views and the URL
     * because every later decision happens in its callbacks.
     */
    final void loadImage(LinearLayout layoutError, ImageView imageView, PhotoView photoView, SubsamplingScaleImageView subsamplingImageView, final String url) {
        ImageLoader.loadBitmapTarget(activity, url, new BitmapLoadTarget(this, imageView, layoutError, photoView, subsamplingImageView, url));
    }

    /**
     * Decides whether the bitmap goes to the subsampling view. It returns false for a null bitmap,
     * an empty URL, a URL ending in .gif or .webp, and any non-positive size.
     */
    final boolean isLongImage(Context context, Bitmap bitmap, String url) {
        if (bitmap == null || TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.endsWith(".gif") || url.endsWith(".webp")) {
            return false;
        }
        int imgWidth = bitmap.getWidth();
        int imgHeight = bitmap.getHeight();
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        if (imgWidth <= 0 || imgHeight <= 0 || screenWidth <= 0 || screenHeight <= 0) {
            return false;
        }
        // 图片高度大于屏幕高
        if (imgHeight > screenHeight) {
            return true;
        }
        // 图片高宽比大于屏幕高宽比
        if (imgHeight * 1.0f / imgWidth > screenHeight * 1.0f / screenWidth) {
            return true;
        }
        return false;
    }

    final void hideLoading(ImageView imageView) {
        imageView.clearAnimation();
        imageView.setVisibility(View.GONE);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem added; the object passed in is that same
        // view.
        container.removeView((View) object);
    }

    public void setOnFinishListener(OnFinishListener listener) {
        onFinishListener = listener;
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
