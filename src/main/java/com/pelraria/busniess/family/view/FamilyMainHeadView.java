/*
 * Header view for a family page list: initView inflates the layout into this vertical LinearLayout
 * and looks up its avatar, text, recommend, cover frame and badge views. getList returns the
 * familyList field.
 */
package com.pelraria.busniess.family.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelraria.busniess.family.bean.FamilyPageItem;
import com.pelraria.common.view.widget.RoundCornerImageView;
import com.xyz.qingtian.R;

import java.util.List;

/**
 * 首页头部view
 */
public class FamilyMainHeadView extends LinearLayout {

    private RelativeLayout headLayout;
    private RoundCornerImageView avatarView;
    private TextView nameView;
    private TextView descView;
    private  TextView numsView;
    private FamilyTopRecommendView recommendView;
    private ImageView coverFrameView;
    private ImageView badgeView;
    private List<FamilyPageItem> familyList;

    public FamilyMainHeadView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FamilyMainHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    /**
     * 初始化控件
     * @param context
     */
    private void initView(Context context){
        // Inflating into this view means the lookups below find the inflated children.
        inflate(context, R.layout.family_main_head_view, this);
        setOrientation(VERTICAL);
        headLayout = findViewById(R.id.rl_family);
        avatarView = findViewById(R.id.rciv_avatar);
        nameView = findViewById(R.id.tvName);
        descView = findViewById(R.id.tvDsc);
        numsView = findViewById(R.id.tv_nums);
        recommendView = findViewById(R.id.recommend_view);
        coverFrameView = findViewById(R.id.iv_family_cover_frame);
        badgeView = findViewById(R.id.iv_family_badge);
    }

    /**
     * Returns the field as it is, without a copy; this class never assigns it, so it stays null
     * unless set by other means.
     */
    public List<FamilyPageItem> getList() {
        return familyList;
    }
}
