/*
 * Shows a title tag made of a round icon beside a text label. The label's background is either a
 * downloaded image, a one- or two-color shape parsed from a comma list, or a default gradient.
 * showGiftTag picks the background and records in hasImage whether an image is used; the
 * apply...Layout methods then size the text and icon from that flag, so they should run after
 * showGiftTag. Image backgrounds arrive later through TitleGiftImageTarget, which decodes the file
 * and sets the label background via bitmapToDrawable; only the latest target is kept.
 */
package com.pelraria.busniess.gift.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.business.image.GlideApp;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

/**
 * 头衔内容包含图片和文字
 */
public class TitleGiftView extends RelativeLayout {

    /**
     * Package-visible so TitleGiftImageTarget can set the downloaded background on it; it carries
     * the tag text and every colored background.
     */
    TextView effectText;
    /**
     * Round icon shown beside the text; its size is set by the layout methods.
     */
    private ImageView effectImage;

    /**
     * 是否使用背景图片
     */
    private boolean hasImage;

    /**
     * The background download of the last tag with a background image.
     */
    private TitleGiftImageTarget imageTarget;

    /**
     * Every constructor inflates the same layout through initViews, so the child views exist
     * before any setter runs.
     */
    public TitleGiftView(Context context) {
        super(context);
        initViews();
    }

    public TitleGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TitleGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Builds the background for a decoded file. A bitmap that carries a nine-patch chunk becomes a
     * stretchable NinePatchDrawable with an empty padding rectangle; a bitmap without a chunk
     * becomes a plain BitmapDrawable.
     */
    Drawable bitmapToDrawable(Bitmap bitmap) {
        byte[] bytes = bitmap.getNinePatchChunk();
        boolean isNinePatch = NinePatch.isNinePatchChunk(bytes);
        Drawable background;
        if (isNinePatch) {
            background = new NinePatchDrawable(getContext().getResources(), bitmap, bytes, new Rect(), null);
        } else {
            background = new BitmapDrawable(getContext().getResources(), bitmap);
        }
        return background;
    }

    /**
     * Inflates title_gift_tag into this layout and looks up the text and icon children by id.
     */
    private void initViews() {
        inflate(getContext(), R.layout.title_gift_tag, this);
        effectText = findViewById(R.id.tv_show_effect_text);
        effectImage = findViewById(R.id.iv_show_effect);
    }

    /**
     * Sizes the tag from hasImage. With an image background, the text is 8 sp, padded 21/10 dp and
     * 21 dp tall with a -1 dp left margin, beside a 19 dp icon. Without one, the text is 15 dp
     * tall with 15/5 dp padding and a 10 dp margin, next to a 25×21 dp icon.
     */
    public void applyLayoutForMode() {
        if (hasImage) {
            effectText.setTextSize(8);
            effectText.setPadding(DensityUtils.dpIntToPx(21), 0, DensityUtils.dpIntToPx(10), 0);
            LayoutParams effectTextLP = (LayoutParams) effectText.getLayoutParams();
            effectTextLP.height = DensityUtils.dpIntToPx(21);
            effectTextLP.leftMargin = DensityUtils.dpIntToPx(-1);

            ViewGroup.LayoutParams effectIVLP = effectImage.getLayoutParams();
            effectIVLP.width = DensityUtils.dpIntToPx(19);
            effectIVLP.height = DensityUtils.dpIntToPx(19);
        } else {
            effectText.setTextSize(8);
            effectText.setPadding(DensityUtils.dpIntToPx(15), 0, DensityUtils.dpIntToPx(5), 0);
            LayoutParams effectTextLP = (LayoutParams) effectText.getLayoutParams();
            effectTextLP.height = DensityUtils.dpIntToPx(15);
            effectTextLP.leftMargin = DensityUtils.dpIntToPx(10);

            ViewGroup.LayoutParams effectIVLP = effectImage.getLayoutParams();
            effectIVLP.width = DensityUtils.dpIntToPx(25);
            effectIVLP.height = DensityUtils.dpIntToPx(21);
        }
    }

