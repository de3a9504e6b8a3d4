/*
 * Guide card showing the master's avatar and nickname above a white rounded find button.
 * bindMaster fills and shows the card and reports a view event, while a null master hides it. Taps
 * on the card root go to a listener built with this view.
 */
package com.pelraria.busniess.chatroom.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.bean.UserMasterBean;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

public class FindMasterGuideView extends RelativeLayout {

    private Context context;
    private RelativeLayout root;
    private ImageView avatar;
    private TextView nickView;
    private TextView desView;
    private TextView findButton;
    /**
     * Last bound master; binding null hides the view but keeps this value.
     */
    private UserMasterBean.MasterInfo master;
    public OnGuideClickListener callback;

    public FindMasterGuideView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FindMasterGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * context is stored here, before any bindMaster call, which uses it to load the avatar.
     */
    private void initView(Context context) {
        inflate(context, R.layout.find_master_guide_view, this);
        this.context = context;
        root = findViewById(R.id.rl_find_master);
        avatar = findViewById(R.id.iv_master_avatar);
        nickView = findViewById(R.id.tv_master_nick);
        desView = findViewById(R.id.tv_master_des);
        findButton = findViewById(R.id.tv_find_master);
        // The find button gets a white background with 14dp corners.
        GradientDrawable buttonBackground = DrawableUtils.createRoundRect(Color.WHITE, DensityUtils.dpIntToPx(14));
        findButton.setBackground(buttonBackground);
        root.setOnClickListener(new FindMasterGuideClickListener(this));
    }

    public void bindMaster(UserMasterBean.MasterInfo masterBean) {
        if (masterBean != null) {
            master = masterBean;
            ImageLoader.loadCircle(context, avatar, masterBean.getUserId());
            nickView.setText(masterBean.getNickName());
            setVisibility(VISIBLE);
            // Reported on every non-null bind, so binding the same master again reports again.
            ViewReporter.reportSimple("134", 3);
        } else {
            setVisibility(GONE);
        }
    }

    public void setCallBack(OnGuideClickListener callback) {
        this.callback = callback;
    }

    public interface OnGuideClickListener {
        void onClick();
    }
}
