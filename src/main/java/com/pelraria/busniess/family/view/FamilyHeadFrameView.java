/*
 * Shows a family avatar with a frame image layered over it. Five sizes are read from XML
 * attributes before the layout is inflated, and initView applies them to the avatar and frame
 * views. setFamilyAvatar and setFamilyFrame then load images by URL into those views.
 */
package com.pelraria.busniess.family.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.view.widget.RoundCornerImageView;
import com.xyz.qingtian.R;

/**
 * 家族头像和头像框
 */
public class FamilyHeadFrameView extends FrameLayout {

    private ImageView frameView;
    private RoundCornerImageView avatarView;
    private int avatarWidth;
    private int avatarHeight;
    private int frameWidth;
    private int frameHeight;
    private int cornerSize;

    /**
     * Kept from initView for the image loads in the two setters.
     */
    private Context context;

    /**
     * No attributes are read from code, so all sizes stay 0 and the avatar and frame get zero
     * width and height.
     */
    public FamilyHeadFrameView(Context context) {
        super(context);
        readAttributes(context, null);
        initView(context);
    }

    public FamilyHeadFrameView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Must come before initView, which copies the sizes into the child layout params.
        readAttributes(context, attrs);
        initView(context);
    }

    /**
     * 初始化
     *
     * @param context
     */
    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.layout_family_head_frame_view, this);
        avatarView = findViewById(R.id.family_avatar);
        frameView = findViewById(R.id.family_frame);
        ViewGroup.LayoutParams avatarLayoutParams = avatarView.getLayoutParams();
        avatarLayoutParams.width = avatarWidth;
        avatarLayoutParams.height = avatarHeight;

        ViewGroup.LayoutParams frameLayoutParams = frameView.getLayoutParams();
        frameLayoutParams.width = frameWidth;
        frameLayoutParams.height = frameHeight;

        avatarView.setCornerSize(cornerSize);
    }

    /**
     * 读取属性
     *
     * @param context
     * @param attrs
     */
    private void readAttributes(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            // Reads five dimensions by fixed position in the FamilyHeadFrameView styleable, each
            // defaulting to 0.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FamilyHeadFrameView);
            avatarWidth = typedArray.getDimensionPixelOffset(4, 0);
            avatarHeight = typedArray.getDimensionPixelOffset(3, 0);
            frameWidth = typedArray.getDimensionPixelOffset(1, 0);
            frameHeight = typedArray.getDimensionPixelOffset(0, 0);
            cornerSize = typedArray.getDimensionPixelOffset(2, 0);
        }
    }

    public void setFamilyAvatar(String avatarUrl) {
        // A circular default head is shown while the avatar loads.
        ImageLoader.loadWithPlaceholder(context, avatarView, avatarUrl, R.drawable.default_circle_head);
    }

    public void setFamilyFrame(String frameUrl) {
        // The frame's placeholder is transparent, so nothing covers the avatar until a frame image
        // arrives.
        ImageLoader.loadWithPlaceholder(context, frameView, frameUrl, R.color.transparent);
    }
}