    /**
     * Only the text changes; the background and sizes come from showGiftTag and the layout
     * methods.
     */
    public void setText(CharSequence text) {
        effectText.setText(text);
    }

    /**
     * Sets up the tag for one gift: it loads the icon as a circle, then picks the text background.
     * A non-blank bgImg starts a cached file download whose target sets the background later and
     * marks hasImage. Otherwise, colors is read as one color for a solid shape or two
     * comma-separated colors for a left-to-right gradient, and a blank value falls back to a fixed
     * gradient.
     */
    public void showGiftTag(String icon, String colors, String bgImg) {
        ImageLoader.loadCircle(effectImage.getContext(), effectImage, icon);
        int round = DensityUtils.dpIntToPx(12);
        // Reset before any branch so the flag matches this call, even when an early return leaves
        // the old background in place.
        hasImage = false;
        // A download still pending for the previous tag is cancelled, so it can't overwrite this
        // tag's background. The application's manager clears it even once the screen is destroyed.
        if (imageTarget != null) {
            GlideApp.with(getContext().getApplicationContext()).clear(imageTarget);
        }
        if (!StringUtils2.isBlank(bgImg)) {
            hasImage = true;
            TitleGiftImageTarget target = new TitleGiftImageTarget(this);
            // Remembered as the target to clear on the next call.
            imageTarget = target;
            ImageLoader.downloadFileCached(getContext(), bgImg, false, target);
        } else {
            Drawable background;
            if (!StringUtils2.isBlank(colors)) {
                // For example, "#112233" gives one part and a solid shape, and "#112233,#445566"
                // gives two parts and a gradient; three or more parts return without changing the
                // background.
                String[] parseColor = colors.split(",");
                if (parseColor.length == 1) {
                    int color = ResourceUtils.parseColorString(parseColor[0]);
                    // A parse result of -1 is taken as invalid and leaves the previous background;
                    // the icon and hasImage are already updated by then.
                    if (color == -1) return;
                    // Two radii per corner in Android's order top-left, top-right, bottom-right,
                    // bottom-left, so only the right-hand corners are rounded.
                    float[] radius = new float[]{0, 0, round, round, round, round, 0, 0};
                    background = DrawableUtils.createRoundedDrawable(color, radius, 0xFF);
                } else if (parseColor.length == 2) {
                    int color0 = ResourceUtils.parseColorString(parseColor[0]);
                    int color1 = ResourceUtils.parseColorString(parseColor[1]);
                    if (color0 == -1 || color1 == -1) return;
                    float[] radius = new float[]{0, 0, round, round, round, round, 0, 0};
                    background = DrawableUtils.createGradientDrawable(radius, new int[]{color0, color1}, GradientDrawable.Orientation.LEFT_RIGHT);
                } else {
                    return;
                }
            } else {
                // With no colors given, a fixed two-color left-to-right gradient is the default.
                int color0 = Color.parseColor("#FF7339");
                int color1 = Color.parseColor("#F7286E");
                float[] radius = new float[]{0, 0, round, round, round, round, 0, 0};
                background = DrawableUtils.createGradientDrawable(radius, new int[]{color0, color1}, GradientDrawable.Orientation.LEFT_RIGHT);
            }
            // Reached only by the color branches; the image branch leaves the background to the
            // download target.
            effectText.setBackground(background);
        }
    }

