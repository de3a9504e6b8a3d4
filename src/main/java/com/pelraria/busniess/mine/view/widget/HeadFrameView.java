/*
 * Compound avatar view that stacks a head image, a decorative frame (a static image or an SVGA
 * animation), an optional border ring and a review badge, all inflated from one layout.
 * setFrameSize sizes the frame layers and centers a smaller head image inside them. The border and
 * review methods toggle the overlay views and reload the head image. setIvHeadFrame picks which of
 * the two frame layers is visible based on the url.
 */
package com.pelraria.busniess.mine.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.util.ResourceUtils2;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGALoader;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

public class HeadFrameView extends RelativeLayout {

    private SVGAImageView svgaImage;
    //头饰
    private ImageView frameImage;

    private ImageView headImage;

    private ImageView reviewTagImage;

    private TextView reviewTagText;

    private View borderLine;

    public HeadFrameView(Context context) {
        super(context);
        initViews(context);
    }

    public HeadFrameView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.head_frame_layout, this);
        svgaImage = findViewById(R.id.iv_head_frame_svg);
        frameImage = findViewById(R.id.iv_head_frame);
        headImage = findViewById(R.id.cwbi_head_img);
        borderLine = findViewById(R.id.viewBorderWhiteLine);
        reviewTagImage= findViewById(R.id.iv_review_tag);
        reviewTagText = findViewById(R.id.tv_review_tag);
    }

    /**
     * Width and height are in dp. Both frame layers get the same params object, and the head is
     * sized to 1 / 1.25 = 80% of the frame and centered. For example, a 100 by 100 px frame gives
     * an 80 by 80 px head.
     */
    public void setFrameSize(int width, int height) {
        int unitWidth = DensityUtils.dpIntToPx(width);
        int unitHeight = DensityUtils.dpIntToPx(height);
        LayoutParams layoutParams = new LayoutParams(unitWidth, unitHeight);
        frameImage.setLayoutParams(layoutParams);
        svgaImage.setLayoutParams(layoutParams);
        int offsetWidth = StringUtils2.toInt(unitWidth / 1.25f);
        int offsetHeight = StringUtils2.toInt(unitHeight / 1.25f);
        LayoutParams headParams = new LayoutParams(offsetWidth, offsetHeight);
        headParams.addRule(CENTER_IN_PARENT);
        headImage.setLayoutParams(headParams);
    }


    /**
     * Shows the border only when checkApprove is true, but rebuilds the drawable and reloads the
     * head image either way. The size is passed as the stroke width of a white ring with corner
     * radius 360 over a transparent fill.
     */
    public void setHeadImageWithBorder(String url, boolean checkApprove, int size) {
        borderLine.setVisibility(checkApprove? View.VISIBLE : View.GONE);
        int strokeWidth = size;
        int corner = 360;
        GradientDrawable gradientDrawable = DrawableUtils.createStrokeDrawable(ResourceUtils.getColor2(R.color.transparent), Color.parseColor("#FFFFFF"), corner, strokeWidth);
        borderLine.setBackground(gradientDrawable);
        ImageLoader.loadCircleWithPlaceholder(getContext(), headImage, url, R.drawable.default_circle_head);
    }

    /**
     * Same as the white-border variant, except that the ring color comes from the caller.
     */
    public void setHeadImageWithBorderColor(String url, boolean checkApprove, int size, int color) {
        borderLine.setVisibility(checkApprove ? View.VISIBLE : View.GONE);
        int strokeWidth = size;
        int corner = 360;
        GradientDrawable gradientDrawable = DrawableUtils.createStrokeDrawable(ResourceUtils.getColor2(R.color.transparent), color, corner, strokeWidth);
        borderLine.setBackground(gradientDrawable);
        ImageLoader.loadCircleWithPlaceholder(getContext(), headImage, url, R.drawable.default_circle_head);
    }


    /**
     * The badge image and its text are always shown or hidden together, and the head image is
     * reloaded with the given url.
     */
    public void setReviewTag(boolean reviewing, String url) {
        reviewTagImage.setVisibility(reviewing ? View.VISIBLE : View.GONE);
        reviewTagText.setVisibility(reviewing? View.VISIBLE : View.GONE);
        ImageLoader.loadCircleWithPlaceholder(getContext(), headImage, url, R.drawable.default_circle_head);
    }

    /**
     * An empty or null url hides both frame layers and loads a transparent 1px drawable into the
     * static layer, so no earlier frame image lingers in it.
     */
    public void setIvHeadFrame(String url) {
        if (TextUtils.isEmpty(url)) {
            frameImage.setVisibility(View.INVISIBLE);
            ImageLoader.loadImageDefault(frameImage, ResourceUtils2.getResourceUrl(R.drawable.trans_1px));
            svgaImage.setVisibility(View.INVISIBLE);
            return;
        }
        // The choice rests on a case-sensitive suffix check: only urls ending exactly in .svga go
        // to the SVGA player, and every other url is loaded as a static image. The unused layer is
        // made INVISIBLE, not GONE, so it keeps its place in the layout.
        if (url.endsWith(".svga")) {
            frameImage.setVisibility(View.INVISIBLE);
            svgaImage.setVisibility(View.VISIBLE);
            SVGALoader.loadUrlIntoView(svgaImage, url);
        } else {
            svgaImage.setVisibility(View.INVISIBLE);
            frameImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImageDefault(frameImage, url);
        }
    }

    /**
     * Passes an empty url and supplies the given drawable as the placeholder.
     */
    public void setIvHeadImg(@DrawableRes int resourceId) {
        ImageLoader.loadCircleWithPlaceholder(getContext(), headImage, "", resourceId);
    }

    public void setIvHeadImg(String url) {
        ImageLoader.loadCircleWithPlaceholder(getContext(), headImage, url, R.drawable.default_circle_head);
    }
}
