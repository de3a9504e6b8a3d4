/*
 * Shows an avatar with two badge views whose look depends on a ranking string. setAvatar loads the
 * image with the context stored at construction. setRanking gives rankings "1", "2" and "3" their
 * own stroke colour on cpView and their own icon on guardianSwitchView, then shows both. An empty
 * or null ranking hides both, and any other string leaves them as they were.
 */
package com.pelraria.busniess.family.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.view.widget.RoundCornerImageView;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.business.image.ImageLoader;
import com.xyz.qingtian.R;

public class ImperialCrownView extends FrameLayout {
    private Context context;

    private RoundCornerImageView avatarView;
    private View cpView;
    private ImageView guardianSwitchView;

    public ImperialCrownView(Context context) {
        super(context);
        initView(context);
    }

    public ImperialCrownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Both badges always share one visibility, so they are shown or hidden together.
     */
    private void setIconsVisibility(int visibility) {
        cpView.setVisibility(visibility);
        guardianSwitchView.setVisibility(visibility);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.item_setting_giftwall, this);
        measure(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        avatarView = this.findViewById(R.id.pbwv);
        cpView = this.findViewById(R.id.iv_cp);
        guardianSwitchView = this.findViewById(R.id.iv_guardian_switch);
    }

    public void setAvatar(String avatar) {
        ImageLoader.loadImageNoTransform(context, avatarView, avatar);
    }


    public void setRanking(String ranking) {
        // TextUtils.isEmpty is true for both null and "", so either hides the badges.
        if (TextUtils.isEmpty(ranking)) {
            setIconsVisibility(GONE);
            return;
        }

        // Only "1" to "3" match; a value such as "4" changes nothing, so after "1" the rank-1
        // style stays visible.
        switch (ranking) {
            case "1":
            case "2":
            case "3":
                // The outer case already limits ranking to "1" to "3", so the -1 default is always
                // overwritten with 0, 1 or 2.
                int idx = -1;
                switch (ranking) {
                    case "1":
                        idx = 0;
                        break;
                    case "2":
                        idx = 1;
                        break;
                    case "3":
                        idx = 2;
                        break;
                }
                switch (idx) {
                    case 0:
                        // All three ranks pass the same 12dp and 1.5dp sizes; only the stroke
                        // colour and the icon differ between them.
                        GradientDrawable bgDrawable1 = DrawableUtils.createStrokeDrawable(Color.parseColor("#FAB341"), DensityUtils.dp2px(12f), DensityUtils.dp2px(1.5f));
                        cpView.setBackground(bgDrawable1);
                        guardianSwitchView.setImageResource(R.drawable.icon_chat_voice_left);
                        break;
                    case 1:
                        GradientDrawable bgDrawable2 = DrawableUtils.createStrokeDrawable(Color.parseColor("#ADB1BE"), DensityUtils.dp2px(12f), DensityUtils.dp2px(1.5f));
                        cpView.setBackground(bgDrawable2);
                        guardianSwitchView.setImageResource(R.drawable.icon_chat_voice_right);
                        break;
                    case 2:
                        GradientDrawable bgDrawable3 = DrawableUtils.createStrokeDrawable(Color.parseColor("#C18C6F"), DensityUtils.dp2px(12f), DensityUtils.dp2px(1.5f));
                        cpView.setBackground(bgDrawable3);
                        guardianSwitchView.setImageResource(R.drawable.icon_close);
                        break;
                }
                // The badges are made visible only after their style is set, so they never appear
                // unstyled for a matched rank.
                setIconsVisibility(VISIBLE);
                break;
        }
    }
}