    /**
     * 无背景图时图标 18*16
     */
    public void applySmallLayout() {
        // With an image background this matches applyLayoutForMode. Without one, the text is 12 dp
        // tall, padded 8/5 dp, with 10 dp left and 3 dp right margins.
        ViewGroup.LayoutParams layoutParams;
        if (hasImage) {
            effectText.setTextSize(8);
            effectText.setPadding(DensityUtils.dpIntToPx(21), 0, DensityUtils.dpIntToPx(10), 0);
            LayoutParams paramsText = (LayoutParams) effectText.getLayoutParams();
            paramsText.height = DensityUtils.dpIntToPx(21);
            paramsText.leftMargin = DensityUtils.dpIntToPx(-1);

            layoutParams = effectImage.getLayoutParams();
            layoutParams.width = DensityUtils.dpIntToPx(19);
            layoutParams.height = DensityUtils.dpIntToPx(19);
        } else {
            effectText.setTextSize(8);
            effectText.setPadding(DensityUtils.dpIntToPx(8), 0, DensityUtils.dpIntToPx(5), 0);
            LayoutParams paramsText = (LayoutParams) effectText.getLayoutParams();
            paramsText.height = DensityUtils.dpIntToPx(12);
            paramsText.leftMargin = DensityUtils.dpIntToPx(10);
            // rightMargin is set only here and in applySmallNarrowLayout; the other layouts leave
            // whatever right margin an earlier call set.
            paramsText.rightMargin = DensityUtils.dpIntToPx(3);

            layoutParams = effectImage.getLayoutParams();
            layoutParams.width = DensityUtils.dpIntToPx(18);
            layoutParams.height = DensityUtils.dpIntToPx(16);
        }
    }

    /**
     * 无背景图时图标 15*15
     */
    public void applyMiniLayout() {
        // The smallest variant: even with an image the text drops to 7 sp and 20 dp tall beside a
        // 16 dp icon, and without one it is 11 dp tall next to a 15 dp icon.
        ViewGroup.LayoutParams layoutParams;
        if (hasImage) {
            effectText.setTextSize(7);
            effectText.setPadding(DensityUtils.dpIntToPx(17), 0, DensityUtils.dpIntToPx(10), 0);
            LayoutParams paramsText = (LayoutParams) effectText.getLayoutParams();
            paramsText.height = DensityUtils.dpIntToPx(20);
            paramsText.leftMargin = DensityUtils.dpIntToPx(-1);

            layoutParams = effectImage.getLayoutParams();
            int size = 16;
            layoutParams.width = DensityUtils.dpIntToPx(size);
            layoutParams.height = DensityUtils.dpIntToPx(size);

        } else {
            effectText.setTextSize(7);
            effectText.setPadding(DensityUtils.dpIntToPx(6), 0, DensityUtils.dpIntToPx(5), 0);
            LayoutParams paramsText = (LayoutParams) effectText.getLayoutParams();
            paramsText.height = DensityUtils.dpIntToPx(11);
            // The 8.5 dp margin needs the float conversion rather than the integer one.
            paramsText.leftMargin = DensityUtils.dpToPx(8.5f);

            layoutParams = effectImage.getLayoutParams();
            int size = 15;
            layoutParams.width = DensityUtils.dpIntToPx(size);
            layoutParams.height = DensityUtils.dpIntToPx(size);
        }
    }

    /**
     * 无背景图时图标 17*17
     */
    public void applyMediumLayout() {
        // The image branch matches applyLayoutForMode. The no-image branch is 13 dp tall with 8/5
        // dp padding, an 8.5 dp left margin and a 17 dp icon.
        ViewGroup.LayoutParams layoutParams;
        if (hasImage) {
            effectText.setTextSize(8);
            effectText.setPadding(DensityUtils.dpIntToPx(21), 0, DensityUtils.dpIntToPx(10), 0);
            LayoutParams paramsText = (LayoutParams) effectText.getLayoutParams();
            paramsText.height = DensityUtils.dpIntToPx(21);
            paramsText.leftMargin = DensityUtils.dpIntToPx(-1);

            layoutParams = effectImage.getLayoutParams();
            layoutParams.width = DensityUtils.dpIntToPx(19);
            layoutParams.height = DensityUtils.dpIntToPx(19);

        } else {
            effectText.setTextSize(8);
            effectText.setPadding(DensityUtils.dpIntToPx(8), 0, DensityUtils.dpIntToPx(5), 0);
            LayoutParams paramsText = (LayoutParams) effectText.getLayoutParams();
            paramsText.height = DensityUtils.dpIntToPx(13);
            paramsText.leftMargin = DensityUtils.dpToPx(8.5f);

            layoutParams = effectImage.getLayoutParams();
            layoutParams.width = DensityUtils.dpIntToPx(17);
            layoutParams.height = DensityUtils.dpIntToPx(17);
        }
    }

