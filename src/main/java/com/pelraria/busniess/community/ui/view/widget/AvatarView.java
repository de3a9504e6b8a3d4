/*
 * Inflates a rounded avatar image, makes it a square sized from the layout's AvatarView attribute,
 * and loads an image URL into it with a default placeholder.
 */
package com.pelraria.busniess.community.ui.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.view.widget.RoundCornerImageView;
import com.xyz.qingtian.R;

import app.resource.styleable.Styleable;

//* 类名称：AvatarView
//* 类描述：头像，headImg
public class AvatarView extends RelativeLayout {
    private RoundCornerImageView avatarImage;

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.community_avatar_view, this);
        avatarImage = findViewById(R.id.iv_community_avatar);
        // Index 0 is the first attribute of the AvatarView styleable; without it the avatar is
        // 48dp square. The TypedArray is recycled right after reading, as the API requires.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.AvatarView);
        final int avatarSize = typedArray.getDimensionPixelSize(0, DensityUtils.dpIntToPx(48));
        typedArray.recycle();
        setViewSize(avatarImage, avatarSize);
    }

    /**
     * Sets width and height to the same pixel size; relies on the inflated child already having
     * layout params from its parent.
     */
    private void setViewSize(View view, int size) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
        view.setLayoutParams(layoutParams);
    }

    public void loadAvatar(String avatarUrl) {
        ImageLoader.loadWithPlaceholder(getContext(), avatarImage, avatarUrl, R.drawable.icon_userimg_default);
    }
}