    /**
     * 无背景图时图标 35*31
     */
    public void applyLargeLayout() {
        // Only the no-image branch is enlarged: 12 sp text, 21 dp tall, 15/9 dp padding and a 20
        // dp left margin, next to a 35×31 dp icon.
        ViewGroup.LayoutParams layoutParams;
        if (hasImage) {
            effectText.setTextSize(8);
            effectText.setPadding(DensityUtils.dpIntToPx(21), 0, DensityUtils.dpIntToPx(10), 0);
            LayoutParams paramsText = (LayoutParams) effectText.getLayoutParams();
            paramsText.height = DensityUtils.dpIntToPx(21);
            paramsText.leftMargin = DensityUtils.dpIntToPx(-1);

            layoutParams = effectImage.getLayoutParams();
            layoutParams.width = DensityUtils.dpIntToPx(19);
            layoutParams.height = DensityUtils.dpIntToPx(19);

        } else {
            effectText.setTextSize(12);
            effectText.setPadding(DensityUtils.dpIntToPx(15), 0, DensityUtils.dpIntToPx(9), 0);
            LayoutParams paramsText = (LayoutParams) effectText.getLayoutParams();
            paramsText.height = DensityUtils.dpIntToPx(21);
            paramsText.leftMargin = DensityUtils.dpIntToPx(20);

            layoutParams = effectImage.getLayoutParams();
            layoutParams.width = DensityUtils.dpIntToPx(35);
            layoutParams.height = DensityUtils.dpIntToPx(31);
        }
    }

    /**
     * 无背景图时图标 18*16，左内边距较小
     */
    public void applySmallNarrowLayout() {
        // Same as applySmallLayout, except the no-image left padding is 7 dp instead of 8.
        ViewGroup.LayoutParams layoutParams;
        if (hasImage) {
            effectText.setTextSize(8);
            effectText.setPadding(DensityUtils.dpIntToPx(21), 0, DensityUtils.dpIntToPx(10), 0);
            LayoutParams paramsText = (LayoutParams) effectText.getLayoutParams();
            paramsText.height = DensityUtils.dpIntToPx(21);
            paramsText.leftMargin = DensityUtils.dpIntToPx(-1);

            layoutParams = effectImage.getLayoutParams();
            layoutParams.width = DensityUtils.dpIntToPx(19);
            layoutParams.height = DensityUtils.dpIntToPx(19);
        } else {
            effectText.setTextSize(8);
            effectText.setPadding(DensityUtils.dpIntToPx(7), 0, DensityUtils.dpIntToPx(5), 0);
            LayoutParams paramsText = (LayoutParams) effectText.getLayoutParams();
            paramsText.height = DensityUtils.dpIntToPx(12);
            paramsText.leftMargin = DensityUtils.dpIntToPx(10);
            paramsText.rightMargin = DensityUtils.dpIntToPx(3);

            layoutParams = effectImage.getLayoutParams();
            layoutParams.width = DensityUtils.dpIntToPx(18);
            layoutParams.height = DensityUtils.dpIntToPx(16);
        }
    }

    /**
     * Returns the label itself, so callers can style it beyond what the layout methods set.
     */
    public TextView getTextView() {
        return effectText;
    }

    /**
     * @param width 文字最小宽度(dp)
     */
    public void setInputTextAndMinWidth(int width) {
        // Converted from dp to pixels before setting, like the other dimensions in this view.
        effectText.setMinWidth(DensityUtils.dpIntToPx(width));
    }
}
